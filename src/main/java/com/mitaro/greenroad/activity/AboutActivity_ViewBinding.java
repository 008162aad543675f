/*
 * Connects AboutActivity's five view fields to views found under an inflated layout, then clears
 * them again. The constructor stores the target and looks up each id with its expected widget
 * type. unbind nulls every field and the stored target, so calling it a second time throws
 * IllegalStateException.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // keep these ids and widget types. The quoted field name appears in that error message.
    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'vTvVersion'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.llUpdateView = Utils.findRequiredViewAsType(source, R.id.ll_update_view, "field 'llUpdateView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. Failing here stops a double release from passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vHeaderTitle = null;
    target.vTvVersion = null;
    target.tvUpdate = null;
    target.llUpdateView = null;

    // Dropping the reference lets the activity be collected and arms the double-unbind check
    // above.
    this.target = null;
  }
}
