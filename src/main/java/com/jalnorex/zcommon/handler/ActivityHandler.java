/*
 * Android Handler that splits incoming messages into errors and work. A what value at or above
 * Exp.EXP is shown as an error dialog and recorded in exp. Any other message goes to the listener
 * if one is set, otherwise to this class's own doMessage, which subclasses override. An exception
 * thrown there becomes an Exp and is shown too. After every message, the shared progress dialog in
 * DialogUtil is cancelled unless cancelProgressDialog was turned off.
 */
package com.jalnorex.zcommon.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalnorex.zcommon.exception.Exp;
import com.jalnorex.zcommon.widget.DialogUtil;

public class ActivityHandler extends Handler implements
		IDoActivityMessageListener {   
	protected Activity activity;
	protected Class<?> toActivity;
	protected String functionFlag;
	protected Exp exp;
	protected IDoActivityMessageListener doActivityMessageListener;
	/**
	 * Defaults to true, so each handled message closes an open progress dialog.
	 */
	protected boolean cancelProgressDialog = true;

	public ActivityHandler(Activity _Activity) {
		super();
		this.activity = _Activity;
	}
	
	public ActivityHandler(Activity _Activity,
			IDoActivityMessageListener _doActivityMessageListener) {
		super();
		this.activity = _Activity;
		this.doActivityMessageListener = _doActivityMessageListener;
	}

	public ActivityHandler(Activity _Activity, Class<?> _ToActivity) {
		super();
		this.activity = _Activity;
		this.toActivity = _ToActivity;
	}

	/**
	 * Leaves activity null until setActivity is called, and the dialogs below receive that
	 * activity.
	 */
	public ActivityHandler(Looper looper) {
		super(looper);
	}
	
	public void setActivity(Activity _Activity)
	{
		activity = _Activity;
	}
	
	public Activity getActivity()
	{
		return activity;
	}

	public Class<?> getToActivity() {
		return toActivity;
	}

	public void setToActivity(Class<?> toActivity) {
		this.toActivity = toActivity;
	}

	public String getFunctionFlag() {
		return functionFlag;
	}

	public void setFunctionFlag(String _sFunctionFlag) {
		this.functionFlag = _sFunctionFlag;
	}

	public Exp getExp() {
		return exp;
	}

	public void setExp(Exp _Exp) {
		this.exp = _Exp;
	}

	public IDoActivityMessageListener getDoActivityMessageListener() {
		return doActivityMessageListener;
	}

	public void setDoMessageActivityListener(
			IDoActivityMessageListener _DoMessageActivityListener) {
		this.doActivityMessageListener = _DoMessageActivityListener;
	}

	public boolean isCancelProgressDialog() {
		return cancelProgressDialog;
	}

	public void setCancelProgressDialog(boolean cancelProgressDialog) {
		this.cancelProgressDialog = cancelProgressDialog;
	}

	@Override
	public void handleMessage(Message _Message) {
		
		super.handleMessage(_Message);
		
		// For example, what = 101001 is at least 100000, so the timeout text is shown and exp
		// keeps code 101001 for getExp.
		if (_Message.what >= Exp.EXP) {
			DialogUtil.createOneButtonDialog(activity,
					Exp.getExpMessage(_Message.what), "错误提示", null, null, null, null);
			exp = new Exp(_Message.what, Exp.getExpMessage(_Message.what));

		}
		else {
			exp = null;
			try {
				// 非线程异常
				// 具体的程序实现
				// 如果实现了设置doActivityMessageListener,则实现doMessage接口
				if (doActivityMessageListener != null) {
					doActivityMessageListener.doMessage(_Message);
				}
				// 否则默认父类的doMessage接口。
				else {
					doMessage(_Message);
				}

			} catch (Exception e) {
				// If the exception has a null or empty message, isEmpty is true and no dialog
				// appears.
				exp = new Exp(Exp.EXP, e.getMessage());
			}

			// exp is cleared before each normal message, so only an error from this message is
			// shown.
			if (!Exp.isEmpty(exp)) {
				DialogUtil.createOneButtonDialog(activity, exp.getMessage(),
						"错误提示", null, null, null, null);
			}
		}

		// Runs after both branches, so error messages also close the progress dialog.
		if (DialogUtil.m_ProgressDlg != null && cancelProgressDialog)
			DialogUtil.cancelProgressDialog();
	}

	/**
	 * Does nothing by default; subclasses such as OpenPdfActivityHandler override it when no
	 * listener is set.
	 */
	@Override
	public void doMessage(Message _Message) {

	}	
	
	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);		
	}
	
	@Override
	public boolean sendMessageAtTime(Message msg, long uptimeMillis) {		
		return super.sendMessageAtTime(msg, uptimeMillis);
	}
}
