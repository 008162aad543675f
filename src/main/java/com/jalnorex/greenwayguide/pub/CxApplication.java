/*
 * Holds process-wide settings in static fields. Constructing an instance loads a ServiceCfg from
 * the given context, and static accessors expose it along with map version and map configuration
 * strings that are set elsewhere.
 */
package com.jalnorex.greenwayguide.pub;

import android.content.Context;

import com.jalnorex.zcommon.cfg.ServiceCfg;

public final class CxApplication {

    private Context m_Context;

    //系统的配置参数
    private static ServiceCfg m_ServiceCfg;

    //客户端依赖的版本信息
    private static String m_mapVersion;
    //客户端依赖的地图配置信息
    private static String m_mapCfg;

    public CxApplication(Context context){
        this.m_Context = context;
        // If ServiceCfg construction throws, the trace is printed and getServiceCfg keeps its
        // earlier value, which is null if nothing was ever loaded.
        try{
            m_ServiceCfg = new ServiceCfg(m_Context);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static ServiceCfg getServiceCfg(){
        return m_ServiceCfg;
    }

    public static String getMapVersion(){
        return m_mapVersion;
    }
    public static void setMapVersion(String mapVersion){
        m_mapVersion = mapVersion;
    }
    public static String getMapCfg(){
        return m_mapCfg;
    }
    public static void setMapCfg(String mapCfg){
        m_mapCfg = mapCfg;
    }
}
