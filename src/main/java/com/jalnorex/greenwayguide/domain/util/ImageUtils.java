package com.jalnorex.greenwayguide.domain.util;

import android.content.Context;
import android.widget.ImageView;

import com.jalnorex.greenwayguide.asynctask.ImageAsyncTask;
import com.jalnorex.zcommon.cfg.ServiceCfg;

/** Pictures from the media server into image views, through the guide's image task and its cache. */
public class ImageUtils {

    /** Loads the picture into the view; the view keeps the address as its tag, so a reused row shows only its own. */
    public static void rect(Context context, String url, ImageView imageView) {
        String address = ServiceCfg.server(url);
        imageView.setTag(address);
        new ImageAsyncTask(imageView, address).execute(address);
    }
}
