/*
 * Connects a NewsDetailActivity to its layout: the constructor finds each required view by id in
 * the source view, casts it and stores it in the activity's fields, and sends clicks on the back
 * view to the activity's onClick. unbind undoes this by nulling those fields, detaching the click
 * listener and dropping the target. The constructor must run on the UI thread before the activity
 * touches any of these fields.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class NewsDetailActivity_ViewBinding<T extends NewsDetailActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    protected T target;
    /**
     * Kept only so unbind can remove the click listener installed on the back view.
     */
    private View backView;

    @UiThread
    public NewsDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException carrying this description when the id
        // is absent from the layout, so a missing back view fails here rather than later as a null
        // field.
        view = Utils.findRequiredView(source, R.id.back, "field 'vBack' and method 'onClick'");
        target.vBack = Utils.castView(view, R.id.back, "field 'vBack'", RelativeLayout.class);
        backView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap on back calls the
        // activity's onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
        target.vHeaderRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'vHeaderRight'", TextView.class);
        target.vTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'vTvSkip'", TextView.class);
        target.vTopBtnCollect = Utils.findRequiredViewAsType(source, R.id.top_btn_collect, "field 'vTopBtnCollect'", ImageView.class);
        target.vIvNewsType = Utils.findRequiredViewAsType(source, R.id.iv_news_type, "field 'vIvNewsType'", ImageView.class);
        target.vWvNews = Utils.findRequiredViewAsType(source, R.id.wv_news, "field 'vWvNews'", WebView.class);
        target.vTvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'vTvNewsTitle'", TextView.class);
        target.vTvNewsDate = Utils.findRequiredViewAsType(source, R.id.tv_news_date, "field 'vTvNewsDate'", TextView.class);
        target.vTvNewsNums = Utils.findRequiredViewAsType(source, R.id.tv_news_nums, "field 'vTvNewsNums'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call reaches this check with target already null and fails instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vBack = null;
        target.vHeaderTitle = null;
        target.vHeaderRight = null;
        target.vTvSkip = null;
        target.vTopBtnCollect = null;
        target.vIvNewsType = null;
        target.vWvNews = null;
        target.vTvNewsTitle = null;
        target.vTvNewsDate = null;
        target.vTvNewsNums = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
