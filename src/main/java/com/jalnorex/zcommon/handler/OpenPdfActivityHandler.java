/*
 * ActivityHandler subclass that starts a new OpenFileThread on every non-error message, using the
 * file name, type and activity given at construction. The message contents are ignored. Error
 * codes still go to the parent's dialog.
 */
package com.jalnorex.zcommon.handler;

import android.os.Message;

import com.jalnorex.zcommon.activity.ActivityBase;
import com.jalnorex.zcommon.thread.OpenFileThread;

public class OpenPdfActivityHandler extends ActivityHandler {
	String m_strFileName;
	String m_strFileType;
	/**
	 * Keeps the ActivityBase type that OpenFileThread takes; the parent field is only an Activity.
	 */
	ActivityBase m_Activity;

	public OpenPdfActivityHandler(ActivityBase _Activity, String _strFileName, String _strFileType) {
		super(_Activity);
		this.m_strFileName = _strFileName;
		this.m_strFileType = _strFileType;
		this.m_Activity = _Activity;
	}

	@Override
	public void doMessage(Message _Message) {	
				
		OpenFileThread _sFileTask = new OpenFileThread(m_strFileName,m_strFileType,m_Activity);
		_sFileTask.start();
	}
}
