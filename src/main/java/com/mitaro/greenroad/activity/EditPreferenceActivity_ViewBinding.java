/*
 * Looks up each view the edit-preference screen needs by its id in the source view and assigns it
 * to the matching activity field, so those fields are usable once the constructor returns. unbind
 * nulls the same fields and the stored target; a second call throws IllegalStateException because
 * target is already null.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class EditPreferenceActivity_ViewBinding<T extends EditPreferenceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditPreferenceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails if the layout lacks the id, and the error message names the
    // field.
    target.btnBack = Utils.findRequiredView(source, R.id.back, "field 'btnBack'");
    target.btn_edit = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'btn_edit'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.mineRecycleView = Utils.findRequiredViewAsType(source, R.id.list_mine, "field 'mineRecycleView'", RecyclerView.class);
    target.newRecycleView = Utils.findRequiredViewAsType(source, R.id.list_new, "field 'newRecycleView'", RecyclerView.class);
    target.allRecycleView = Utils.findRequiredViewAsType(source, R.id.list_all, "field 'allRecycleView'", RecyclerView.class);
    target.layout_new = Utils.findRequiredView(source, R.id.layout_new, "field 'layout_new'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btnBack = null;
    target.btn_edit = null;
    target.headerTitle = null;
    target.mineRecycleView = null;
    target.newRecycleView = null;
    target.allRecycleView = null;
    target.layout_new = null;

    this.target = null;
  }
}
