/*
 * Fills OutInfoActivity's five view fields by id when constructed. Each lookup fails with an
 * IllegalStateException naming the field if the view is missing or has another type, and unbind
 * nulls the fields again. No click listeners are installed here.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class OutInfoActivity_ViewBinding<T extends OutInfoActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OutInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
        target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
        target.vTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'vTvSkip'", TextView.class);
        target.vYucetu = Utils.findRequiredViewAsType(source, R.id.yucetu, "field 'vYucetu'", ImageView.class);
        target.vParking = Utils.findRequiredViewAsType(source, R.id.parking, "field 'vParking'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vBack = null;
        target.vHeaderTitle = null;
        target.vTvSkip = null;
        target.vYucetu = null;
        target.vParking = null;

        this.target = null;
    }
}
