/*
 * Binds PedometerActivity's four views with Butter Knife. The constructor looks up each required
 * view in the source view and stores it in the activity's field; no listeners are attached. unbind
 * nulls those fields and clears target, so calling it a second time throws IllegalStateException.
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

public class PedometerActivity_ViewBinding<T extends PedometerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PedometerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at once if the id is absent from the layout or the view has a different type.
    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vStepCount = Utils.findRequiredViewAsType(source, R.id.step_count, "field 'vStepCount'", TextView.class);
    target.vCData = Utils.findRequiredViewAsType(source, R.id.c_data, "field 'vCData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vHeaderTitle = null;
    target.vStepCount = null;
    target.vCData = null;

    this.target = null;
  }
}
