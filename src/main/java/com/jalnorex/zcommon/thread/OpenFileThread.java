/*
 * Opens a local file in another app from a worker thread: run picks a MIME type from the type
 * string and the file name, wraps the path in a file Uri and starts an ACTION_VIEW intent on the
 * stored activity.
 */
package com.jalnorex.zcommon.thread;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 新开线程去打开word或者pdf
 */
public class OpenFileThread extends Thread{
	
	String m_strFileName = "";
	String m_strFileType = "";
	Activity m_Activity = null;
	
	public OpenFileThread(String pFileName, String pFileType,
			Activity pActivity) {
		m_strFileName = pFileName;
		m_strFileType = pFileType;
		m_Activity = pActivity;
	}
	
	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// The match is exact and case-sensitive, so only "PDF" selects PDF. Otherwise any name
		// containing ".docx" gets the OOXML type, and every other file is sent as legacy Word.
		if ("PDF".equals(m_strFileType)) {
			intent.setDataAndType(
					Uri.fromFile(new File(m_strFileName)),
					"application/pdf");
		} else if (m_strFileName.contains(".docx")) {
			intent.setDataAndType(Uri.fromFile(new File(m_strFileName)),
					"application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		} else {
			intent.setDataAndType(
					Uri.fromFile(new File(m_strFileName)), "application/msword");
		}
		try {
			m_Activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
		super.run();
	}

}
