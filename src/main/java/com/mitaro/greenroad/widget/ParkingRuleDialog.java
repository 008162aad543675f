/*
 * A dialog that shows one image, loaded from the URL given at construction, in the centre of its
 * window. Layout and image loading happen in onCreate, so the URL is fetched when the dialog is
 * first created for display.
 */
package com.mitaro.greenroad.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.util.GlideImageHelper;

/**
 * 说明 停车规则弹出框
 */

public class ParkingRuleDialog extends Dialog {

    private Context context;
    private String imageUrl;

    public ParkingRuleDialog(Context context, String imageUrl) {
        super(context, R.style.Theme_Dialog_Alert);
        this.context = context;
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_explain_parking);
        // Centres the dialog window on screen.
        getWindow().setGravity(Gravity.CENTER);
        ImageView rule = (ImageView) findViewById(R.id.rule);
        GlideImageHelper.loadImage(context, imageUrl, rule);
        // fitCenter scales the image to fit within the ImageView while keeping its aspect ratio.
        Glide.with(context).load(imageUrl).fitCenter().into(rule);
    }
}
