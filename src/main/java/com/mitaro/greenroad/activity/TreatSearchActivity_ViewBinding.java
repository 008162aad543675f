/*
 * Binds TreatSearchActivity's seven view fields from its layout and attaches debouncing click
 * listeners to the clear, back and search views. Each listener forwards to the single
 * onViewClicked handler, which tells the views apart by id. unbind clears the fields, detaches the
 * three listeners and drops the target; calling it twice throws IllegalStateException.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TreatSearchActivity_ViewBinding<T extends TreatSearchActivity> implements Unbinder {
  protected T target;

  /**
   * These three private view fields exist only so unbind can detach the listeners; the back and
   * search views are not stored on the activity.
   */
  private View clearView;

  private View backView;

  private View searchView;

  @UiThread
  public TreatSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.zmap_actionbar_txt, "field 'mTitle'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.flowLayout_hot = Utils.findRequiredViewAsType(source, R.id.flowLayout_hot, "field 'flowLayout_hot'", TagFlowLayout.class);
    target.flowLayout_near = Utils.findRequiredViewAsType(source, R.id.flowLayout_near, "field 'flowLayout_near'", TagFlowLayout.class);
    target.recycler_local = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'recycler_local'", RecyclerView.class);
    // btn_clear is both a field and a click source, so it is looked up once as a plain View and
    // cast to TextView for the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btn_clear' and method 'onViewClicked'");
    target.btn_clear = Utils.castView(view, R.id.btn_clear, "field 'btn_clear'", TextView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vRvHotel = Utils.findRequiredViewAsType(source, R.id.rv_hotel, "field 'vRvHotel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.zmap_actionbar_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the check stops a second run from touching the
    // already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.et_search = null;
    target.flowLayout_hot = null;
    target.flowLayout_near = null;
    target.recycler_local = null;
    target.btn_clear = null;
    target.vRvHotel = null;

    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
