package com.solterel.android.utils;

import android.widget.ImageView;

import com.ali.fixHelper;

/**
 * Runnable that captures an image view and a path at creation, for use by the owning ImageLoader.
 */
class ImageLoader$4 implements Runnable
{
  ImageLoader this$0;
  private ImageView val$imageView;
  private String val$path;

  static
  {
    fixHelper.fixfunc(new int[]{1774, 1775});
  }

  ImageLoader$4(ImageLoader imageLoader, ImageView imageView, String path)
  {
    this.this$0 = imageLoader;
    this.val$imageView = imageView;
    this.val$path = path;
  }

  @Override
  public native void run();
}
