/*
 * Binds the views of a PersonalCenterFragment's layout to that fragment's fields and sends clicks
 * on most of them to the fragment's single onClick(View) method. The constructor looks up each id
 * under the source view, casts it to the field's type and stores it on the target. For each
 * clickable view it also keeps its own reference, so the listener can be detached later. unbind
 * reverses all of this once. The target's bound fields are non-null from the end of the
 * constructor until unbind. A second unbind throws, because target is cleared at the end of the
 * first.
 */
package com.mitaro.greenroad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded by PersonalCenterFragment, so the same binding serves that fragment or any subclass
 * and reaches its fields without a cast.
 */
public class PersonalCenterFragment_ViewBinding<T extends PersonalCenterFragment> implements Unbinder {
  /**
   * Doubles as the "still bound" flag: non-null from construction until unbind sets it to null.
   */
  protected T target;

  /**
   * Each of these view fields holds one clickable view on the binding's side, so unbind can remove
   * that view's listener. Three of them (collect, setting, pedometer step) have no matching field
   * on the target at all.
   */
  private View viewIvHead;

  private View viewBtnManage;

  private View viewTvMyMsg;

  private View viewLlMyTag;

  private View viewTvSetting;

  private View viewTvFeedback;

  private View viewTvRailwayRace;

  private View viewTvMyService;

  private View viewTvPedometerStep;

  private View viewTvMyDiscounts;

  /**
   * Only ever used to detach the click listener; the fragment keeps no field for this view.
   */
  private View viewTvMyCollect;

  private View viewTvModifyPwd;

  private View viewTvMyMovement;

  private View viewTvBindingPlates;

  private View viewTvBePaid;

  private View viewLlMyOrder;

  private View viewTvMyActivity;

  private View viewTvBeTraveling;

  private View viewTvCompleted;

