/*
 * Static helpers for tile images: saving compresses a bitmap into a file, loading decodes a file
 * back, and the size helper reads a resource's bounds.
 */
package com.jalnorex.zmap.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 瓦片图片的读写与回收
 */
public final class BitmapUtils {

	/**
	 * 按质量把图片保存为 dir/name; 后缀为 .png 时存 PNG, 否则存 JPEG. 目录不存在时创建.
	 */
	public static void saveBitmapWithQuality(String dir, String name, Bitmap bitmap, String suffix, int quality)
			throws IOException {
		File folder = new File(dir);
		// If a missing folder cannot be created, the save stops with an IOException before any
		// file is opened.
		if (!folder.exists() && !folder.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		// Any suffix other than .png, compared without regard to case, selects JPEG. Quality
		// matters for JPEG; PNG output is lossless.
		Bitmap.CompressFormat format = ".png".equalsIgnoreCase(suffix) ? Bitmap.CompressFormat.PNG
				: Bitmap.CompressFormat.JPEG;
		FileOutputStream out = new FileOutputStream(new File(folder, name));
		try {
			bitmap.compress(format, quality, out);
			out.flush();
		} finally {
			out.close();
		}
	}

	/**
	 * 文件不存在或无法解码时返回 null
	 */
	public static Bitmap loadBitmapFile(String path) {
		return BitmapFactory.decodeFile(path);
	}

	public static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * 资源图片的原始宽高 {width, height}
	 */
	public static int[] getBitmapSize(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the bounds are decoded, so no pixels are allocated. inScaled false keeps the raw
		// size instead of scaling it for screen density.
		options.inJustDecodeBounds = true;
		options.inScaled = false;
		BitmapFactory.decodeResource(context.getResources(), resId, options);
		return new int[] { options.outWidth, options.outHeight };
	}
}
