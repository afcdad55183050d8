/*
 * Caches bitmaps by string key and measures size in bytes, so maxSize is a byte budget.
 */
package com.solterel.android.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.ali.fixHelper;

class ImageLoaderLruCache extends LruCache<String, Bitmap>
{
  ImageLoader imageLoader;

  static
  {
    fixHelper.fixfunc(new int[]{1717, 1718, 1719});
  }

  ImageLoaderLruCache(ImageLoader imageLoader, int maxSize)
  {
    super(maxSize);
    this.imageLoader = imageLoader;
  }

  @Override
  protected int sizeOf(String key, Bitmap value)
  {
    // Row bytes times height is the bitmap's pixel memory. For example, 100×100 ARGB_8888 gives
    // 400 × 100 = 40,000.
    return value.getRowBytes() * value.getHeight();
  }
}
