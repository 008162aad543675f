/*
 * Bridges the banner library's image-loading hook to Glide, showing each banner image with a fixed
 * placeholder drawable until its load completes.
 */
package com.mitaro.greenroad.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mitaro.greenroad.R;
import com.youth.banner.loader.ImageLoader;

public class BannerGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, View imageView) {

        // The banner must hand in an ImageView here; any other View fails this cast.
        loadImage(context, path, (ImageView) imageView);

    }

    public void loadImage(Context context, Object path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.green_road_bg_690_300)
                .into(imageView);
    }
}
