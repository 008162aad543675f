/*
 * Static helpers that read images from files or resources, save a Bitmap into a folder in a chosen
 * format, and shrink images. compressByScale samples a large image down by an integer factor tied
 * to a 720x1280 frame. compressImage then lowers JPEG quality in steps of 10 until the encoded
 * size is at most about 100 KB. recycle frees a bitmap's pixels and requests garbage collection.
 * compressByScale(Bitmap) is the only instance method.
 */
package com.jalnorex.zcommon.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存本地与读取
 *
 */
public class BitmapUtil {

	/**
	 * Returns null when the file is missing or cannot be decoded; the stream is closed in the
	 * finally block either way.
	 */
	public static Bitmap getLoacalPic(String path){
		Bitmap bitmap =null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
			bitmap = BitmapFactory.decodeStream(fis);
		} catch (FileNotFoundException e) {
			bitmap= null;
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}
		
		return bitmap;
		
	}
	
	public static Bitmap getBitmapByFile(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * 根据宽度缩放
	 */
	public static Bitmap getBitmapByFile(String path, int outWidth) {
		Options options = new Options();
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(path, options);
		// The first pass filled only the bounds. The sample size is the integer ratio, so a
		// 2000-pixel-wide source with outWidth 500 gives 4, and a source narrower than outWidth
		// gives 0.
		options.inSampleSize = options.outWidth / outWidth;
		
		// An outWidth of 0 means the bounds pass could not read the file, so no second decode is
		// tried.
		if (options.outWidth == 0) {
			return null;
		}
		options.outHeight = options.outHeight * outWidth / options.outWidth;
		options.outWidth = outWidth;
		options.inDither = false;// 用于图像抗抖动
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;// 色彩模式，默认是8888
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 保存图片
	 * 
	 */
	public static void saveBitmapAsPic(String fileFolder, String fileName,
			Bitmap pBitmap, CompressFormat format, int quality) {
		// A null bitmap writes nothing. The folder is created if needed, and an existing file of
		// the same name is deleted and replaced.
		if (pBitmap == null) {
			return;
		}
		File file = new File(fileFolder);
		if (!file.exists()) {
			file.mkdirs();
		}

		file = new File(fileFolder + File.separator + fileName);
		if (file.exists()) {
			file.delete();
		}
		try {
			FileOutputStream fos = null;
			file.createNewFile();
			fos = new FileOutputStream(file);
			// The stream is flushed and closed only when compress reports success.
			if (pBitmap.compress(format, quality, fos)) {
				fos.flush();
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
	}

	/**
	 * 保存图片为png格式，质量100
	 * 
	 */
	public static void saveBitmapAsPic(String fileFolder, String fileName,
			Bitmap pBitmap) {
		saveBitmapAsPic(fileFolder, fileName, pBitmap, CompressFormat.PNG, 100);
	}

	/**
	 * 以指定格式保存图片，质量100
	 * 
	 */
	public static void saveBitmapAsPic(String fileFolder, String fileName,
			Bitmap pBitmap, CompressFormat format) {
		saveBitmapAsPic(fileFolder, fileName, pBitmap, format, 100);
	}

	/**
	 * 保存图片为png格式
	 */
	public static void saveBitmapAsPic(String fileFolder, String fileName,
			Bitmap pBitmap, int quality) {
		saveBitmapAsPic(fileFolder, fileName, pBitmap, CompressFormat.PNG,
				quality);
	}
	
	/**
	 * 销毁位图，释放内存
	 */
	public static void recycle(Bitmap pBitmap) {
		// Skips null and already recycled bitmaps, so a second call on the same bitmap does
		// nothing.
		if (pBitmap != null && !pBitmap.isRecycled()) {
			pBitmap.recycle();
			System.gc();
		}
	}
	
	/**
	 * 压缩到100K以下
	 */
	public static Bitmap compressImage(Bitmap pBitmap) {  
		
        ByteArrayOutputStream baos = new ByteArrayOutputStream();  
        
        pBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);  
        //循环判断如果压缩后图片是否大于100kb,大于继续压缩         
        int options = 100;  
        
        // Integer division stops the loop once the size is below 101 KB. Example: 250 KB at
        // quality 100, 150 KB at 90 and 95 KB at 80 stop at 80. Quality can reach 0, and the loop
        // then ends even if the data is still larger.
        while ( baos.toByteArray().length / 1024>100 && options > 0) {  
           //重置baos即清空baos  
            baos.reset();             
            options -= 10;  
            //这里压缩options%，把压缩后的数据放到baos中  
            pBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);  
        }  
        
        //把压缩后的数据baos存放到ByteArrayInputStream中  
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());  
        //把ByteArrayInputStream数据生成图片  
        Bitmap bitmapNew = BitmapFactory.decodeStream(isBm, null, null);  
        // The result is a new bitmap decoded from the JPEG bytes; the input bitmap is not recycled
        // here.
        return bitmapNew;  
    }
	
	/**
	 * 按比例缩放图片
	 * 
	 * @param pPathName 图片路径
	 * @return 新的bitmap
	 */
	public static Bitmap compressByScale(String pPathName) {
		//获得图片的宽，高  
	    BitmapFactory.Options newOpts = new BitmapFactory.Options();    
	    newOpts.inJustDecodeBounds = true;   
	    BitmapFactory.decodeFile(pPathName,newOpts);
	    newOpts.inJustDecodeBounds = false;  
		
		int iWidth, iHeight; // 原图的宽度, 高度
		iWidth = newOpts.outWidth;
		iHeight = newOpts.outHeight;

		int scale = 1;
		// Landscape wider than 720 uses width/720 and portrait taller than 1280 uses height/1280,
		// truncated. For example, 3000x2000 gives 4, 1000x3000 gives 2 and 1000x700 gives 1. A
		// square image is never scaled.
		if (iWidth > iHeight && iWidth > 720) { // 图片宽度比高度大，以宽度为基准
			scale = (int) (newOpts.outWidth / 720.0f);
		} else if (iWidth < iHeight && iHeight > 1280) { // 图片高度比宽度大，以高度为基准
			scale = (int) (newOpts.outHeight / 1280.0f);
		} 
		
	    newOpts.inSampleSize = scale > 0 ? scale : 1;
		Bitmap bitMap=BitmapFactory.decodeFile(pPathName,newOpts);
		return compressImage(bitMap);
	}

	public Bitmap compressByScale(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);  
        // Over 1 MB of JPEG data the bitmap is re-encoded at quality 50, and the later decodes
        // read these bytes, not the original bitmap.
        if(baos.toByteArray().length/1024>1024) {//判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出  
          baos.reset();//重置baos即清空baos  
          bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);//这里压缩50%，把压缩后的数据存放到baos中  
        }     
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());  
        BitmapFactory.Options newOpts = new BitmapFactory.Options();    
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了    
        newOpts.inJustDecodeBounds = true;    
        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight from the
        // encoded bytes.
        Bitmap bitmap2 = BitmapFactory.decodeStream(isBm, null, newOpts);    
        newOpts.inJustDecodeBounds = false;    
        
        int iWidth, iHeight; // 原图的宽度, 高度
		iWidth = (int) newOpts.outWidth;
		iHeight = (int) newOpts.outHeight;

        int scale = 1;    
		if (iWidth > iHeight && iWidth > 720) { // 图片宽度比高度大，以宽度为基准
			scale = (int) (newOpts.outWidth / 720.0f);
		} else if (iWidth < iHeight && iHeight > 1280) { // 图片高度比宽度大，以高度为基准
			scale = (int) (newOpts.outHeight / 1280.0f);
		} 
        newOpts.inSampleSize = scale > 0 ? scale : 1;
        
        // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, which halves the memory of the
        // sampled bitmap.
        newOpts.inPreferredConfig = Config.RGB_565;
        // A fresh stream is needed because the bounds pass already read isBm.
        bitmap2 = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOpts);    
      
        return compressImage(bitmap2);
	}

	/**
	 * 获取缩小一半的位图宽高
	 */
	public static int[] getResPicWH(Context pContext, int pResId) {
		int[] draw = new int[2];
		Options opt = new Options();
		opt.inJustDecodeBounds = true;

		Bitmap bmp = BitmapFactory.decodeResource(pContext.getResources(),
				pResId, opt);
		opt.inSampleSize = 1;
		opt.inJustDecodeBounds = false;
		bmp = BitmapFactory.decodeResource(pContext.getResources(), pResId, opt);
		// The second decode at sample size 1 refills outWidth and outHeight, and each is halved
		// with integer division, so 300x201 gives {150, 100}.
		draw[0] = opt.outWidth/2;
		draw[1] = opt.outHeight/2;
		return draw;
	}
}
