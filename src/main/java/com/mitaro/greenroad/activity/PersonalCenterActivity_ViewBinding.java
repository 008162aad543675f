/*
 * Connects a PersonalCenterActivity to its inflated layout. The constructor looks up each view by
 * resource id under the given root and stores most of them in the activity's fields. It also
 * routes clicks on the tappable views to the activity's single onClick(View) method. The private
 * fields keep those clickable views so unbind() can detach their listeners later. unbind()
 * reverses the constructor's work and can succeed only once per binding, because it clears target
 * at its end.
 */
package com.mitaro.greenroad.activity;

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
 * T can be PersonalCenterActivity or any subclass of it; only fields declared on
 * PersonalCenterActivity are written here.
 */
public class PersonalCenterActivity_ViewBinding<T extends PersonalCenterActivity> implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind() sets it to null, and
   * unbind() checks that null to detect a repeated call.
   */
  protected T target;

  /**
   * Each of these fields holds a view that got a click listener in the constructor, kept only so
   * unbind() can remove that listener; views bound without a listener have no such field.
   */
  private View llMyOrderView;

  private View tvBePaidView;

  private View tvBeTravelingView;

  private View tvCompletedView;

  private View tvMyActivityView;

  private View tvFeedbackView;

  private View ivHeadView;

  private View tvBindingPlatesView;

  private View tvModifyPwdView;

  private View llMyTagView;

  private View tvMyMsgView;

  private View tvRailwayRaceView;

  private View tvSettingView;

  private View tvPedometerStepView;

  @UiThread
  public PersonalCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Non-clickable views are found and type-checked in one call; the quoted text names the field
    // in the error raised when the id is missing.
    target.vTvName = Utils.findRequiredViewAsType(source, R.id.tv_menu_name, "field 'vTvName'", TextView.class);
    // Clickable views are first looked up as a plain View, because the same reference is both cast
    // into the activity field and kept in llMyOrderView for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_my_order, "field 'vLlMyOrder' and method 'onClick'");
    target.vLlMyOrder = Utils.castView(view, R.id.ll_my_order, "field 'vLlMyOrder'", LinearLayout.class);
    llMyOrderView = view;
    // Every listener in this constructor forwards to the same target.onClick, which must tell the
    // sources apart by the clicked view; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_be_paid, "field 'vTvBePaid' and method 'onClick'");
    target.vTvBePaid = Utils.castView(view, R.id.tv_be_paid, "field 'vTvBePaid'", TextView.class);
    tvBePaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_be_traveling, "field 'vTvBeTraveling' and method 'onClick'");
    target.vTvBeTraveling = Utils.castView(view, R.id.tv_be_traveling, "field 'vTvBeTraveling'", TextView.class);
    tvBeTravelingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_completed, "field 'vTvCompleted' and method 'onClick'");
    target.vTvCompleted = Utils.castView(view, R.id.tv_completed, "field 'vTvCompleted'", TextView.class);
    tvCompletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_activity, "field 'vTvMyActivity' and method 'onClick'");
    target.vTvMyActivity = Utils.castView(view, R.id.tv_my_activity, "field 'vTvMyActivity'", TextView.class);
    tvMyActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for the activity's use only, with no click listener, so unbind() just nulls it.
    target.vTvEmergencyHelp = Utils.findRequiredViewAsType(source, R.id.tv_emergency_help, "field 'vTvEmergencyHelp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'vTvFeedback' and method 'onClick'");
    target.vTvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'vTvFeedback'", TextView.class);
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vTvAboutUs = Utils.findRequiredViewAsType(source, R.id.tv_about_us, "field 'vTvAboutUs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'vIvHead' and method 'onClick'");
    // The header image must be a CircleImageView, and castView fails on any other type.
    target.vIvHead = Utils.castView(view, R.id.iv_head, "field 'vIvHead'", CircleImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vTvMyTag = Utils.findRequiredViewAsType(source, R.id.tv_my_tag, "field 'vTvMyTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_binding_plates, "field 'vTvBindingPlates' and method 'onClick'");
    target.vTvBindingPlates = Utils.castView(view, R.id.tv_binding_plates, "field 'vTvBindingPlates'", TextView.class);
    tvBindingPlatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_pwd, "field 'vTvModifyPwd' and method 'onClick'");
    target.vTvModifyPwd = Utils.castView(view, R.id.tv_modify_pwd, "field 'vTvModifyPwd'", TextView.class);
    tvModifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Kept as a plain View with no cast, so any view type is accepted for this id.
    target.vActionMenuBg = Utils.findRequiredView(source, R.id.action_menu_bg, "field 'vActionMenuBg'");
    view = Utils.findRequiredView(source, R.id.ll_my_tag, "field 'vLlMyTag' and method 'onClick'");
    target.vLlMyTag = Utils.castView(view, R.id.ll_my_tag, "field 'vLlMyTag'", LinearLayout.class);
    llMyTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_msg, "field 'vTvMyMsg' and method 'onClick'");
    target.vTvMyMsg = Utils.castView(view, R.id.tv_my_msg, "field 'vTvMyMsg'", TextView.class);
    tvMyMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name differs from the id here. The quoted text names the field, so an error for a
    // missing tv_railway_race mentions tvHighSpeedRailwayRace.
    view = Utils.findRequiredView(source, R.id.tv_railway_race, "field 'tvHighSpeedRailwayRace' and method 'onClick'");
    target.tvHighSpeedRailwayRace = Utils.castView(view, R.id.tv_railway_race, "field 'tvHighSpeedRailwayRace'", TextView.class);
    tvRailwayRaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and tv_pedometer_step get only a click listener and no activity field, so the
    // activity sees them only as onClick's argument.
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pedometer_step, "method 'onClick'");
    tvPedometerStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target once into a local, so the check and the clears below use one reference even
    // though this.target is nulled last.
    T target = this.target;
    // A second unbind() call lands here, since the first one ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every activity field the constructor set, so the activity stops referring to the
    // bound views after unbinding.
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
    target.vTvBindingPlates = null;
    target.vTvModifyPwd = null;
    target.vActionMenuBg = null;
    target.vLlMyTag = null;
    target.vTvMyMsg = null;
    target.tvHighSpeedRailwayRace = null;

    // Removing each listener detaches the anonymous listener, which holds the target, from its
    // view; the field is then cleared. These fields are non-null only between construction and
    // unbind().
    llMyOrderView.setOnClickListener(null);
    llMyOrderView = null;
    tvBePaidView.setOnClickListener(null);
    tvBePaidView = null;
    tvBeTravelingView.setOnClickListener(null);
    tvBeTravelingView = null;
    tvCompletedView.setOnClickListener(null);
    tvCompletedView = null;
    tvMyActivityView.setOnClickListener(null);
    tvMyActivityView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvBindingPlatesView.setOnClickListener(null);
    tvBindingPlatesView = null;
    tvModifyPwdView.setOnClickListener(null);
    tvModifyPwdView = null;
    llMyTagView.setOnClickListener(null);
    llMyTagView = null;
    tvMyMsgView.setOnClickListener(null);
    tvMyMsgView = null;
    tvRailwayRaceView.setOnClickListener(null);
    tvRailwayRaceView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvPedometerStepView.setOnClickListener(null);
    tvPedometerStepView = null;

    // Cleared last, so any later unbind() call throws at the null check above.
    this.target = null;
  }
}
