/*
 * Binds the six view fields of HomeNewFragment by id and later clears them. The constructor looks
 * up each required view in source and assigns it, checking the type for all but topBar. unbind
 * nulls every field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.mitaro.greenroad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.suspend.FragmentViewPager;
import com.mitaro.greenroad.view.LimitScrollerView;
import com.youth.banner.Banner;

/**
 * Holds the fragment only between construction and unbind. A null target marks the bindings as
 * already cleared.
 */
public class HomeNewFragment_ViewBinding<T extends HomeNewFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HomeNewFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The findRequired lookups fail with the quoted field name when the layout has no view
        // with that id.
        target.topBar = Utils.findRequiredView(source, R.id.top_bar, "field 'topBar'");
        target.vBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'vBanner'", Banner.class);
        target.rvMainMenu = Utils.findRequiredViewAsType(source, R.id.rv_main_menu, "field 'rvMainMenu'", RecyclerView.class);
        target.svLife = Utils.findRequiredViewAsType(source, R.id.sv_life, "field 'svLife'", LimitScrollerView.class);
        target.rvTab2 = Utils.findRequiredViewAsType(source, R.id.rv_tab_2, "field 'rvTab2'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", FragmentViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topBar = null;
        target.vBanner = null;
        target.rvMainMenu = null;
        target.svLife = null;
        target.rvTab2 = null;
        target.viewPager = null;

        this.target = null;
    }
}
