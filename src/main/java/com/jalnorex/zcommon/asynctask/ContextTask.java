/*
 * Sends a POST for a plain context on a worker thread and returns the reply text to onPostExecute
 * on the UI thread.
 */
package com.jalnorex.zcommon.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.jalnorex.zcommon.struct.ContextHttpReqParam;
import com.jalnorex.zcommon.util.HttpUtil;

public class ContextTask extends AsyncTask<ContextHttpReqParam,Integer,String>
{

	private Context m_Context;
	private String m_sServiceNo;
	private String m_sUrl;
	private String m_sParams;
	
	@Override
	protected String doInBackground(ContextHttpReqParam... params) 
	{
		String sResult;
		
		// The context, service number, URL and body all come from the first parameter, and the
		// charset name passed to callByPost is UTF-8.
		this.m_Context=params[0].getContext();
		this.m_sServiceNo=params[0].getServiceNo();
		this.m_sUrl=params[0].getUrl();
		this.m_sParams=params[0].getParams();
		
		sResult=HttpUtil.callByPost(this.m_sUrl,this.m_sParams,"UTF-8");
		
		return sResult;
	}
	
	@Override
	protected void onPostExecute(String sResult)
	{
		if(sResult.length()>0)
		{
			
		}
		else
		{			
			
		}		
	}
}
