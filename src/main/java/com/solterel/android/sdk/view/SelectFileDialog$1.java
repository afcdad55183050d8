package com.solterel.android.sdk.view;

import android.support.v4.view.ViewPager;

import com.ali.fixHelper;

/**
 * Page change listener for SelectFileDialog's pager. this$0 holds the owning dialog.
 */
class SelectFileDialog$1
  implements ViewPager.OnPageChangeListener
{
  SelectFileDialog this$0;

  static
  {
    fixHelper.fixfunc(new int[]{25, 26, 27, 28});
  }

  SelectFileDialog$1(SelectFileDialog dialog)
  {
    this.this$0 = dialog;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public void onPageSelected(int position)
  {
    SelectFileDialog.access$0(this$0, position);
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
  }
}
