/*
 * Holds the entity list loaded from service 10200002, queried with major 99 and minor 4. init
 * resolves the URL through the service configuration and starts a GetEntityTask. parseEntity fills
 * the list from a JSON array reply, then increments the application's counter and sets its
 * entity-finished flag. The list starts empty in the constructor, so it is not null unless
 * setEntityList replaces it with null.
 */
package com.jalnorex.zcommon.cfg;

import com.jalnorex.zcommon.asynctask.GetEntityTask;
import com.jalnorex.zcommon.pub.ApplicationBase;
import com.jalnorex.zcommon.struct.AppHttpReqParam;
import com.jalnorex.zcommon.struct.Entity;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EntityCfg implements Serializable
{
    private static final long serialVersionUID = -5164660275648870930L;
    
    private List<Entity>   m_listEnt = null;
    private ApplicationBase  m_Application;
    private ServiceCfg     m_ServiceCfg;   //标准化服务配置文件管理类
    
    
    public EntityCfg(ApplicationBase application, ServiceCfg svrcfg, boolean autoInit)
    {
        m_Application = application;
        m_ServiceCfg = svrcfg;
        m_listEnt = new ArrayList<Entity>();
        // With autoInit false, the caller must call init itself to start the load.
        if(autoInit)
            init();
    }
    
    public void init()
    {
        String sUrl = m_ServiceCfg.getServiceUrl("10200002");
        String sParams = "_major=99&_minor=4&_exp=id>0";
        
        AppHttpReqParam param = new AppHttpReqParam(m_Application, "10200002",
                sUrl, sParams);
        
        GetEntityTask task = new GetEntityTask();
        task.execute(param);
    }
    
    public List<Entity> getEntityList()
    {
        return m_listEnt;
    }
    
    public void setEntityList(List<Entity> listEnt)
    {
        m_listEnt = listEnt;
    }
    
    /**
     * 在列表中增加一项
     * @param ent
     */
    public void appendAEntity(Entity ent)
    {
        // Appends with no duplicate check.
        m_listEnt.add(ent); 
    }
    
    public void parseEntity(JSONArray ja)
    {
        try
        {
            // An empty array returns early, after setting the counter and finished flag.
            if (ja.isEmpty())
            {
                m_Application.addSSCount();
                m_Application.setEntityFinishedFlag(true);
                return;
            }
            
            // Each element is cast to a fastjson JSONObject. A missing integer key reads as 0
            // through getIntValue, and a missing string reads as null.
            for (Object object : ja)
            {
                JSONObject jo = (JSONObject)object;
                
                Entity ent = new Entity();
                
                ent.setId(jo.getIntValue("id")); 
                ent.setName(jo.getString("name"));
                ent.setNamec(jo.getString("namec"));
                ent.setNamee(jo.getString("namee"));
                ent.setType(jo.getIntValue("type"));
                ent.setMajor(jo.getIntValue("major"));
                ent.setMinor(jo.getIntValue("minor"));
                ent.setDomain(jo.getIntValue("domain"));
                ent.setTabGrp(jo.getString("tabgrp"));
                ent.setTabAtt(jo.getString("tabatt"));
               
                appendAEntity(ent);
            }
        }
        catch (JSONException e)
        {
            // A JSON error keeps the entities parsed before it and still falls through to the
            // completion calls below.
            e.printStackTrace();
        }
        
        // The counter and flag are updated whether the loop finished or failed, so code waiting on
        // them learns this step is done either way.
        m_Application.addSSCount();
        m_Application.setEntityFinishedFlag(true);
    }
}
