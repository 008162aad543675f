/*
 * Wires a FoodDetailActivity to the views of its inflated layout and releases them again. The
 * constructor looks up each required view by id inside the given root and stores it in the
 * matching field of the target. It also attaches debounced click listeners to the collect and
 * navigate views, and both listeners call the target's onViewClicked with the clicked view. unbind
 * reverses all of this and may run only once, on the same binding object the constructor filled.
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
import com.mitaro.greenroad.view.NoScrollListView;
import com.obranix.bluebook.view.StarView;

public class FoodDetailActivity_ViewBinding<T extends FoodDetailActivity> implements Unbinder {
  protected T target;

  /**
   * topBtnCollectView and btnNavigateView are the only two views that get listeners here; they are
   * kept so unbind can take those listeners off again.
   */
  private View topBtnCollectView;

  private View btnNavigateView;

  @UiThread
  public FoodDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vFoodIvImg = Utils.findRequiredViewAsType(source, R.id.food_iv_img, "field 'vFoodIvImg'", ImageView.class);
    target.vFoodTvName = Utils.findRequiredViewAsType(source, R.id.food_tv_name, "field 'vFoodTvName'", TextView.class);
    target.vStarBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'vStarBar'", StarView.class);
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.top_btn_collect, "field 'top_btn_collect' and method 'onViewClicked'");
    target.top_btn_collect = Utils.castView(view, R.id.top_btn_collect, "field 'top_btn_collect'", ImageView.class);
    topBtnCollectView = view;
    // DebouncingOnClickListener turns rapid repeated taps into one doClick, so a double tap does
    // not run onViewClicked twice; onViewClicked gets the view and must tell the two buttons apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vFoodTvEvaluate = Utils.findRequiredViewAsType(source, R.id.food_tv_evaluate, "field 'vFoodTvEvaluate'", TextView.class);
    target.vFoodTvCategory = Utils.findRequiredViewAsType(source, R.id.food_tv_category, "field 'vFoodTvCategory'", TextView.class);
    target.vFoodTvAddress = Utils.findRequiredViewAsType(source, R.id.food_tv_address, "field 'vFoodTvAddress'", TextView.class);
    target.vFoodTvDistance = Utils.findRequiredViewAsType(source, R.id.food_tv_distance, "field 'vFoodTvDistance'", TextView.class);
    target.vFoodIvPhone = Utils.findRequiredViewAsType(source, R.id.food_iv_phone, "field 'vFoodIvPhone'", ImageView.class);
    target.vDetailLv = Utils.findRequiredViewAsType(source, R.id.detail_lv, "field 'vDetailLv'", NoScrollListView.class);
    target.vMainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'vMainView'", LinearLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.tvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'tvConsume'", TextView.class);
    // btn_navigate is stored as a plain View, so no type check is made for it.
    view = Utils.findRequiredView(source, R.id.btn_navigate, "field 'btn_navigate' and method 'onViewClicked'");
    target.btn_navigate = view;
    btnNavigateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDetailView = Utils.findRequiredViewAsType(source, R.id.ll_detail_view, "field 'llDetailView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of silently running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vFoodIvImg = null;
    target.vFoodTvName = null;
    target.vStarBar = null;
    target.top_btn_collect = null;
    target.vFoodTvEvaluate = null;
    target.vFoodTvCategory = null;
    target.vFoodTvAddress = null;
    target.vFoodTvDistance = null;
    target.vFoodIvPhone = null;
    target.vDetailLv = null;
    target.vMainView = null;
    target.vHeaderTitle = null;
    target.vBack = null;
    target.tvConsume = null;
    target.btn_navigate = null;
    target.llDetailView = null;

    // Removing the listeners drops the views' references to them, and through them to the captured
    // target, so the activity is no longer reachable from its views.
    topBtnCollectView.setOnClickListener(null);
    topBtnCollectView = null;
    btnNavigateView.setOnClickListener(null);
    btnNavigateView = null;

    this.target = null;
  }
}
