package com.solterel.android.utils;

import android.os.Looper;

import com.ali.fixHelper;

class ImageLoader$1 extends Thread
{
  ImageLoader this$0;

  static
  {
    fixHelper.fixfunc(new int[]{1704, 1705});
  }

  /**
   * Package-level accessor for the ImageLoader that owns this thread.
   */
  static ImageLoader access$0(ImageLoader$1 thread)
  {
    return thread.this$0;
  }

  ImageLoader$1(ImageLoader imageLoader)
  {
    this.this$0 = imageLoader;
  }

  @Override
  public void run()
  {
    Looper.prepare();
    this$0.mPoolThreadHandler = new ImageLoader$1$1(this);
    this$0.mPoolThreadHandler.sendEmptyMessage(0);
    Looper.loop();
  }
}
