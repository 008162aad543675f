/*
 * Wires ModifyInfoActivity's views for ButterKnife: the constructor finds each view by id in the
 * source view, casts it to its declared type and assigns it to the matching field on the target.
 * The nine clickable rows and buttons also get a debouncing listener that forwards to
 * target.onClick, and they are kept in fields here so that unbind can detach them. unbind nulls
 * every view field and listener, and then clears target so that a second call fails.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over the target so the same binding works for subclasses of the activity.
 */
public class ModifyInfoActivity_ViewBinding<T extends ModifyInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners; the other bound views need no reference
   * here because they have no listener.
   */
  private View backView;
  private View llHeadView;
  private View llNicknameView;
  private View llRealnameView;
  private View llIdentityView;
  private View btnSaveView;
  private View tvSkipView;
  private View llSexView;
  private View llEmailView;

  @UiThread
  public ModifyInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Uses a plain find followed by a cast because the same view is needed both for the field and
    // for the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'vBack' and method 'onClick'");
    target.vBack = Utils.castView(view, R.id.back, "field 'vBack'", RelativeLayout.class);
    backView = view;
    // The debouncing listener filters rapid repeated taps and routes each accepted click to the
    // single onClick switch, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Display-only views use the combined find-and-cast helper because no listener is attached to
    // them.
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'vIvHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'vLlHead' and method 'onClick'");
    target.vLlHead = Utils.castView(view, R.id.ll_head, "field 'vLlHead'", LinearLayout.class);
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.vTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'vTvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'vLlNickname' and method 'onClick'");
    target.vLlNickname = Utils.castView(view, R.id.ll_nickname, "field 'vLlNickname'", LinearLayout.class);
    llNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.vTvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'vTvRealname'", TextView.class);
    // Bound with a listener like the others, so a tap reaches onClick, even though onClick's
    // switch has no branch for this id.
    view = Utils.findRequiredView(source, R.id.ll_realname, "field 'vLlRealname' and method 'onClick'");
    target.vLlRealname = Utils.castView(view, R.id.ll_realname, "field 'vLlRealname'", LinearLayout.class);
    llRealnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.vTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'vTvIdentity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_identity, "field 'vLlIdentity' and method 'onClick'");
    target.vLlIdentity = Utils.castView(view, R.id.ll_identity, "field 'vLlIdentity'", LinearLayout.class);
    llIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'vBtnSave' and method 'onClick'");
    target.vBtnSave = Utils.castView(view, R.id.btn_save, "field 'vBtnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The skip text gets a listener whether or not it is visible; initViews shows it only when
    // entryIndex is 1.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'vTvSkip' and method 'onClick'");
    target.vTvSkip = Utils.castView(view, R.id.tv_skip, "field 'vTvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.vTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'vTvGender'", TextView.class);
    target.vTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'vTvTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'vLlSex' and method 'onClick'");
    target.vLlSex = Utils.castView(view, R.id.ll_sex, "field 'vLlSex'", LinearLayout.class);
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.vTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'vTvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_email, "field 'vLlEmail' and method 'onClick'");
    target.vLlEmail = Utils.castView(view, R.id.ll_email, "field 'vLlEmail'", LinearLayout.class);
    llEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the null check and the field clearing work on the same
    // reference.
    T target = this.target;
    // Clearing target at the end makes this the guard against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to views of a layout that is no longer
    // used.
    target.vBack = null;
    target.vHeaderTitle = null;
    target.vIvHead = null;
    target.vLlHead = null;
    target.vTvNickname = null;
    target.vLlNickname = null;
    target.vTvRealname = null;
    target.vLlRealname = null;
    target.vTvIdentity = null;
    target.vLlIdentity = null;
    target.vBtnSave = null;
    target.vTvSkip = null;
    target.vTvGender = null;
    target.vTvTel = null;
    target.vLlSex = null;
    target.vTvEmail = null;
    target.vLlEmail = null;

    // Each listener is removed before its reference is dropped, so no view keeps a listener that
    // still refers to the target.
    backView.setOnClickListener(null);
    backView = null;
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    llNicknameView.setOnClickListener(null);
    llNicknameView = null;
    llRealnameView.setOnClickListener(null);
    llRealnameView = null;
    llIdentityView.setOnClickListener(null);
    llIdentityView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llEmailView.setOnClickListener(null);
    llEmailView = null;

    // Set last so that a second call to unbind reaches the guard and throws.
    this.target = null;
  }
}
