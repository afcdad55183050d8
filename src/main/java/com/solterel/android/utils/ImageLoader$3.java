package com.solterel.android.utils;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class ImageLoader$3 extends Handler
{
  ImageLoader this$0;

  static
  {
    fixHelper.fixfunc(new int[]{1750, 1751});
  }

  /**
   * A Handler built with the no-argument constructor binds to the current thread's looper.
   */
  ImageLoader$3(ImageLoader imageLoader)
  {
    this.this$0 = imageLoader;
  }

  @Override
  public native void handleMessage(Message message);
}
