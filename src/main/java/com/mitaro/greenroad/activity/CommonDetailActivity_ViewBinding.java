/*
 * Binds the header and list views of CommonDetailActivity by id and nulls them again in unbind,
 * which may run once; a second call throws because target has been cleared.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class CommonDetailActivity_ViewBinding<T extends CommonDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommonDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, naming the
    // quoted field in the error.
    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'vTvSkip'", TextView.class);
    target.vLvDetail = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'vLvDetail'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references keeps the activity from reaching the view tree after unbinding.
    target.vBack = null;
    target.vHeaderTitle = null;
    target.vTvSkip = null;
    target.vLvDetail = null;

    this.target = null;
  }
}
