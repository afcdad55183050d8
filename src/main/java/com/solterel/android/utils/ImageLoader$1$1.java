package com.solterel.android.utils;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class ImageLoader$1$1 extends Handler
{
  ImageLoader$1 thread;

  static
  {
    fixHelper.fixfunc(new int[]{1728, 1729});
  }

  /**
   * Handler tied to an ImageLoader$1 thread. thread gives access to that thread and its
   * ImageLoader.
   */
  ImageLoader$1$1(ImageLoader$1 thread)
  {
    this.thread = thread;
  }

  @Override
  public void handleMessage(Message message)
  {
    Runnable task;
    while ((task = ImageLoader$1.getImageLoader(thread).getTask()) != null) {
      task.run();
    }
  }
}
