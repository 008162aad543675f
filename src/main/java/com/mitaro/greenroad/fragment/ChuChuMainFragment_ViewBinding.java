/*
 * Wires a ChuChuMainFragment to its layout: five views are found by id and cast into the
 * fragment's fields, and clicks on the talk button are routed to the fragment's onViewClicked.
 * unbind reverses this by clearing the fields and the click listener, and it may be called only
 * once.
 */
package com.mitaro.greenroad.fragment;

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
import com.mitaro.greenroad.view.VerticalScrolledListview;

public class ChuChuMainFragment_ViewBinding<T extends ChuChuMainFragment> implements Unbinder {
	protected T target;

	/**
	 * Kept so unbind can detach the click listener after the fragment's btnTalk field has already
	 * been set to null.
	 */
	private View btnTalkView;

	@UiThread
	public ChuChuMainFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
		target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
		target.verticalScrolledListview = Utils.findRequiredViewAsType(source, R.id.lv, "field 'verticalScrolledListview'", VerticalScrolledListview.class);
		target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
		// The button is first looked up as a plain View, so the same reference serves both the
		// typed field and the click listener.
		view = Utils.findRequiredView(source, R.id.btn_talk, "field 'btnTalk' and method 'onViewClicked'");
		target.btnTalk = Utils.castView(view, R.id.btn_talk, "field 'btnTalk'", Button.class);
		btnTalkView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.back = null;
		target.headerTitle = null;
		target.verticalScrolledListview = null;
		target.llBar = null;
		target.btnTalk = null;

		btnTalkView.setOnClickListener(null);
		btnTalkView = null;

		this.target = null;
	}
}
