/*
 * Posts the request's parameters to its URL off the UI thread. The JSON array reply is turned into
 * three ';'-separated columns for the activity: comma-joined ids, filenames and titles.
 * doInBackground saves the activity and service number from the first parameter so onPostExecute
 * can report through doAsyncTask. An empty reply, the network-failure marker or unparsable JSON
 * gives an empty result with an error message instead.
 */
package com.jalnorex.zcommon.asynctask;

import android.os.AsyncTask;

import com.jalnorex.zcommon.activity.ActivityBase;
import com.jalnorex.zcommon.struct.ActivityHttpReqParam;
import com.jalnorex.zcommon.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaQueryTask extends AsyncTask<ActivityHttpReqParam, Integer, String>
{
    private ActivityBase m_Activity;
    private String m_sServiceNo;
    private String m_sUrl;
    private String m_sParams;
    
    @Override
    protected String doInBackground(ActivityHttpReqParam... params)
    {
        m_Activity = params[0].getContext();
        m_sServiceNo = params[0].getServiceNo();
        m_sUrl = params[0].getUrl();
        m_sParams = params[0].getParams();
        
        String sResult = HttpUtil.callByPost(m_sUrl, m_sParams, "UTF-8");
        
        return sResult;
    }
    
    @Override
    protected void onPostExecute(String sResult)
    {
        String sMsg = "";
        
        if (sResult.length() > 0)
        {
            // The network-failure marker is reported at once and the method returns.
            if (sResult.equals(String.valueOf(101000)))
            {
                m_Activity.doAsyncTask(m_sServiceNo, "", "网络请求失败");
                return;
            }
            
            try
            {
                JSONArray jArry = new JSONArray(sResult);
                JSONObject jo;
                
                String sIds = "";
                String sFilenames = "";
                String sTitles = "";
                
                // Example: objects {id 1, filename a, title x} and {id 2, filename b, title y}
                // yield "1,2;a,b;x,y".
                for (int i = 0; i < jArry.length(); i++)
                {
                    jo = jArry.optJSONObject(i);
                    
                    sIds += jo.optString("id") + ",";
                    sFilenames += jo.optString("filename") + ",";
                    sTitles += jo.optString("title") + ",";
                }
                
                // Strips each column's trailing comma. An empty array leaves all three columns
                // empty, which gives ";;" with an empty message.
                if (sIds.length() > 0)
                {
                    sIds = sIds.substring(0, sIds.length() - 1);
                }
                if (sFilenames.length() > 0)
                {
                    sFilenames = sFilenames.substring(0, sFilenames.length() - 1);
                }
                if (sTitles.length() > 0)
                {
                    sTitles = sTitles.substring(0, sTitles.length() - 1);
                }
                
                sResult = sIds + ";" + sFilenames + ";" + sTitles;
            }
            catch (JSONException e)
            {
                // The error is reported here and the method returns, so the final report below is
                // skipped.
                sResult = "";
                sMsg = "未获取到多媒体数据";
                m_Activity.doAsyncTask(m_sServiceNo, "", "未获取到多媒体数据");
                e.printStackTrace();
                return;
            }
        }
        else
        {
            sResult = "";
            sMsg = "未获取到多媒体数据";
        }
        
        m_Activity.doAsyncTask(m_sServiceNo, sResult, sMsg);
    }
}
