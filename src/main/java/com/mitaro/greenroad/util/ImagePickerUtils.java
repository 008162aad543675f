/*
 * Configures the shared ImagePicker singleton with the app's Glide loader, a rectangle crop frame,
 * a selection limit and an output size; no picker screen is launched here. The settings are
 * global, so each call overrides those from earlier calls and they stay in effect for later picker
 * use.
 */
package com.mitaro.greenroad.util;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;

/**
 * 图片选择器工具类
 * 提供统一的图片选择器配置方法，简化代码并确保一致性
 */
public class ImagePickerUtils {
    
    /**
     * Fetched once when the class loads; every method changes this same instance.
     */
    public static ImagePicker imagePicker = ImagePicker.getInstance();
    
    /**
     * 配置图片选择器（默认配置）
     * @param maxSelectCount 最大选择图片数量
     */
    public static void openPicker(int maxSelectCount) {
        setupPicker(maxSelectCount, 800, 800, false);
    }
    
    /**
     * 配置图片选择器（带裁剪选项）
     * @param maxSelectCount 最大选择图片数量
     * @param crop 是否裁剪
     */
    public static void openPickerWithCrop(int maxSelectCount, boolean crop) {
        setupPicker(maxSelectCount, 800, 800, crop);
    }
    
    /**
     * 配置图片选择器
     * @param maxSelectCount 最大选择图片数量
     * @param outputWidth 输出宽度
     * @param outputHeight 输出高度
     * @param crop 是否裁剪
     */
    public static void setupPicker(int maxSelectCount, int outputWidth, int outputHeight, boolean crop) {
        imagePicker.setImageLoader(new GlideImageLoader());
        // The camera entry is shown exactly when cropping is on, so a picker without cropping
        // offers no camera.
        imagePicker.setShowCamera(crop);
        imagePicker.setCrop(crop);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxSelectCount);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        // The crop frame and the saved output share one size, 800 by 800 in both wrappers above.
        imagePicker.setFocusWidth(outputWidth);
        imagePicker.setFocusHeight(outputHeight);
        imagePicker.setOutPutX(outputWidth);
        imagePicker.setOutPutY(outputHeight);
    }
    
    /**
     * 设置最大选择图片数量
     * @param maxSelectCount 最大选择图片数量
     */
    public static void setMaxSelectCount(int maxSelectCount) {
        imagePicker.setSelectLimit(maxSelectCount);
    }
}
