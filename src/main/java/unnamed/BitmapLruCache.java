/*
 * Memory cache of tile bitmaps whose limit is measured in bytes, because sizeOf charges each
 * bitmap its row bytes times its height.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 瓦片图片的缓存
 */
public final class BitmapLruCache extends LruCache {

	public BitmapLruCache(int maxSize) {
		super(maxSize);
	}

	@Override
	protected int sizeOf(Object key, Object value) {
		Bitmap bitmap = (Bitmap) value;
		final int size = bitmap.getRowBytes() * bitmap.getHeight();
		return size;
	}
}
