/*
 * Connects DiscoveryListActivity's view fields to its layout and routes clicks on the back row to
 * the activity's no-argument onClick. The constructor finds each required id and casts it onto
 * target. unbind nulls those fields, removes the back listener and clears target, and it throws if
 * called a second time.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class DiscoveryListActivity_ViewBinding<T extends DiscoveryListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View viewBack;

  @UiThread
  public DiscoveryListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'vBack' and method 'onClick'");
    target.vBack = Utils.castView(view, R.id.back, "field 'vBack'", RelativeLayout.class);
    viewBack = view;
    // The clicked view is ignored because the target's onClick takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vHeaderRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'vHeaderRight'", TextView.class);
    target.vTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'vTvSkip'", TextView.class);
    target.vLvDiscoveryList = Utils.findRequiredViewAsType(source, R.id.lv_discovery_list, "field 'vLvDiscoveryList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vHeaderTitle = null;
    target.vHeaderRight = null;
    target.vTvSkip = null;
    target.vLvDiscoveryList = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
