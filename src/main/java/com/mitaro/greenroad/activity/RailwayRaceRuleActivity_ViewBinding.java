/*
 * Binds the back button and header title of RailwayRaceRuleActivity from its layout and clears
 * them again on unbind. No click handlers are wired here, because the activity sets its own back
 * listener.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class RailwayRaceRuleActivity_ViewBinding<T extends RailwayRaceRuleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RailwayRaceRuleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if either id is missing or refers to another view type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.headerTitle = null;

    this.target = null;
  }
}
