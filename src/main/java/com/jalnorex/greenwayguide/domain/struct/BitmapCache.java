/*
 * Keeps bitmaps in one process-wide LRU cache keyed by string and capped at 4 MiB of pixel bytes.
 * writeCacheBitmap adds entries, getCacheBitmap returns them or null on a miss, and the least
 * recently used entries are evicted once the total passes the cap.
 */
package com.jalnorex.greenwayguide.domain.struct;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.jalnorex.zcommon.util.ValueUtil;

/**
 * Description: 图片缓存<br/>
 */
public class BitmapCache {

    private static LruCache<String, Bitmap> lruCache = new LruCache<String, Bitmap>(1024 * 1024 * 4){
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };


    public static void writeCacheBitmap(String key, Bitmap mBitmap) {
        if((ValueUtil.isEmpty(key))||(ValueUtil.isEmpty(mBitmap))){
            return;
        }
        lruCache.put(key, mBitmap);
    }

    public static Bitmap getCacheBitmap(String key) {
        Bitmap mBitmap = lruCache.get(key);
        if(mBitmap==null){
            return null;
        }
        return mBitmap;
    }
}
