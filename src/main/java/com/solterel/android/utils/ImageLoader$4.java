package com.solterel.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.ali.fixHelper;

/**
 * Runnable that captures an image view and a path at creation, for use by the owning ImageLoader.
 */
class ImageLoader$4 implements Runnable
{
  ImageLoader imageLoader;
  private ImageView imageView;
  private String path;

  static
  {
    fixHelper.fixfunc(new int[]{1774, 1775});
  }

  ImageLoader$4(ImageLoader imageLoader, ImageView imageView, String path)
  {
    this.imageLoader = imageLoader;
    this.imageView = imageView;
    this.path = path;
  }

  /**
   * Decodes the file scaled down to about the view's size (96 pixels when it has none yet), caches
   * it and tells the UI handler; a file that is no image leaves the view as it is.
   */
  @Override
  public void run()
  {
    int side = Math.max(imageView.getWidth(), 96);
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    options.inSampleSize = 1;
    while (options.outWidth / (options.inSampleSize * 2) >= side && options.outHeight / (options.inSampleSize * 2) >= side) {
      options.inSampleSize *= 2;
    }
    options.inJustDecodeBounds = false;
    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
    if (bitmap != null) {
      imageLoader.mLruCache.put(path, bitmap);
      imageLoader.mUIHandler.obtainMessage(0, imageView).sendToTarget();
    }
  }
}
