/*
 * Attaches BatteryCarBuyTicketActivity to its inflated layout. The constructor looks up each
 * annotated view in source, casts it to the field's type and stores it on the activity. It also
 * routes clicks on back and ll_submit to target.onViewClicked. A view that is absent or of the
 * wrong type makes construction fail rather than leaving a null field. unbind reverses every step
 * and may run only once; calling it again throws IllegalStateException.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.youth.banner.Banner;

public class BatteryCarBuyTicketActivity_ViewBinding<T extends BatteryCarBuyTicketActivity> implements Unbinder {
    protected T target;

    /**
     * These are the views whose click listeners unbind must detach. ll_submit has no field on the
     * activity, so submitView is the only reference to it kept here.
     */
    private View backView;
    private View submitView;

    @UiThread
    public BatteryCarBuyTicketActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.vBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'vBanner'", Banner.class);
        target.llMainView = Utils.findRequiredViewAsType(source, R.id.ll_main_view, "field 'llMainView'", LinearLayout.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.tvTicketName = Utils.findRequiredViewAsType(source, R.id.tv_ticket_name, "field 'tvTicketName'", TextView.class);
        target.tvTicketInfo = Utils.findRequiredViewAsType(source, R.id.tv_ticket_info, "field 'tvTicketInfo'", TextView.class);
        target.tvTicketPrice = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'tvTicketPrice'", TextView.class);
        target.rlMianView = Utils.findRequiredViewAsType(source, R.id.rl_mian_view, "field 'rlMianView'", RelativeLayout.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.frameMain = Utils.findRequiredViewAsType(source, R.id.frame_main, "field 'frameMain'", FrameLayout.class);
        // back is both a field and a click source, so it is looked up once and then cast; the
        // error text names both uses.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        backView = view;
        // A View holds only one click listener, so this one and the finish() listener the activity
        // sets in initData replace each other. Whichever is set later handles taps on back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vSvBattery = Utils.findRequiredViewAsType(source, R.id.sv_battery, "field 'vSvBattery'", ScrollView.class);
        target.vIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'vIvTitle'", ImageView.class);
        // Looked up only for its click, yet the layout must still contain ll_submit or binding
        // fails.
        view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onViewClicked'");
        submitView = view;
        // Debounced like back, so a second tap that arrives before the first has been handled on
        // the main thread is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a second unbind from running on an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headerTitle = null;
        target.vBanner = null;
        target.llMainView = null;
        target.tabs = null;
        target.tvTicketName = null;
        target.tvTicketInfo = null;
        target.tvTicketPrice = null;
        target.rlMianView = null;
        target.tvTotalPrice = null;
        target.frameMain = null;
        target.back = null;
        target.vSvBattery = null;
        target.vIvTitle = null;

        // Listeners are detached before the references are dropped, so these views no longer call
        // into the activity.
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
