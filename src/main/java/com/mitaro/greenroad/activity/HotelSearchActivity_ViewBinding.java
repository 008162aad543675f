/*
 * Connects HotelSearchActivity to its layout. The constructor finds each required view by id,
 * casts it and assigns it to the activity field. It also gives the clear, back and search controls
 * listeners that forward to onViewClicked. unbind reverses this: it nulls the fields, detaches the
 * three listeners and drops the target, so a second unbind throws.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HotelSearchActivity_ViewBinding<T extends HotelSearchActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners; the back control
   * has no field on the activity.
   */
  private View viewActionbarBack;

  private View viewBtnClear;

  private View viewBtnSearch;

  @UiThread
  public HotelSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with the quoted description if the id is absent or the view has
    // another type, so the layout must hold every one of these views.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.zmap_actionbar_txt, "field 'mTitle'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.flowLayout_hot = Utils.findRequiredViewAsType(source, R.id.flowLayout_hot, "field 'flowLayout_hot'", TagFlowLayout.class);
    target.flowLayout_near = Utils.findRequiredViewAsType(source, R.id.flowLayout_near, "field 'flowLayout_near'", TagFlowLayout.class);
    target.recycler_local = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'recycler_local'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btn_clear' and method 'onViewClicked'");
    target.btn_clear = Utils.castView(view, R.id.btn_clear, "field 'btn_clear'", TextView.class);
    viewBtnClear = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked, so a quick
    // double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vRvHotel = Utils.findRequiredViewAsType(source, R.id.rv_hotel, "field 'vRvHotel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.zmap_actionbar_back, "method 'onViewClicked'");
    viewActionbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, which would otherwise hit the nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.et_search = null;
    target.flowLayout_hot = null;
    target.flowLayout_near = null;
    target.recycler_local = null;
    target.btn_clear = null;
    target.vRvHotel = null;

    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
    viewActionbarBack.setOnClickListener(null);
    viewActionbarBack = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;

    this.target = null;
  }
}
