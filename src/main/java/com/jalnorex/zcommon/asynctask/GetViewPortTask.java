/*
 * Fetches viewport configuration on a worker thread and loads the parsed JSON array into the
 * application's viewport holder via parseViewport. A code reply or an empty reply produces a toast
 * and loads nothing.
 */
package com.jalnorex.zcommon.asynctask;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnorex.zcommon.exception.Exp;
import com.jalnorex.zcommon.pub.ApplicationBase;
import com.jalnorex.zcommon.struct.AppHttpReqParam;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jalnorex.zcommon.util.HttpUtil;

public class GetViewPortTask extends AsyncTask<AppHttpReqParam,Integer,String>
{
	private ApplicationBase m_Application;
	private String m_sServiceNo;
	private String m_sUrl;
	private String m_sParams;
	
	@Override
	protected String doInBackground(AppHttpReqParam... params) 
	{
		String sResult;
		
		this.m_Application=params[0].getContext();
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
			// The comparison matches only the exact text "101000". That reply toasts Exp's message
			// for the code and returns, so parseViewport is skipped.
			if(sResult.equals(String.valueOf(101000)))
			{
				Toast.makeText(this.m_Application,Exp.getExpMessage(101000),Toast.LENGTH_SHORT).show();				
				return;
			}
			else
			{
				// Any other non-empty reply is parsed as JSON array text and handed whole to
				// parseViewport.
				JSONArray jsonArry=JSON.parseArray(sResult);
				this.m_Application.getViewPortCfg().parseViewport(jsonArry);				
			}
		}
		else
		{			
			Toast.makeText(this.m_Application,"未获取到实体配置信息",Toast.LENGTH_SHORT).show();			
		}		
	}

}
