/*
 * Binds SerchActivity's seven view fields from the inflated layout on construction, six cast to
 * their declared types, and nulls all of them again on unbind.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.widget.MoreListView;

public class SerchActivity_ViewBinding<T extends SerchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SerchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has another type.
    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vInput = Utils.findRequiredViewAsType(source, R.id.input, "field 'vInput'", EditText.class);
    target.vBtnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'vBtnSearch'", TextView.class);
    target.vList = Utils.findRequiredViewAsType(source, R.id.list, "field 'vList'", MoreListView.class);
    target.vHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'vHint'", TextView.class);
    target.vListHint = Utils.findRequiredViewAsType(source, R.id.list_hint, "field 'vListHint'", ListView.class);
    // Looked up as a plain View, so any view type with this id is accepted.
    target.vView = Utils.findRequiredView(source, R.id.view, "field 'vView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vInput = null;
    target.vBtnSearch = null;
    target.vList = null;
    target.vHint = null;
    target.vListHint = null;
    target.vView = null;

    this.target = null;
  }
}
