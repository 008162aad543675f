/*
 * Binds the five views of PhotoWallActivity's layout to its fields by id under the source root,
 * and clears them again in unbind(). The constructor fails on the first id that is missing, or
 * whose view is not of the named type. No click listeners are set here, so unbind() only nulls the
 * fields and then target. That last step makes a second unbind() call throw.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.mitaro.greenroad.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PhotoWallActivity_ViewBinding<T extends PhotoWallActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoWallActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vXrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'vXrefreshview'", XRefreshView.class);
    target.vLoadMoreListViewPtrFrame = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'vLoadMoreListViewPtrFrame'", PtrClassicFrameLayout.class);
    target.vLlList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'vLlList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind(), so a repeated call fails here before touching
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vHeaderTitle = null;
    target.vXrefreshview = null;
    target.vLoadMoreListViewPtrFrame = null;
    target.vLlList = null;

    this.target = null;
  }
}
