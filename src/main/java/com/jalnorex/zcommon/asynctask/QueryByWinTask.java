/*
 * Posts the request to its URL in the background and forwards the reply to the activity. When the
 * service number is 10200003 the reply is reformatted first. For the network-failure marker it
 * shows a short toast with the matching exception message instead. An empty reply, or a
 * reformatted result that comes out empty, is dropped and the activity is not called.
 */
package com.jalnorex.zcommon.asynctask;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalnorex.zcommon.activity.ActivityBase;
import com.jalnorex.zcommon.exception.Exp;
import com.jalnorex.zcommon.struct.ActivityHttpReqParam;
import com.jalnorex.zcommon.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryByWinTask extends AsyncTask<ActivityHttpReqParam, Integer, String>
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
        // Nothing is reported for an empty reply.
        if (sResult.length() > 0)
        {
            if (sResult.equals(String.valueOf(101000)))
            {
                Toast.makeText(m_Activity, Exp.getExpMessage(101000), Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Only this service number's reply is reformatted. Every other reply is passed on
                // as raw text.
                if (m_sServiceNo.equals("10200003"))
                {
                    sResult = parseResultQueryByWin(sResult);
                }
                
                if (sResult.length() > 0)
                {
                    m_Activity.doAsyncTask(m_sServiceNo, sResult, null);
                }
            }
        }
    }
    
    /**
     * 解析地图窗口查询返回的要素数据
     */
    private String parseResultQueryByWin(String sResult)
    {
        // Each feature becomes "id,minor,map,x,y,note", where x and y are the first two entries of
        // coor. Features are joined by ';' with no trailing separator.
        String sResultFeat = "";
        
        try
        {
            JSONArray jArry = new JSONArray(sResult);
            
            for (int i = 0; i < jArry.length(); i++)
            {
                JSONObject jo = jArry.optJSONObject(i);
                
                String id = jo.optString("id");
                String minor = jo.optString("minor");
                String map = jo.optString("map");
                JSONArray jaCoor = jo.optJSONArray("coor");
                // A missing coor array is replaced by an empty one, so optDouble returns NaN for
                // both coordinates instead of failing.
                if (jaCoor == null)
                {
                    jaCoor = new JSONArray();
                }
                String note = jo.optString("note");
                
                sResultFeat += id + "," + minor + "," + map + "," + jaCoor.optDouble(0) + "," + jaCoor.optDouble(1) + "," + note;
                if (i != jArry.length() - 1)
                {
                    sResultFeat += ";";
                }
            }
        }
        catch (JSONException e)
        {
            // A reply that is not a JSON array yields an empty string, so onPostExecute reports
            // nothing.
            e.printStackTrace();
        }
        
        return sResultFeat;
    }
}
