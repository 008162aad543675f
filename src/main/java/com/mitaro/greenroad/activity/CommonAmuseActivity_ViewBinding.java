/*
 * Binds the views of a CommonAmuseActivity layout to the activity's fields and later releases
 * them. The constructor looks up each required view by id in the source view, casts it to its
 * field type and stores it on the target. The search bar row and the search button also get
 * debounced click listeners that forward to target.onViewClicked. unbind may run only once: it
 * nulls every field, detaches both listeners and clears the target, so a second call throws.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.widget.MoreListView;
import com.mitaro.greenroad.x5webview.X5WebView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CommonAmuseActivity_ViewBinding<T extends CommonAmuseActivity> implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled by unbind, which uses the
   * null to detect a repeat call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on the search bar row; searchTarget
   * plays the same role for the search button.
   */
  private View llSerchViewTarget;

  private View searchTarget;

  @UiThread
  public CommonAmuseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.vList = Utils.findRequiredViewAsType(source, R.id.list, "field 'vList'", MoreListView.class);
    target.vLoadMoreListViewPtrFrame = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'vLoadMoreListViewPtrFrame'", PtrClassicFrameLayout.class);
    target.vWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'vWebView'", X5WebView.class);
    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'vTvSkip'", TextView.class);
    View view;
    // Looked up as a plain View first, so the same reference can be cast for the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.ll_serch_view, "field 'llSerchView' and method 'onViewClicked'");
    target.llSerchView = Utils.castView(view, R.id.ll_serch_view, "field 'llSerchView'", LinearLayout.class);
    llSerchViewTarget = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // one burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", TextView.class);
    target.ivSearchPic = Utils.findRequiredViewAsType(source, R.id.iv_search_pic, "field 'ivSearchPic'", ImageView.class);
    // Both click sources call the same target.onViewClicked, which must tell them apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", RelativeLayout.class);
    searchTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    target.tvNoDataMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_data_message, "field 'tvNoDataMessage'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, because the last step clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vList = null;
    target.vLoadMoreListViewPtrFrame = null;
    target.vWebView = null;
    target.vBack = null;
    target.vHeaderTitle = null;
    target.vTvSkip = null;
    target.llSerchView = null;
    target.input = null;
    target.ivSearchPic = null;
    target.search = null;
    target.activityMain = null;
    target.tvNoDataMessage = null;
    target.llNoData = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    llSerchViewTarget.setOnClickListener(null);
    llSerchViewTarget = null;
    searchTarget.setOnClickListener(null);
    searchTarget = null;

    this.target = null;
  }
}
