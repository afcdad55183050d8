/*
 * Forwards ViewPager page selections to its owning SelectFileDialog through that dialog's static
 * setCurrentPageFromListener. Scroll progress and scroll state changes are ignored.
 */
package com.solterel.android.sdk.view;

import android.support.v4.view.ViewPager;

import com.ali.fixHelper;

/**
 * Page change listener for SelectFileDialog's pager. dialog holds the owning dialog.
 */
class SelectFileDialogPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  SelectFileDialog dialog;

  static
  {
    fixHelper.fixfunc(new int[]{25, 26, 27, 28});
  }

  SelectFileDialogPageChangeListener(SelectFileDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public void onPageSelected(int position)
  {
    // Fires once a new page is chosen and passes its zero-based index.
    SelectFileDialog.setCurrentPageFromListener(dialog, position);
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
  }
}
