/*
 * Binds the back view, header title and text view of a ScanningTextActivity to its fields, and
 * nulls all three in unbind. The constructor fails if source has no view for any of the three ids.
 * A second call to unbind throws IllegalStateException.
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

public class ScanningTextActivity_ViewBinding<T extends ScanningTextActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScanningTextActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vTvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'vTvContext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vHeaderTitle = null;
    target.vTvContext = null;

    // Clearing the target is what makes a later unbind call throw.
    this.target = null;
  }
}
