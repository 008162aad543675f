/*
 * Looks up each view that ScenicDetailActivity needs in a source view tree, casts it to the
 * declared widget type and stores it in the activity's fields, then attaches click listeners to
 * two of them. The constructor does all the binding in one pass on the UI thread. unbind undoes it
 * by clearing every field and detaching both listeners. The activity and the two clickable views
 * are the only state kept between the two calls. unbind may succeed only once per binding, because
 * it clears the target it checks.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.view.NoScrollListView;
import com.youth.banner.Banner;

/**
 * The type is generic, so a subclass of ScenicDetailActivity can use this binding too; it writes
 * straight into the target's fields, so those fields cannot be private.
 */
public class ScenicDetailActivity_ViewBinding<T extends ScenicDetailActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind; that null is what makes a second
     * unbind fail.
     */
    protected T target;
    /**
     * Kept only so unbind can remove the listener; each listener holds the final target, so a view
     * still holding it would keep the activity reachable.
     */
    private View bannerView;
    private View navigationView;

    /**
     * source must contain every id below: Utils.findRequiredView throws when an id is missing and
     * Utils.castView throws when the view is of another type. A layout without, say, R.id.tel
     * stops the constructor at that lookup, with the fields after it left unset.
     */
    @UiThread
    public ScenicDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'vBack'");
        target.vBack = Utils.castView(view, R.id.back, "field 'vBack'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.header_title, "field 'vHeaderTitle'");
        target.vHeaderTitle = Utils.castView(view, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.location, "field 'vLocation'");
        target.vLocation = Utils.castView(view, R.id.location, "field 'vLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.price, "field 'vPrice'");
        target.vPrice = Utils.castView(view, R.id.price, "field 'vPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.time, "field 'vTime'");
        target.vTime = Utils.castView(view, R.id.time, "field 'vTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tel, "field 'vTel'");
        target.vTel = Utils.castView(view, R.id.tel, "field 'vTel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.list, "field 'vList'");
        target.vList = Utils.castView(view, R.id.list, "field 'vList'", NoScrollListView.class);
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'vTvTitle'");
        target.vTvTitle = Utils.castView(view, R.id.tv_title, "field 'vTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_distance, "field 'vTvDistance'");
        target.vTvDistance = Utils.castView(view, R.id.tv_distance, "field 'vTvDistance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_hint, "field 'vTvHint'");
        target.vTvHint = Utils.castView(view, R.id.tv_hint, "field 'vTvHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_no_data, "field 'vLlNoData'");
        target.vLlNoData = Utils.castView(view, R.id.ll_no_data, "field 'vLlNoData'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.context, "field 'vContext'");
        target.vContext = Utils.castView(view, R.id.context, "field 'vContext'", WebView.class);
        view = Utils.findRequiredView(source, R.id.sv_show_view, "field 'vSvShowView'");
        target.vSvShowView = Utils.castView(view, R.id.sv_show_view, "field 'vSvShowView'", ScrollView.class);
        // The description string only feeds the error message, which is why it also names the
        // click method bound here.
        view = Utils.findRequiredView(source, R.id.banner, "field 'vBanner' and method 'onViewClicked'");
        target.vBanner = Utils.castView(view, R.id.banner, "field 'vBanner'", ImageView.class);
        bannerView = view;
        // DebouncingOnClickListener ignores a click that follows a handled one before the main
        // thread re-enables clicks, so a quick double tap reaches onViewClicked once.
        bannerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both listeners call the same target method and pass the clicked view, so that
                // method receives clicks from R.id.banner and R.id.tv_navigation alike.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_img_num, "field 'tv_img_num'");
        target.tv_img_num = Utils.castView(view, R.id.tv_img_num, "field 'tv_img_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.banner1, "field 'vBanner1'");
        target.vBanner1 = Utils.castView(view, R.id.banner1, "field 'vBanner1'", Banner.class);
        view = Utils.findRequiredView(source, R.id.textView4, "field 'vTextView4'");
        target.vTextView4 = Utils.castView(view, R.id.textView4, "field 'vTextView4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_navigation, "field 'vTvNavigation' and method 'onViewClicked'");
        target.vTvNavigation = Utils.castView(view, R.id.tv_navigation, "field 'vTvNavigation'", TextView.class);
        navigationView = view;
        navigationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_data_message, "field 'vTvNoDataMessage'");
        target.vTvNoDataMessage = Utils.castView(view, R.id.tv_no_data_message, "field 'vTvNoDataMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vBack = null;
        target.vHeaderTitle = null;
        target.vLocation = null;
        target.vPrice = null;
        target.vTime = null;
        target.vTel = null;
        target.vList = null;
        target.vTvTitle = null;
        target.vTvDistance = null;
        target.vTvHint = null;
        target.vLlNoData = null;
        target.vContext = null;
        target.vSvShowView = null;
        target.vBanner = null;
        target.tv_img_num = null;
        target.vBanner1 = null;
        target.vTextView4 = null;
        target.vTvNavigation = null;
        target.vTvNoDataMessage = null;

        // Listeners are detached before the references are dropped; otherwise the views could
        // still call onViewClicked on an activity whose fields are now null.
        bannerView.setOnClickListener(null);
        bannerView = null;
        navigationView.setOnClickListener(null);
        navigationView = null;

        // Cleared last, so any later call is stopped by the guard at the top.
        this.target = null;
    }
}
