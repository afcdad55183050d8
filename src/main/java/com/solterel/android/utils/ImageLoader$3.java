/*
 * Takes an ImageView from message.obj and shows the cached bitmap keyed by the view's tag.
 */
package com.solterel.android.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.ali.fixHelper;

class ImageLoader$3 extends Handler
{
  ImageLoader imageLoader;

  static
  {
    fixHelper.fixfunc(new int[]{1750, 1751});
  }

  ImageLoader$3(ImageLoader imageLoader)
  {
    this.imageLoader = imageLoader;
  }

  @Override
  public void handleMessage(Message message)
  {
    ImageView imageView = (ImageView) message.obj;
    // The lookup uses the view's current tag, so a missing entry leaves the view unchanged.
    Bitmap bitmap = imageLoader.mLruCache.get((String) imageView.getTag());
    if (bitmap != null) {
      imageView.setImageBitmap(bitmap);
    }
  }
}
