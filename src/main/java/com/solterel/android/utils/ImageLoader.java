package com.solterel.android.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.util.LinkedList;

/**
 * Loads images from file paths into ImageViews. Decoding runs on one looper thread (ImageLoader$1)
 * whose handler (ImageLoader$1$1) runs the queued load tasks (ImageLoader$4); decoded bitmaps go
 * into an LruCache (ImageLoaderLruCache) and reach their view through a handler on the UI thread
 * (ImageLoader$3). Each view is tagged with the path it should show.
 */
public class ImageLoader {

    private static ImageLoader mInstance;

    /**
     * The looper thread. Its run sets mPoolThreadHandler and then sends it one message, so tasks
     * queued before the handler existed are run too.
     */
    Thread mPoolThread;

    /**
     * Handler of the looper thread: each message runs the queued tasks (getTask) until none is left.
     */
    volatile Handler mPoolThreadHandler;

    /**
     * Decoded bitmaps by path; sized in bytes to an eighth of the heap.
     */
    LruCache<String, Bitmap> mLruCache;

    /**
     * Created on the UI thread by the first loadImage. A message's obj is the ImageView whose tag's
     * bitmap is now in the cache.
     */
    Handler mUIHandler;

    private LinkedList<Runnable> mTaskQueue = new LinkedList<Runnable>();

    private ImageLoader() {
        mLruCache = new ImageLoaderLruCache(this, (int) (Runtime.getRuntime().maxMemory() / 8));
        mPoolThread = new ImageLoader$1(this);
        mPoolThread.start();
    }

    public static synchronized ImageLoader getInstance() {
        if (mInstance == null) {
            mInstance = new ImageLoader();
        }
        return mInstance;
    }

    /**
     * Shows the cached bitmap of path at once, else queues a task that decodes it. Call it on the UI
     * thread.
     */
    public void loadImage(String path, ImageView imageView) {
        imageView.setTag(path);
        if (mUIHandler == null) {
            mUIHandler = new ImageLoader$3(this);
        }
        Bitmap bitmap = mLruCache.get(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            addTask(new ImageLoader$4(this, imageView, path));
        }
    }

    private synchronized void addTask(Runnable task) {
        mTaskQueue.add(task);
        if (mPoolThreadHandler != null) {
            mPoolThreadHandler.sendEmptyMessage(0);
        }
    }

    /**
     * The next queued task, or null when none is left.
     */
    synchronized Runnable getTask() {
        return mTaskQueue.poll();
    }
}
