/*
 * Connects HelpActivity's view fields to the views with matching IDs under a given root, and
 * disconnects them again. The constructor looks up each ID and assigns the result to the target's
 * field, failing if a required view is missing or has the wrong type. unbind nulls those same
 * fields and then clears target, so it may run once; a second call throws IllegalStateException.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class HelpActivity_ViewBinding<T extends HelpActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    @UiThread
    public HelpActivity_ViewBinding(T target, View source) {
        this.target = target;

        // vTopBar and vBtnLineView are fetched without a type check because their fields are plain
        // View; the other fields are cast to their declared widget class.
        target.vTopBar = Utils.findRequiredView(source, R.id.top_bar, "field 'vTopBar'");
        target.vIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'vIvBack'", ImageView.class);
        target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
        target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
        target.vHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'vHint'", TextView.class);
        target.vHelpRotate = Utils.findRequiredViewAsType(source, R.id.help_rotate, "field 'vHelpRotate'", ImageView.class);
        target.vRela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'vRela'", RelativeLayout.class);
        target.vWarning = Utils.findRequiredViewAsType(source, R.id.warning, "field 'vWarning'", TextView.class);
        target.vLoginYesHint = Utils.findRequiredViewAsType(source, R.id.login_yes_hint, "field 'vLoginYesHint'", LinearLayout.class);
        target.vBtnHelp = Utils.findRequiredViewAsType(source, R.id.btn_help, "field 'vBtnHelp'", Button.class);
        target.vBtnTel = Utils.findRequiredViewAsType(source, R.id.btn_tel, "field 'vBtnTel'", Button.class);
        target.vBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'vBtnCancel'", Button.class);
        target.vBtnLineView = Utils.findRequiredView(source, R.id.btn_line_view, "field 'vBtnLineView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is nulled here so the activity holds no views after
        // unbinding.
        target.vTopBar = null;
        target.vIvBack = null;
        target.vBack = null;
        target.vHeaderTitle = null;
        target.vHint = null;
        target.vHelpRotate = null;
        target.vRela = null;
        target.vWarning = null;
        target.vLoginYesHint = null;
        target.vBtnHelp = null;
        target.vBtnTel = null;
        target.vBtnCancel = null;
        target.vBtnLineView = null;

        this.target = null;
    }
}
