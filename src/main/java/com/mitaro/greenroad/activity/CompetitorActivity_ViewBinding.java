/*
 * Butter Knife binding that assigns CompetitorActivity's annotated view fields from a source view
 * and sends clicks on four views to onViewClicked. The constructor looks up each view, and lookups
 * that must succeed fail when an id is missing. It keeps each clickable view so that unbind can
 * detach its listener. unbind sets every bound field to null and throws if it is called a second
 * time.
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
import com.mitaro.greenroad.view.NoScrollListView;

/**
 * T is bounded by CompetitorActivity, so the same binding works for subclasses that keep these
 * fields.
 */
public class CompetitorActivity_ViewBinding<T extends CompetitorActivity> implements Unbinder {
    protected T target;

    /**
     * These four references exist only so unbind can remove the click listeners it set.
     */
    private View viewBtnBack;
    private View viewBtnStart;
    private View viewBtnCurrentResult;
    private View viewBtnScan;

    @UiThread
    public CompetitorActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", RelativeLayout.class);
        viewBtnBack = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so onViewClicked is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onViewClicked'");
        target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", RelativeLayout.class);
        viewBtnScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNoDataMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_data_message, "field 'tvNoDataMessage'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.lvRacer = Utils.findRequiredViewAsType(source, R.id.lv_racer, "field 'lvRacer'", NoScrollListView.class);
        target.llMainView = Utils.findRequiredViewAsType(source, R.id.ll_main_view, "field 'llMainView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_start, "field 'vBtnStart' and method 'onViewClicked'");
        target.vBtnStart = Utils.castView(view, R.id.btn_start, "field 'vBtnStart'", Button.class);
        viewBtnStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This button has no field in the activity, so only its listener is bound.
        view = Utils.findRequiredView(source, R.id.btn_current_result, "method 'onViewClicked'");
        viewBtnCurrentResult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headerTitle = null;
        target.btnBack = null;
        target.btnScan = null;
        target.tvNoDataMessage = null;
        target.llNoData = null;
        target.lvRacer = null;
        target.llMainView = null;
        target.vBtnStart = null;

        // Removing the listeners drops the anonymous listeners' hold on the activity, so the views
        // no longer keep it reachable.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnScan.setOnClickListener(null);
        viewBtnScan = null;
        viewBtnStart.setOnClickListener(null);
        viewBtnStart = null;
        viewBtnCurrentResult.setOnClickListener(null);
        viewBtnCurrentResult = null;

        this.target = null;
    }
}
