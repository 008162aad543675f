/*
 * Supplies the image picker library with a Glide-based loader for local files: each path becomes a
 * file Uri, shown with the same drawable as both placeholder and error image.
 */
package com.mitaro.greenroad.util;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mitaro.greenroad.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImagePreview(Activity activity, String imagePath, ImageView imageView, int width, int height) {
        // The width and height arguments are not passed to Glide; DiskCacheStrategy.ALL caches
        // both the source and the transformed result.
        Glide.with(activity)
                .load(Uri.fromFile(new File(imagePath)))
                .error(R.drawable.green_road_bg_750_300)
                .placeholder(R.drawable.green_road_bg_750_300)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayImage(Activity activity, String imagePath, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(Uri.fromFile(new File(imagePath)))
                .error(R.drawable.green_road_bg_750_300)
                .placeholder(R.drawable.green_road_bg_750_300)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Left empty, so the picker's memory-clear request does nothing to Glide's cache.
     */
    @Override
    public void clearMemoryCache() {

    }
}
