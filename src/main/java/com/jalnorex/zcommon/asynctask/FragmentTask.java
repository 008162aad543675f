/*
 * Runs the same POST flow for a fragment. A non-empty reply goes to the fragment's doAsyncTask
 * together with the service number, and an empty reply is dropped without any message.
 */
package com.jalnorex.zcommon.asynctask;

import android.os.AsyncTask;

import com.jalnorex.zcommon.activity.CxFragment;
import com.jalnorex.zcommon.struct.FragmentHttpReqParam;
import com.jalnorex.zcommon.util.HttpUtil;

public class FragmentTask extends AsyncTask<FragmentHttpReqParam,Integer,String>
{
	private CxFragment m_Fragment;
	private String m_sServiceNo;
	private String m_sUrl;
	private String m_sParams;
	
	@Override
	protected String doInBackground(FragmentHttpReqParam... params) 
	{
		String sResult;
		
		// The body is read before the URL here, which changes nothing, because callByPost runs
		// only after all four fields are set.
		this.m_Fragment=params[0].getFragment();
		this.m_sServiceNo=params[0].getServiceNo();
		this.m_sParams=params[0].getParams();
		this.m_sUrl=params[0].getUrl();
		
		sResult=HttpUtil.callByPost(this.m_sUrl,this.m_sParams,"UTF-8");
		
		return sResult;
	}
	
	@Override
	protected void onPostExecute(String sResult)
	{
		super.onPostExecute(sResult);
		if(sResult.length()>0)
		{
			this.m_Fragment.doAsyncTask(this.m_sServiceNo,sResult,null);
		}		
	}

}
