package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.view.TopMenuView;
import com.mitaro.greenroad.widget.me.chenfuduo.dropdownmenu.DropdownListView;

/**
 * A Butter Knife binding that fills the activity's top menu, mask and dropdown list fields from
 * the source view, throwing during construction if a required id is missing or has the wrong type.
 * unbind sets those fields and the target to null, so a second unbind throws
 * IllegalStateException.
 */
public class ScenicSpotTravelActivity_ViewBinding<T extends ScenicSpotTravelActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScenicSpotTravelActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vTopMenu = Utils.findRequiredViewAsType(source, R.id.top_menu, "field 'vTopMenu'", TopMenuView.class);
    target.vMask = Utils.findRequiredView(source, R.id.mask, "field 'vMask'");
    target.vDropdownLabel = Utils.findRequiredViewAsType(source, R.id.dropdownLabel, "field 'vDropdownLabel'", DropdownListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vTopMenu = null;
    target.vMask = null;
    target.vDropdownLabel = null;

    this.target = null;
  }
}
