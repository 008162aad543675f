/*
 * Binds CollectListActivity's tabs, pager, header title and refresh layout, and forwards clicks on
 * the back view to the activity's onViewClicked. The back view is kept in a field of its own so
 * that unbind can detach its listener as well as clear the activity's fields.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class CollectListActivity_ViewBinding<T extends CollectListActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  @UiThread
  public CollectListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The messages name the fields tabs, vpMenu, headerTitle and refresh, while the assigned
    // fields carry an m prefix; these strings appear only in lookup errors.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.mVpMenu = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'vpMenu'", ViewPager.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    viewBack = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // double tap calls onViewClicked once.
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabs = null;
    target.mVpMenu = null;
    target.mHeaderTitle = null;
    target.mRefresh = null;

    // Removing the listener drops its reference to target, so the activity is not kept alive
    // through the view.
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
