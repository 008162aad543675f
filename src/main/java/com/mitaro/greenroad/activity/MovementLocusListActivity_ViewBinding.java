/*
 * Connects MovementLocusListActivity's annotated fields and click handler to the views of its
 * inflated layout. The constructor looks up each required view by id, assigns it to the target's
 * fields, and routes clicks on the back view to target.onClick. unbind reverses all of this and
 * may be called only once per binding.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;

public class MovementLocusListActivity_ViewBinding<T extends MovementLocusListActivity> implements Unbinder {
    /**
     * Non-null while the binding is active; unbind clears it and uses null to detect a second
     * call.
     */
    protected T target;
    /**
     * Kept so unbind can detach the click listener it installed.
     */
    private View backView;

    @UiThread
    public MovementLocusListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing view or one of the wrong type makes this lookup throw, with the quoted field
        // name in the message.
        target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        target.share = Utils.findRequiredView(source, R.id.share, "field 'share'");
        backView=Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, so finish is not triggered twice by a double tap.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recycle_view = null;
        target.header_title = null;
        target.share = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
