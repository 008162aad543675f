/*
 * Binds the back button, header title and skip text of CommonListActivity to its fields. unbind
 * clears them and works once, then throws because target is nulled.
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

public class CommonListActivity_ViewBinding<T extends CommonListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommonListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if R.id.back is missing from source or is not a RelativeLayout; the same holds for
    // the next two lookups.
    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'vTvSkip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vHeaderTitle = null;
    target.vTvSkip = null;

    this.target = null;
  }
}