  @UiThread
  public PersonalCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable lookup. The listeners capture the final target
    // rather than this variable, so reassigning it does not change which fragment they call.
    View view;
    // Views that only need a field, with no click handler, use the combined find-and-cast call.
    target.vTvName = Utils.findRequiredViewAsType(source, R.id.tv_menu_name, "field 'vTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_order, "field 'vLlMyOrder' and method 'onClick'");
    // castView checks the found view against the declared class. If the layout held a different
    // widget type at ll_my_order, binding would stop here with an IllegalStateException instead of
    // a later ClassCastException.
    target.vLlMyOrder = Utils.castView(view, R.id.ll_my_order, "field 'vLlMyOrder'", LinearLayout.class);
    viewLlMyOrder = view;
    // ButterKnife's debouncing listener ignores a click that comes before the reset from the
    // previous accepted click has run. That state is shared by all such listeners, so two taps on
    // different rows in the same frame yield only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method with the clicked view, so the fragment must tell
        // them apart by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_be_paid, "field 'vTvBePaid' and method 'onClick'");
    target.vTvBePaid = Utils.castView(view, R.id.tv_be_paid, "field 'vTvBePaid'", TextView.class);
    viewTvBePaid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_be_traveling, "field 'vTvBeTraveling' and method 'onClick'");
    target.vTvBeTraveling = Utils.castView(view, R.id.tv_be_traveling, "field 'vTvBeTraveling'", TextView.class);
    viewTvBeTraveling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_completed, "field 'vTvCompleted' and method 'onClick'");
    target.vTvCompleted = Utils.castView(view, R.id.tv_completed, "field 'vTvCompleted'", TextView.class);
    viewTvCompleted = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_activity, "field 'vTvMyActivity' and method 'onClick'");
    target.vTvMyActivity = Utils.castView(view, R.id.tv_my_activity, "field 'vTvMyActivity'", TextView.class);
    viewTvMyActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Emergency help and about-us are bound as fields only; clicks on them are not routed through
    // this binding.
    target.vTvEmergencyHelp = Utils.findRequiredViewAsType(source, R.id.tv_emergency_help, "field 'vTvEmergencyHelp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'vTvFeedback' and method 'onClick'");
    target.vTvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'vTvFeedback'", TextView.class);
    viewTvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vTvAboutUs = Utils.findRequiredViewAsType(source, R.id.tv_about_us, "field 'vTvAboutUs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'vIvHead' and method 'onClick'");
    // The head view is cast to CircleImageView rather than TextView, so the layout must use that
    // widget at iv_head.
    target.vIvHead = Utils.castView(view, R.id.iv_head, "field 'vIvHead'", CircleImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vTvMyTag = Utils.findRequiredViewAsType(source, R.id.tv_my_tag, "field 'vTvMyTag'", TextView.class);
    // The description names the field exactly as it is declared on the fragment, btn_manage, so
    // error messages match the field.
    view = Utils.findRequiredView(source, R.id.btn_manage, "field 'btn_manage' and method 'onClick'");
    target.btn_manage = Utils.castView(view, R.id.btn_manage, "field 'btn_manage'", TextView.class);
    viewBtnManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_binding_plates, "field 'vTvBindingPlates' and method 'onClick'");
    target.vTvBindingPlates = Utils.castView(view, R.id.tv_binding_plates, "field 'vTvBindingPlates'", TextView.class);
    viewTvBindingPlates = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_movement, "field 'tv_my_movement' and method 'onClick'");
    target.tv_my_movement = Utils.castView(view, R.id.tv_my_movement, "field 'tv_my_movement'", TextView.class);
    viewTvMyMovement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_pwd, "field 'vTvModifyPwd' and method 'onClick'");
    target.vTvModifyPwd = Utils.castView(view, R.id.tv_modify_pwd, "field 'vTvModifyPwd'", TextView.class);
    viewTvModifyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no cast, so any widget type at action_menu_bg is accepted.
    target.vActionMenuBg = Utils.findRequiredView(source, R.id.action_menu_bg, "field 'vActionMenuBg'");
    view = Utils.findRequiredView(source, R.id.ll_my_tag, "field 'vLlMyTag' and method 'onClick'");
    target.vLlMyTag = Utils.castView(view, R.id.ll_my_tag, "field 'vLlMyTag'", LinearLayout.class);
    viewLlMyTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_msg, "field 'vTvMyMsg' and method 'onClick'");
    target.vTvMyMsg = Utils.castView(view, R.id.tv_my_msg, "field 'vTvMyMsg'", TextView.class);
    viewTvMyMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_railway_race, "field 'tvHighSpeedRailwayRace' and method 'onClick'");
    target.tvHighSpeedRailwayRace = Utils.castView(view, R.id.tv_railway_race, "field 'tvHighSpeedRailwayRace'", TextView.class);
    viewTvRailwayRace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_service, "field 'vTvMyService' and method 'onClick'");
    target.vTvMyService = Utils.castView(view, R.id.tv_my_service, "field 'vTvMyService'", TextView.class);
    viewTvMyService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_discounts, "field 'vTvMyDiscounts' and method 'onClick'");
    target.vTvMyDiscounts = Utils.castView(view, R.id.tv_my_discounts, "field 'vTvMyDiscounts'", TextView.class);
    viewTvMyDiscounts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description mentions only the method because no target field exists. The view is still
    // required: a missing tv_my_collect fails binding.
    view = Utils.findRequiredView(source, R.id.tv_my_collect, "method 'onClick'");
    viewTvMyCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    viewTvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pedometer_step, "method 'onClick'");
    viewTvPedometerStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the target's fields first, then detaches every listener through the binding's own
   * references, then drops target. Removing the listeners stops the views from keeping the
   * fragment reachable through the captured target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call: after the first unbind, target is null, so calling it again
    // throws instead of failing on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only fields the constructor assigned are cleared. The three click-only views have nothing on
    // the target to null.
    target.vTvName = null;
    target.vLlMyOrder = null;
    target.vTvBePaid = null;
    target.vTvBeTraveling = null;
    target.vTvCompleted = null;
    target.vTvMyActivity = null;
    target.vTvEmergencyHelp = null;
    target.vTvFeedback = null;
    target.vTvAboutUs = null;
    target.vIvHead = null;
    target.vTvMyTag = null;
    target.btn_manage = null;
    target.vTvBindingPlates = null;
    target.tv_my_movement = null;
    target.vTvModifyPwd = null;
    target.vActionMenuBg = null;
    target.vLlMyTag = null;
    target.vTvMyMsg = null;
    target.tvHighSpeedRailwayRace = null;
    target.vTvMyService = null;
    target.vTvMyDiscounts = null;

    // Listeners are removed through the binding's fields, not the target's. This works after the
    // target fields are nulled above, and also covers the views the target never held.
    viewLlMyOrder.setOnClickListener(null);
    viewLlMyOrder = null;
    viewTvBePaid.setOnClickListener(null);
    viewTvBePaid = null;
    viewTvBeTraveling.setOnClickListener(null);
    viewTvBeTraveling = null;
    viewTvCompleted.setOnClickListener(null);
    viewTvCompleted = null;
    viewTvMyActivity.setOnClickListener(null);
    viewTvMyActivity = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewBtnManage.setOnClickListener(null);
    viewBtnManage = null;
    viewTvBindingPlates.setOnClickListener(null);
    viewTvBindingPlates = null;
    viewTvMyMovement.setOnClickListener(null);
    viewTvMyMovement = null;
    viewTvModifyPwd.setOnClickListener(null);
    viewTvModifyPwd = null;
    viewLlMyTag.setOnClickListener(null);
    viewLlMyTag = null;
    viewTvMyMsg.setOnClickListener(null);
    viewTvMyMsg = null;
    viewTvRailwayRace.setOnClickListener(null);
    viewTvRailwayRace = null;
    viewTvMyService.setOnClickListener(null);
    viewTvMyService = null;
    viewTvMyDiscounts.setOnClickListener(null);
    viewTvMyDiscounts = null;
    // These last three views were reachable only through the binding, so this is the one place
    // their listeners are released.
    viewTvMyCollect.setOnClickListener(null);
    viewTvMyCollect = null;
    viewTvSetting.setOnClickListener(null);
    viewTvSetting = null;
    viewTvPedometerStep.setOnClickListener(null);
    viewTvPedometerStep = null;

    // Cleared last so the guard at the top of unbind rejects any later call.
    this.target = null;
  }
}
