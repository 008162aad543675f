/*
 * Holds the field-value list loaded from service 10200002, queried with major 99 and minor 6. init
 * resolves the URL and starts a GetFldValTask. parseFldvalue fills the list from a JSON array
 * reply, then increments the application's counter and sets its field-value-finished flag. The
 * list starts empty in the constructor.
 */
package com.jalnorex.zcommon.cfg;

import com.jalnorex.zcommon.asynctask.GetFldValTask;
import com.jalnorex.zcommon.pub.ApplicationBase;
import com.jalnorex.zcommon.struct.AppHttpReqParam;
import com.jalnorex.zcommon.struct.FldValue;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FldValCfg implements Serializable
{
    private static final long serialVersionUID = 8456361132572234875L;
    
    private List<FldValue>   m_listFldVal = null;
    private ApplicationBase  m_Application;
    private ServiceCfg       m_ServiceCfg;   //标准化服务配置文件管理类
    
    public FldValCfg(ApplicationBase application, ServiceCfg svrcfg, boolean autoInit)
    {
        m_Application = application;
        m_ServiceCfg = svrcfg;
        m_listFldVal = new ArrayList<FldValue>();
        if(autoInit)
            init();
    }
    
    public void init()
    {
        String sUrl = m_ServiceCfg.getServiceUrl("10200002");
        // Rows come ordered by table, column, then display order.
        String sParams = "_major=99&_minor=6&_exp=id>0 order by tabname,colname,disporder";
        
        AppHttpReqParam param = new AppHttpReqParam(m_Application, "10200002",
                sUrl, sParams);
        
        GetFldValTask task = new GetFldValTask();
        task.execute(param);
    }
    
    public List<FldValue> getFldValList()
    {
        return m_listFldVal;
    }
    
    public void setFldValList(List<FldValue> listFldVal)
    {
        m_listFldVal = listFldVal;
    }
    
    /**
     * 在列表中增加一项
     * @param fldValue
     */
    public void appendAFldVal(FldValue fldValue)
    {
        // Appends with no duplicate check.
        m_listFldVal.add(fldValue); 
    }
    
    public void parseFldvalue(JSONArray ja)
    {
        try
        {
            // An empty array returns before the counter and finished flag are updated, as in
            // FldCfg.parseFld.
            if (ja.isEmpty())
            {
                return;
            }
            
            // Each element is cast to a fastjson JSONObject. A missing disporder reads as 0, and
            // missing strings read as null.
            for (Object object : ja)
            {
                JSONObject jo = (JSONObject)object;
                
                FldValue fv = new FldValue();
                
                fv.setSys(jo.getString("sys"));
                fv.setTabName(jo.getString("tabname"));
                fv.setColName(jo.getString("colname"));
                fv.setDbValue(jo.getString("dbvalue"));
                fv.setDispc(jo.getString("dispc"));
                fv.setDispe(jo.getString("dispe"));
                fv.setDispOrder(jo.getIntValue("disporder"));
                
                appendAFldVal(fv);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
        // Reached after a full loop or a JSON error, so the values parsed before an error are kept
        // and the step is still marked done.
        m_Application.addSSCount();
        m_Application.setFldValFinishedFlag(true);
    }
}
