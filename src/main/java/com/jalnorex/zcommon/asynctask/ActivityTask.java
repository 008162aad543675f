/*
 * Posts a request for an activity on a worker thread, then, back on the UI thread, passes a
 * non-empty reply and the service number to that activity's doAsyncTask. An empty reply shows a
 * fixed short toast instead.
 */
package com.jalnorex.zcommon.asynctask;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnorex.zcommon.activity.ActivityBase;
import com.jalnorex.zcommon.struct.ActivityHttpReqParam;
import com.jalnorex.zcommon.util.HttpUtil;

public class ActivityTask extends AsyncTask<ActivityHttpReqParam,Integer,String>
{
	private ActivityBase m_Activity;
	private String m_sServiceNo;
	private String m_sUrl;
	private String m_sParams;
	
	@Override
	protected String doInBackground(ActivityHttpReqParam... params) 
	{
		String sResult;
		
		// Only the first parameter object is read. The fields are filled here because
		// onPostExecute runs afterwards and reads them.
		this.m_Activity=params[0].getContext();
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
			this.m_Activity.doAsyncTask(this.m_sServiceNo,sResult,null);
		}
		else
		{			
			Toast.makeText(this.m_Activity,"未查询到相应信息",Toast.LENGTH_SHORT).show();			
		}		
	}


}
