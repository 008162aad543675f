/*
 * Holds the field list loaded from service 10200002, queried with major 99 and minor 5 and ordered
 * by table name and display order. init resolves the URL and starts a GetFldTask. parseFld fills
 * the list from a JSON array reply, then increments the application's counter and sets its
 * field-finished flag. The list starts empty in the constructor, so it is not null unless
 * setFldList replaces it with null.
 */
package com.jalnorex.zcommon.cfg;

import com.jalnorex.zcommon.asynctask.GetFldTask;
import com.jalnorex.zcommon.pub.ApplicationBase;
import com.jalnorex.zcommon.pub.CxMath;
import com.jalnorex.zcommon.struct.AppHttpReqParam;
import com.jalnorex.zcommon.struct.Fld;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FldCfg implements Serializable
{
    private static final long serialVersionUID = -4444204597585237388L;
    
    private List<Fld>   m_listFld = null;
    private ApplicationBase  m_Application;
    private ServiceCfg     m_ServiceCfg;   //标准化服务配置文件管理类
    
    
    public FldCfg(ApplicationBase application, ServiceCfg svrcfg, boolean autoInit)
    {
        m_Application = application;
        m_ServiceCfg = svrcfg;
        m_listFld = new ArrayList<Fld>();
        // With autoInit false, the caller must call init itself to start the load.
        if(autoInit)
            init();
    }
    
    public void init()
    {
        String sUrl = m_ServiceCfg.getServiceUrl("10200002");
        String sParams = "_major=99&_minor=5&_exp=id>0 order by tabname, disporder";
        
        AppHttpReqParam param = new AppHttpReqParam(m_Application, "10200002",
                sUrl, sParams);
        
        GetFldTask task = new GetFldTask();
        task.execute(param);
    }
    
    public List<Fld> getFldList()
    {
        return m_listFld;
    }
    
    public void setFldList(List<Fld> listFld)
    {
        m_listFld = listFld;
    }
    
    /**
     * 在列表中增加一项
     * @param fld
     */
    public void appendAFld(Fld fld)
    {
        // Appends with no duplicate check.
        m_listFld.add(fld); 
    }
    
    /**
     * 解析字段配置的返回结果数据
     * @param ja
     */
    public void parseFld(JSONArray ja)
    {
        try
        {
            // Unlike EntityCfg.parseEntity, an empty array returns before the counter and finished
            // flag are updated. Code waiting on that flag is therefore not told this step is done.
            if (ja.isEmpty())
            {
                return;
            }
            
            for (Object object : ja)
            {
                JSONObject jo = (JSONObject)object;
                
                Fld fld = new Fld();
                
                fld.setSys(jo.getString("sys"));
                fld.setTabName(jo.getString("tabname"));
                fld.setColName(jo.getString("colname"));
                fld.setNamec(jo.getString("namec"));
                fld.setNamee(jo.getString("namee"));
                // fastjson's getIntValue reads a missing integer key as 0, and getString reads a
                // missing key as null.
                fld.setIsNum(jo.getIntValue("isnum"));
                fld.setDispOrder(jo.getIntValue("disporder"));
                fld.setDispType(jo.getIntValue("disptype"));
                fld.setNewEdit(jo.getIntValue("newedit"));
                fld.setEditable(jo.getIntValue("editable"));
                fld.setNullable(jo.getIntValue("nullable"));
                fld.setDisprows(jo.getIntValue("disprows"));
                // ismcard is read as a string and converted with CxMath.getInteger, unlike the
                // other integer columns.
                fld.setIsMCard(CxMath.getInteger(jo.getString("ismcard")));
                
                appendAFld(fld);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
        // Reached after a full loop or a JSON error, so the fields parsed before an error are kept
        // and the step is still marked done.
        m_Application.addSSCount();
        m_Application.setFldFinishedFlag(true);
    }
}
