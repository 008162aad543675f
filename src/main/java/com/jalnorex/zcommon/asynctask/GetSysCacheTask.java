/*
 * Loads all cached system configuration in one request. The reply is a JSON array whose first
 * object holds eight named arrays, and each array goes to the matching holder on the application
 * before the finished flag is set. The code reply, an empty reply and a parse failure each end in
 * a toast instead.
 */
package com.jalnorex.zcommon.asynctask;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnorex.zcommon.exception.Exp;
import com.jalnorex.zcommon.pub.ApplicationBase;
import com.jalnorex.zcommon.struct.AppHttpReqParam;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.jalnorex.zcommon.util.HttpUtil;

public class GetSysCacheTask extends AsyncTask<AppHttpReqParam,Integer,String>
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
			// A reply of exactly "101000" returns before the try block, so it neither parses nor
			// sets the finished flag.
			if(sResult.equals(String.valueOf(101000)))
			{
				Toast.makeText(this.m_Application,Exp.getExpMessage(101000),Toast.LENGTH_SHORT).show();				
				return;
			}
			
			try
			{
				// The expected shape is, for example, [{"entity":[...],"fld":[...],...}]. Only
				// element 0 is read, and any further elements are ignored.
				JSONArray jsonArry1=JSON.parseArray(sResult);
			
				if(jsonArry1.size()>0)
				{
					JSONObject jsonObject=jsonArry1.getJSONObject(0);
											
					// An empty first object, as in [{}], skips all eight loads.
					if(jsonObject.size()>0)
					{
						// The eight loads run in this fixed order. A JSONException raised during
						// any of them also reaches the catch below, and holders loaded before it
						// keep their data.
						this.m_Application.getEntityCfg().parseEntity(jsonObject.getJSONArray("entity"));
						this.m_Application.getFldCfg().parseFld(jsonObject.getJSONArray("fld"));
						this.m_Application.getFldValCfg().parseFldvalue(jsonObject.getJSONArray("fldvalue"));
						this.m_Application.getLayerCfg().parseLayer(jsonObject.getJSONArray("layer"));
						this.m_Application.getMaparaCfg().parseMapara(jsonObject.getJSONArray("mapara"));
						this.m_Application.getSysCfg().parseSyscfg(jsonObject.getJSONArray("syscfg"));
						this.m_Application.getUserCfg().parseUser(jsonObject.getJSONArray("user"));
						this.m_Application.getViewPortCfg().parseViewport(jsonObject.getJSONArray("viewport"));
					}
				}
			}
			catch(JSONException e)
			{
				// The stack trace is printed, and the same fixed toast as the empty-reply case is
				// shown before returning.
				e.printStackTrace();
				Toast.makeText(this.m_Application,"未获取到系统初始化数据",Toast.LENGTH_SHORT).show();
				return;
			}
			// The flag is set for any non-empty reply that is not the error code and parses,
			// even when it loaded nothing. A parse failure returns without setting it.
			this.m_Application.setSysCacheFinishedFlag(true);
		}
		else
		{			
			Toast.makeText(this.m_Application,"未获取到系统初始化数据",Toast.LENGTH_SHORT).show();			
		}		
	}
}
