package com.mitaro.greenroad.util;

import com.jalnorex.zcommon.util.LayoutUtil;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.mitaro.greenroad.R;

/**
 * Glide图片加载辅助类
 * 提供统一的图片加载方法，简化代码并确保一致性
 * 
 */
public class GlideImageHelper {
    
    // 常用占位图资源
    public static int placeholder260x180 = R.drawable.green_road_bg_260_180;
    /**
     * Public and not final, so any caller can reassign these ids for all later loads.
     */
    public static int placeholder690x300 = R.drawable.green_road_bg_690_300;
    public static int placeholder750x300 = R.drawable.green_road_bg_750_300;
    public static int placeholder750x400 = R.drawable.green_road_bg_750_400;
    public static int placeholder750x500 = R.drawable.green_road_bg_750_500;
    
    /**
     * 加载图片（无占位图）
     * @param context 上下文
     * @param imageUrl 图片URL
     * @param imageView 目标ImageView
     */
    public static void loadImage(Context context, String imageUrl, ImageView imageView) {
        // Type 0 ignores placeholder, radius and size.
        loadImageInternal(context, imageUrl, imageView, 0, 0, 0, 0, 0);
    }
    
    /**
     * 加载图片（带占位图）
     * @param context 上下文
     * @param imageUrl 图片URL
     * @param imageView 目标ImageView
     * @param placeholderResId 占位图资源ID
     */
    public static void loadImageWithPlaceholder(Context context, String imageUrl, ImageView imageView, int placeholderResId) {
        loadImageInternal(context, imageUrl, imageView, placeholderResId, 0, 0, 0, 1);
    }
    
    /**
     * 加载圆角图片
     * @param context 上下文
     * @param imageUrl 图片URL
     * @param imageView 目标ImageView
     * @param placeholderResId 占位图资源ID
     * @param cornerRadius 圆角半径（dp）
     */
    public static void loadRoundedImage(Context context, String imageUrl, ImageView imageView, int placeholderResId, int cornerRadius) {
        loadImageInternal(context, imageUrl, imageView, placeholderResId, cornerRadius, 0, 0, 2);
    }
    
    /**
     * 加载图片并设置大小
     * @param context 上下文
     * @param imageUrl 图片URL
     * @param imageView 目标ImageView
     * @param placeholderResId 占位图资源ID
     * @param width 宽度（dp）
     * @param height 高度（dp）
     */
    public static void loadImageResized(Context context, String imageUrl, ImageView imageView, int placeholderResId, int width, int height) {
        // The type codes do not follow method order: resized without corners is 4, rounded and
        // resized is 3.
        loadImageInternal(context, imageUrl, imageView, placeholderResId, 0, width, height, 4);
    }
    
    /**
     * 加载圆角图片并设置大小
     * @param context 上下文
     * @param imageUrl 图片URL
     * @param imageView 目标ImageView
     * @param placeholderResId 占位图资源ID
     * @param cornerRadius 圆角半径（dp）
     * @param width 宽度（dp）
     * @param height 高度（dp）
     */
    public static void loadRoundedImageResized(Context context, String imageUrl, ImageView imageView, int placeholderResId, int cornerRadius, int width, int height) {
        loadImageInternal(context, imageUrl, imageView, placeholderResId, cornerRadius, width, height, 3);
    }
    
    /**
     * 内部实现方法
     * @param context 上下文
     * @param imageUrl 图片URL
     * @param imageView 目标ImageView
     * @param placeholderResId 占位图资源ID
     * @param cornerRadius 圆角半径（dp）
     * @param width 宽度（dp）
     * @param height 高度（dp）
     * @param type 类型：0-基本，1-带占位图，2-圆角，3-圆角并设置大小，4-带大小
     */
    private static void loadImageInternal(Context context, String imageUrl, ImageView imageView, int placeholderResId, int cornerRadius, int width, int height, int type) {
        try {
            // When this check is false nothing is loaded and the call returns silently.
            if (com.bumptech.glide.util.Util.isOnMainThread()) {
                // A type code outside 0 to 4 loads nothing. Width and height are given in dp and
                // converted with LayoutUtil.dpToPi before use. cornerRadius is also in dp; the
                // transformation converts it.
                switch (type) {
                    case 0: // 基本加载
                        Glide.with(context)
                                .load(imageUrl)
                                .centerCrop()
                                .crossFade(250)
                                .into(imageView);
                        break;
                    case 1: // 带占位图
                        Glide.with(context)
                                .load(imageUrl)
                                .centerCrop()
                                .crossFade(250)
                                .error(placeholderResId)
                                .placeholder(placeholderResId)
                                .into(imageView);
                        break;
                    case 2: // 圆角
                        Glide.with(context)
                                .load(imageUrl)
                                .centerCrop()
                                .crossFade(250)
                                .error(placeholderResId)
                                .placeholder(placeholderResId)
                                .transform(new BitmapTransformation[]{new RoundedCornersTransformation(context, cornerRadius)})
                                .into(imageView);
                        // 不中断，继续执行下方带大小的圆角加载
                    case 3: // 圆角并设置大小
                        Glide.with(context)
                                .load(imageUrl)
                                .centerCrop()
                                .crossFade(250)
                                .error(placeholderResId)
                                .placeholder(placeholderResId)
                                .transform(new BitmapTransformation[]{new RoundedCornersTransformation(context, cornerRadius)})
                                .override(LayoutUtil.dpToPi(context, width), LayoutUtil.dpToPi(context, height))
                                .into(imageView);
                        break;
                    case 4: // 带大小
                        Glide.with(context)
                                .load(imageUrl)
                                .centerCrop()
                                .crossFade(250)
                                .error(placeholderResId)
                                .placeholder(placeholderResId)
                                .override(LayoutUtil.dpToPi(context, width), LayoutUtil.dpToPi(context, height))
                                .into(imageView);
                        break;
                }
            }
        } catch (Exception e) {
            // 图片加载失败时不抛出异常，避免影响用户体验
        }
    }
}
