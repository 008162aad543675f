/*
 * Finds four views of an EventFragment's layout by id, checks their types and stores them in the
 * fragment's fields; unbind sets those fields back to null.
 */
package com.mitaro.greenroad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.view.NoScrollListView;

public class EventFragment_ViewBinding<T extends EventFragment> implements Unbinder {
	protected T target;

	@UiThread
	public EventFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
		target.vLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'vLv'", NoScrollListView.class);
		target.vViewNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'vViewNoData'", LinearLayout.class);
		target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws, so each binding can be released
		// only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRcv = null;
		target.vLv = null;
		target.vViewNoData = null;
		target.mainView = null;

		this.target = null;
	}
}
