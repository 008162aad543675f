/*
 * Runs one of three kinds of network work off the UI thread: uploading files, downloading files,
 * or a bare POST. The integer flag in the request parameter chooses which, and the outcome goes
 * back to the calling activity. doInBackground copies the first parameter's fields into instance
 * fields, runs the matching worker and returns its raw text. onPostExecute then runs on the UI
 * thread and switches on the same flag to pick the matching parser. The upload and download
 * workers join per-file results with a trailing ';', which their parsers strip. Each parser
 * reports through the activity's doAsyncTask, keyed by the service number.
 */
package com.jalnorex.zcommon.asynctask;

import android.os.AsyncTask;

import com.jalnorex.zcommon.activity.ActivityBase;
import com.jalnorex.zcommon.struct.FileUpDownReqParam;
import com.jalnorex.zcommon.util.FileUtil;
import com.jalnorex.zcommon.util.HttpUtil;
import com.jalnorex.zcommon.util.ValueUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaDealTask extends AsyncTask<FileUpDownReqParam, Integer, String>
{
    private ActivityBase m_Activity;
    private String m_sServiceNo;
    private String m_sUrl;
    private String[] m_arrFilePaths; // 多文件路径
    /**
     * Operation selector read from the request: 1 and 3 upload, 2 and 5 to 11 download, and 4 and
     * 12 post a request. Any other value leaves the result empty, and onPostExecute then does
     * nothing.
     */
    private int m_iFlag;
    
    @Override
    protected String doInBackground(FileUpDownReqParam... params)
    {
        // Only the first parameter is used. Its fields are stored so that onPostExecute, which
        // receives only the string result, can still reach the activity, the service number and
        // the flag.
        m_Activity = params[0].getContext();
        m_sServiceNo = params[0].getServiceNo();
        m_sUrl = params[0].getUrl();
        m_arrFilePaths = params[0].getFilePath();
        m_iFlag = params[0].getFlag();
        
        // Stays empty for a flag outside 1 to 12.
        String sResult = "";
        
        switch (m_iFlag)
        {
            case 1:
                sResult = doUpLoad();
                break;
            case 2:
                sResult = doDownLoad();
                break;
            case 3:
                sResult = doUpLoad();
                break;
            case 4:
                sResult = requestDeal();
                break;
            case 5:
                sResult = doDownLoad();
                break;
            case 6:
                sResult = doDownLoad();
                break;
            case 7:
                sResult = doDownLoad();
                break;
            case 8:
                sResult = doDownLoad();
                break;
            case 9:
                sResult = doDownLoad();
                break;
            case 10:
                sResult = doDownLoad();
                break;
            case 11:
                sResult = doDownLoad();
                break;
            case 12:
                sResult = requestDeal();
                break;
        }
        
        return sResult;
    }
    
    @Override
    protected void onPostExecute(String result)
    {
        // Must mirror the switch in doInBackground so each result is parsed by the parser that
        // matches the worker that produced it.
        switch (m_iFlag)
        {
            case 1:
                dealUpLoadResult(result);
                break;
            case 2:
                dealDownLoadResult(result);
                break;
            case 3:
                dealUpLoadResult(result);
                break;
            case 4:
                dealRequestResult(result);
                break;
            case 5:
                dealDownLoadResult(result);
                break;
            case 6:
                dealDownLoadResult(result);
                break;
            case 7:
                dealDownLoadResult(result);
                break;
            case 8:
                dealDownLoadResult(result);
                break;
            case 9:
                dealDownLoadResult(result);
                break;
            case 10:
                dealDownLoadResult(result);
                break;
            case 11:
                dealDownLoadResult(result);
                break;
            case 12:
                dealRequestResult(result);
                break;
        }
    }

    /**
     * Uploads each path in turn and concatenates every upload's result text with a trailing ';',
     * so two files give "r1;r2;". An exception stops the loop and its message is appended in the
     * same form, keeping the results already gathered.
     */
    private String doUpLoad()
    {
        String sResult = "";
        
        try
        {
            for (String sFilePath : m_arrFilePaths)
            {
                sResult += FileUtil.upLoadFile(m_sUrl, sFilePath).getResult() + ";";
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            sResult += e.getMessage() + ";";
        }
        
        return sResult;
    }
    
    /**
     * Calls FileUtil.downloadFile for each path with the shared URL. Only the paths whose call
     * returned true are listed, each followed by ';'. If none succeed the result is empty.
     */
    private String doDownLoad()
    {
        String sResult = "";
        
        for (String sFilePath : m_arrFilePaths)
        {
            if (FileUtil.downloadFile(sFilePath, m_sUrl))
            {
                sResult += sFilePath + ";";
            }
        }
        
        return sResult;
    }
    
    /**
     * Posts an empty body to the URL with UTF-8 encoding and returns the reply unchanged.
     */
    private String requestDeal()
    {
        String sResult = HttpUtil.callByPost(m_sUrl, "", "UTF-8");
        
        return sResult;
    }
    
    /**
     * Turns the ';'-joined upload replies into flag "0" with "id,filename,title" entries joined by
     * ';', or into flag "1" with an error message. Each entry must be a JSON array whose first
     * object carries ret, id, filename and title. The first failing entry stops the loop.
     */
    private void dealUpLoadResult(String sResult)
    {
        String sFlag = "0";
        String sMsg = "";
        
        if (ValueUtil.isEmpty(sResult))
        {
            m_Activity.doAsyncTask(m_sServiceNo, "1", "后台服务处理失败");
            return;
        }
        
        // Drops the trailing ';' added by doUpLoad. The empty check above keeps this from running
        // on an empty string.
        sResult = sResult.substring(0, sResult.length() -1);
        
        // A result of just ";" becomes empty here and is reported as a failure.
        if (sResult.length() > 0)
        {
            try
            {
                String[] sTemps = sResult.split(";");
                
                for (String sTemp : sTemps)
                {
                    // A reply equal to 101000 is treated as a failed network request.
                    if (sTemp.equals(String.valueOf(101000)))
                    {
                        sFlag = "1";
                        sMsg = "网络请求失败";
                        break;
                    }
                    
                    JSONArray jArry = new JSONArray(sTemp);
                    JSONObject jo = jArry.optJSONObject(0);
                    String ret = jo.optString("ret");
                    String id = jo.optString("id");
                    String filename = jo.optString("filename");
                    String title = jo.optString("title");
                    
                    // Any ret other than "1" counts as success, including a missing key, which
                    // optString reads as "".
                    if (ret.equals("1"))
                    {
                        sFlag = "1";
                        sMsg = "后台服务处理失败";
                        break;
                    }
                    else
                    {
                        // Example: entries {id 5, filename a.jpg, title t} and {id 6, filename
                        // b.jpg, title u} build "5,a.jpg,t;6,b.jpg,u;".
                        sMsg += id + "," + filename + "," + title + ";";
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                sFlag = "1";
                // On malformed JSON, the stripped raw result becomes the message.
                sMsg = sResult;
            }
        }
        else
        {
            sFlag = "1";
            sMsg = "后台服务处理失败";
        }
        // On success each entry left a trailing ';', which is trimmed here. Failure messages are
        // passed on whole.
        if (sFlag.equals("0")) 
        {
            sMsg = sMsg.substring(0, sMsg.length() - 1);
        }
        
        m_Activity.doAsyncTask(m_sServiceNo, sFlag, sMsg);
    }
    
    /**
     * Reports the ';'-joined list of successful paths, minus its trailing ';', as the second
     * argument with a null message. An empty result is passed on as is.
     */
    private void dealDownLoadResult(String sResult)
    {
        if (!ValueUtil.isEmpty(sResult))
        {
            sResult = sResult.substring(0, sResult.length() -1);
        }
        
        m_Activity.doAsyncTask(m_sServiceNo, sResult, null);
    }
    
    /**
     * Checks the reply of a bare request. Success gives flag "0" with an empty message. Flag "1"
     * is set for an empty reply, the network-failure marker, ret "1" in the first object, or
     * unparsable JSON; in the JSON case the raw reply becomes the message.
     */
    private void dealRequestResult(String sResult)
    {
        String sFlag = "0";
        String sMsg = "";
        
        if (sResult.length() > 0)
        {
            try
            {
                if (sResult.equals(String.valueOf(101000)))
                {
                    sFlag = "1";
                    sMsg = "网络请求失败";
                }
                else
                {
                    JSONArray jArry = new JSONArray(sResult);
                    JSONObject jo = jArry.optJSONObject(0);
                    String ret = jo.optString("ret");
                    String id = jo.optString("id");
                    
                    if (ret.equals("1"))
                    {
                        sFlag = "1";
                        sMsg = "后台服务处理失败";
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                sFlag = "1";
                sMsg = sResult;
            }
        }
        else
        {
            sFlag = "1";
            sMsg = "后台服务处理失败";
        }
        
        m_Activity.doAsyncTask(m_sServiceNo, sFlag, sMsg);
    }
}
