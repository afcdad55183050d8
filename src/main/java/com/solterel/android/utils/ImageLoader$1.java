/*
 * A thread that prepares its own Looper and installs a handler on its ImageLoader.
 */
package com.solterel.android.utils;

import android.os.Looper;

import com.ali.fixHelper;

class ImageLoader$1 extends Thread
{
  ImageLoader imageLoader;

  static
  {
    fixHelper.fixfunc(new int[]{1704, 1705});
  }

  static ImageLoader getImageLoader(ImageLoader$1 thread)
  {
    return thread.imageLoader;
  }

  ImageLoader$1(ImageLoader imageLoader)
  {
    this.imageLoader = imageLoader;
  }

  @Override
  public void run()
  {
    Looper.prepare();
    // mPoolThreadHandler is set on this thread, so it stays null until run reaches this line.
    imageLoader.mPoolThreadHandler = new ImageLoader$1$1(this);
    imageLoader.mPoolThreadHandler.sendEmptyMessage(0);
    Looper.loop();
  }
}
