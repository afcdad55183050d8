package com.solterel.android.utils;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class ImageLoader$1$1 extends Handler
{
  ImageLoader$1 this$1;

  static
  {
    fixHelper.fixfunc(new int[]{1728, 1729});
  }

  /**
   * Handler tied to an ImageLoader$1 thread. this$1 gives access to that thread and its
   * ImageLoader.
   */
  ImageLoader$1$1(ImageLoader$1 thread)
  {
    this.this$1 = thread;
  }

  @Override
  public void handleMessage(Message message)
  {
    Runnable task;
    while ((task = ImageLoader$1.access$0(this$1).getTask()) != null) {
      task.run();
    }
  }
}
