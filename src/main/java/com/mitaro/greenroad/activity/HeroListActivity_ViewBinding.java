/*
 * Connects HeroListActivity's view fields to views by ID and sends clicks on the back and
 * my-result views to target.onViewClicked. The two clickable views are kept in fields here so
 * unbind can remove their listeners; the back view has no field on the target and is held only
 * here. unbind clears the target's fields and both listeners, then clears target, so a second call
 * throws IllegalStateException.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.view.NoScrollListView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HeroListActivity_ViewBinding<T extends HeroListActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach the listener set in the constructor.
     */
    private View viewBtnMyResult;
    private View viewBack;

    @UiThread
    public HeroListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.lvHeroList = Utils.findRequiredViewAsType(source, R.id.lv_hero_list, "field 'lvHeroList'", NoScrollListView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvRailwaySpeed = Utils.findRequiredViewAsType(source, R.id.tv_railway_speed, "field 'tvRailwaySpeed'", TextView.class);
        target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tvPlayTime'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        target.loadMoreListViewPtrFrame = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'loadMoreListViewPtrFrame'", PtrClassicFrameLayout.class);
        target.svMainView = Utils.findRequiredViewAsType(source, R.id.sv_main_view, "field 'svMainView'", ScrollView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        View view;
        // One lookup serves both the field and the click handler, and the description names both
        // for the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.btn_my_result, "field 'vBtnMyResult' and method 'onViewClicked'");
        target.vBtnMyResult = Utils.castView(view, R.id.btn_my_result, "field 'vBtnMyResult'", LinearLayout.class);
        this.viewBtnMyResult = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap does not open MyResultActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is declared final in the constructor so that this anonymous listener can
                // capture it.
                target.onViewClicked(v);
            }
        });
        // back has no field on the activity, so only its listener is bound.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        this.viewBack = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headerTitle = null;
        target.lvHeroList = null;
        target.tvName = null;
        target.tvRailwaySpeed = null;
        target.tvPlayTime = null;
        target.tvResult = null;
        target.loadMoreListViewPtrFrame = null;
        target.svMainView = null;
        target.ivHead = null;
        target.vBtnMyResult = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into an unbound activity.
        this.viewBtnMyResult.setOnClickListener(null);
        this.viewBtnMyResult = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;

        this.target = null;
    }
}
