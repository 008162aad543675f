/*
 * Connects AdminTodayResultActivity's six view fields, the list, buttons, empty view and
 * pull-to-refresh frame, to views found under an inflated layout. It also clears them again. The
 * constructor looks up each id with its expected widget type. unbind nulls every field and the
 * stored target, and a second unbind throws IllegalStateException.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.widget.MoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AdminTodayResultActivity_ViewBinding<T extends AdminTodayResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AdminTodayResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so these ids and types
    // must match activity_admin_today_result.
    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'vLv'", MoreListView.class);
    target.vBtnHero = Utils.findRequiredViewAsType(source, R.id.btn_hero, "field 'vBtnHero'", Button.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    target.vLoadMoreListViewPtrFrame = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_ptr_frame, "field 'vLoadMoreListViewPtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. Failing here stops a double release from passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vHeaderTitle = null;
    target.vLv = null;
    target.vBtnHero = null;
    target.empty = null;
    // Once this is null, a request that finishes later must check the field before using it, as
    // the activity's onFinish does.
    target.vLoadMoreListViewPtrFrame = null;

    // Dropping the reference lets the activity be collected and arms the double-unbind check
    // above.
    this.target = null;
  }
}
