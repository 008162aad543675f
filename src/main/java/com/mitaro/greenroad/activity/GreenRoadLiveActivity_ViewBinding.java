/*
 * Fills the four view fields of GreenRoadLiveActivity by id from the given source view; unbind
 * nulls them again and drops its reference to the activity. findRequiredViewAsType throws when an
 * id is missing or the view has the wrong class, so a layout that loses one of these ids fails at
 * bind time rather than later.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.mitaro.greenroad.R;

public class GreenRoadLiveActivity_ViewBinding<T extends GreenRoadLiveActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GreenRoadLiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    // btn_back is a plain View, so no class check is made and any view with this id qualifies.
    target.btn_back = Utils.findRequiredView(source, R.id.back, "field 'btn_back'");
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    target.recycle_layout = Utils.findRequiredViewAsType(source, R.id.recycle_layout, "field 'recycle_layout'", RecyclerView.class);
    target.vXrefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'vXrefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_back = null;
    target.header_title = null;
    target.recycle_layout = null;
    target.vXrefreshView = null;

    this.target = null;
  }
}
