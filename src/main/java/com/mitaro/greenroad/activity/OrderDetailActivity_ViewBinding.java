/*
 * Wires an OrderDetailActivity to its layout: each bound field is found by id in the source view
 * and cast to its declared type. The fee-rule image and the navigation button both get debounced
 * click listeners that call the activity's onViewClicked with the clicked view, which then
 * switches on its id. The two clickable views are also kept here, so unbind can detach their
 * listeners after nulling every bound field. Binding must happen before the activity reads any
 * field, and unbind works only once.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value means the bindings were already
     * released.
     */
    protected T target;
    /**
     * Held only so its click listener can be removed on unbind.
     */
    private View detailRuleView;
    private View detailGuildView;

    @UiThread
    public OrderDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws an IllegalStateException naming the field when the id
        // is missing or the view has another type, so layout mismatches fail at bind time.
        target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
        target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
        target.vTvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'vTvDetailAddress'", TextView.class);
        target.vTvDetailAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_address1, "field 'vTvDetailAddress1'", TextView.class);
        target.vTvDetailNumber = Utils.findRequiredViewAsType(source, R.id.tv_detail_number, "field 'vTvDetailNumber'", TextView.class);
        target.vTvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'vTvDetailTime'", TextView.class);
        target.vTvDetailMoney = Utils.findRequiredViewAsType(source, R.id.tv_detail_money, "field 'vTvDetailMoney'", TextView.class);
        View view;
        // The description names both the field and the handler, because this one view serves both.
        view = Utils.findRequiredView(source, R.id.tv_detail_rule, "field 'vTvDetailRule' and method 'onViewClicked'");
        target.vTvDetailRule = Utils.castView(view, R.id.tv_detail_rule, "field 'vTvDetailRule'", ImageView.class);
        detailRuleView = view;
        // Debouncing drops rapid repeat taps. Passing v lets onViewClicked tell this view from the
        // navigation button by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vTvDetailDistance = Utils.findRequiredViewAsType(source, R.id.tv_detail_distance, "field 'vTvDetailDistance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ib_detail_guild, "field 'vIbDetailGuild' and method 'onViewClicked'");
        target.vIbDetailGuild = Utils.castView(view, R.id.ib_detail_guild, "field 'vIbDetailGuild'", ImageButton.class);
        detailGuildView = view;
        // Shares onViewClicked with the rule image; the id check there sends this tap to
        // navigation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vDetailLv = Utils.findRequiredViewAsType(source, R.id.detail_lv, "field 'vDetailLv'", NoScrollListView.class);
        target.vSvMainView = Utils.findRequiredViewAsType(source, R.id.sv_main_view, "field 'vSvMainView'", ScrollView.class);
        target.vMainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'vMainView'", LinearLayout.class);
        target.vLoadMoreListViewPtrFrame = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'vLoadMoreListViewPtrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a repeated unbind, since the fields and listeners below are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vBack = null;
        target.vHeaderTitle = null;
        target.vTvDetailAddress = null;
        target.vTvDetailAddress1 = null;
        target.vTvDetailNumber = null;
        target.vTvDetailTime = null;
        target.vTvDetailMoney = null;
        target.vTvDetailRule = null;
        target.vTvDetailDistance = null;
        target.vIbDetailGuild = null;
        target.vDetailLv = null;
        target.vSvMainView = null;
        target.vMainView = null;
        target.vLoadMoreListViewPtrFrame = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        detailRuleView.setOnClickListener(null);
        detailRuleView = null;
        detailGuildView.setOnClickListener(null);
        detailGuildView = null;

        this.target = null;
    }
}
