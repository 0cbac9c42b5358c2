/*
 * Creates, on the first call, one Volley ImageLoader that uses the shared request queue from
 * VolleyManager and keeps decoded bitmaps in an LRU memory cache. Every later call returns the
 * same loader.
 */
package com.normelor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Process-wide image loader over the shared Volley queue, with an in-memory bitmap cache.
 */
public class ImageCacheManager {

    private static ImageCacheManager sInstance;
    private final ImageLoader mImageLoader;

    private ImageCacheManager(Context context) {
        // An eighth of the heap, counted in kilobytes.
        int cacheSizeKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(cacheSizeKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Each bitmap is counted in whole kilobytes with a floor of 1, so the total stays
                // in the same unit as the limit and a bitmap under 1 KB still counts toward it.
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
        mImageLoader = new ImageLoader(VolleyManager.getInstance(context).getRequestQueue(), new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static synchronized ImageCacheManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ImageCacheManager(context);
        }
        return sInstance;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
