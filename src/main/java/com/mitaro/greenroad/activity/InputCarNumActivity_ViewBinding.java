/*
 * Binds InputCarNumActivity's five views by id into its fields. Each lookup fails if the view is
 * missing or has the wrong type. No click handlers are attached here, because the activity sets
 * its own in initListeners. unbind clears the fields and can run only once.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.widget.gridpasswordview.GridPasswordView;

public class InputCarNumActivity_ViewBinding<T extends InputCarNumActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InputCarNumActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The back view is bound as a field so initListeners can attach its listener.
        target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
        target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
        target.vCarNumIew = Utils.findRequiredViewAsType(source, R.id.car_num_iew, "field 'vCarNumIew'", GridPasswordView.class);
        target.vBtnSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_subscribe, "field 'vBtnSubscribe'", Button.class);
        target.vTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'vTvNote'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vBack = null;
        target.vHeaderTitle = null;
        target.vCarNumIew = null;
        target.vBtnSubscribe = null;
        target.vTvNote = null;

        // The views' listeners are not touched here, because this binding never set them.
        this.target = null;
    }
}
