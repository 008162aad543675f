/*
 * Builds the app's shared configuration objects when the process starts and hands them out through
 * getters. onCreate saves the application context in a static field and creates the init, service
 * and menu configs. It then uses the init config's entries either to pick which other configs to
 * build or to run initSysCache instead. Each later config receives this object and the service
 * config. The finished flags and the counter are only stored here, for other code to set and read.
 */
package com.jalnorex.zcommon.pub;

import android.app.Application;
import android.content.Context;

import com.jalnorex.zcommon.cfg.EntityCfg;
import com.jalnorex.zcommon.cfg.FldCfg;
import com.jalnorex.zcommon.cfg.FldValCfg;
import com.jalnorex.zcommon.cfg.InitCfg;
import com.jalnorex.zcommon.cfg.LayerCfg;
import com.jalnorex.zcommon.cfg.MaparaCfg;
import com.jalnorex.zcommon.cfg.MenuCfg;
import com.jalnorex.zcommon.cfg.ServiceCfg;
import com.jalnorex.zcommon.cfg.SysCacheCfg;
import com.jalnorex.zcommon.cfg.SysCfg;
import com.jalnorex.zcommon.cfg.UserCfg;
import com.jalnorex.zcommon.cfg.ViewPortCfg;

public class ApplicationBase extends Application {
	/**
	 * Static so getContext needs no instance; it is null until onCreate runs.
	 */
	private static Context m_Context;
	
	private InitCfg m_InitCfg;
	private ServiceCfg m_ServiceCfg;
	
	private MenuCfg m_MenuCfg; 
	private SysCfg m_SysCfg;
	private EntityCfg m_EntityCfg;
	private FldCfg m_FldCfg;
	private FldValCfg m_FldValCfg;
	private LayerCfg m_LayerCfg;
	private UserCfg m_UserCfg;
	private MaparaCfg m_MaparaCfg;
	private ViewPortCfg m_ViewPortCfg;
	private SysCacheCfg m_SysCacheCfg;
	
	private int m_iSSCount = 0;
	
	/** 标记标准实体初始化情况的变量*/
	private boolean m_bEntityFinished = false;
	private boolean m_bSyscfgFinished = false;
	private boolean m_bFldFinished = false;
	private boolean m_bFldValFinished = false;
	private boolean m_bLayerFinished = false;
		
	/** 标记系统实体初始化情况的变量*/
	private boolean m_bUserFinished = false;
	private boolean m_bMaparaFinished = false;
	private boolean m_bViewPortFinished = false;
	private boolean m_bSysCacheFinished = false;
	

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before any config is built, since the first three configs take it as their argument.
		m_Context = getApplicationContext();		
		try {
			
			m_InitCfg = new InitCfg(m_Context);
			// Created before the other configs because each of them takes it in its constructor.
			m_ServiceCfg = new ServiceCfg(m_Context);
			m_MenuCfg = new MenuCfg(m_Context);
			
			// With an empty init config only these three configs exist, and every other config
			// getter returns null.
			if (m_InitCfg.size() != 0) {
				// If "syscache" is false, each config is built only when its own entry is true,
				// with true as the last argument; for example fld=true and layer=false yields a
				// FldCfg while getLayerCfg stays null.
				if (!m_InitCfg.valueof("syscache")) {					
					if (m_InitCfg.valueof("syscfg")) m_SysCfg = new SysCfg(this, m_ServiceCfg, true);
					if (m_InitCfg.valueof("entity")) m_EntityCfg = new EntityCfg(this, m_ServiceCfg, true);
					if (m_InitCfg.valueof("fld")) m_FldCfg = new FldCfg(this, m_ServiceCfg, true);
					if (m_InitCfg.valueof("fldvalue")) m_FldValCfg = new FldValCfg(this, m_ServiceCfg, true);
					if (m_InitCfg.valueof("layer")) m_LayerCfg = new LayerCfg(this, m_ServiceCfg, true);
					if (m_InitCfg.valueof("mapara")) m_MaparaCfg = new MaparaCfg(this, m_ServiceCfg, true);
					if (m_InitCfg.valueof("sysuser")) m_UserCfg = new UserCfg(this, m_ServiceCfg, true);
					if (m_InitCfg.valueof("viewport")) m_ViewPortCfg = new ViewPortCfg(this, m_ServiceCfg, true);				
				} else {
					initSysCache();
				}
			}
		} catch (Exception e) {
			// A failing constructor is printed and swallowed: configs built before it stay set,
			// later ones stay null, and startup continues.
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds every config with false as the last argument; SysCacheCfg is created only here, so
	 * getSysCacheCfg is null whenever this path is not taken.
	 */
	private void initSysCache() {
		
		m_SysCfg = new SysCfg(this, m_ServiceCfg, false);
		m_EntityCfg = new EntityCfg(this, m_ServiceCfg, false);
		m_FldCfg = new FldCfg(this, m_ServiceCfg, false);
		m_FldValCfg = new FldValCfg(this, m_ServiceCfg, false);
		m_LayerCfg = new LayerCfg(this, m_ServiceCfg, false);
		m_MaparaCfg = new MaparaCfg(this, m_ServiceCfg, false);
		m_UserCfg =new UserCfg(this, m_ServiceCfg, false);
		m_ViewPortCfg = new ViewPortCfg(this, m_ServiceCfg, false);
		m_SysCacheCfg = new SysCacheCfg(this, m_ServiceCfg, false);

	}
	
	public static Context getContext() {
		return m_Context;
	}
	public InitCfg getInitCfg() {
		return m_InitCfg;
	}

	public ServiceCfg getServiceCfg() {
		return m_ServiceCfg;
	}
	public MenuCfg getMenuCfg() {
		return m_MenuCfg;
	}

	/**
	 * This and the other config getters return null for any config that onCreate did not build.
	 */
	public SysCfg getSysCfg() {
		return m_SysCfg;
	}
	
	public EntityCfg getEntityCfg() {
		return m_EntityCfg;
	}

	public FldCfg getFldCfg() {
		return m_FldCfg;
	}
	
	public FldValCfg getFldValCfg() {
		return m_FldValCfg;
	}
	
	public LayerCfg getLayerCfg() {
		return m_LayerCfg;
	}

	public UserCfg getUserCfg() {
		return m_UserCfg;
	}
	
	public MaparaCfg getMaparaCfg() {
		return m_MaparaCfg;
	}

	public ViewPortCfg getViewPortCfg() {
		return m_ViewPortCfg;
	}
	
	public SysCacheCfg getSysCacheCfg() {
		return m_SysCacheCfg;
	}

	/**
	 * Finished flags start false and change only through these setters; this class never reads
	 * them itself.
	 */
	public void setEntityFinishedFlag(boolean bFlag) {
		m_bEntityFinished = bFlag;
	}
	
	public boolean getEntityFinishedFlag() {
		return m_bEntityFinished;
	}
	
	public void setSyscfgFinishedFlag(boolean bFlag) {
		m_bSyscfgFinished = bFlag;
	}
	
	public boolean getSyscfgFinishedFlag() {
		return m_bSyscfgFinished;
	}
	
	public void setFldFinishedFlag(boolean bFlag) {
		m_bFldFinished = bFlag;
	}
	public boolean getFldFinishedFlag() {
		return m_bFldFinished;
	}
	
	public void setFldValFinishedFlag(boolean bFlag) {
		m_bFldValFinished = bFlag;
	}
	public boolean getFldValFinishedFlag() {
		return m_bFldValFinished;
	}
	
	public void setLayerFinishedFlag(boolean bFlag) {
		m_bLayerFinished = bFlag;
	}
	public boolean getLayerFinishedFlag() {
		return m_bLayerFinished;
	}
	
	public void setUserFinishedFlag(boolean bFlag) {
		m_bUserFinished = bFlag;
	}
	public boolean getUserFinishedFlag() {
		return m_bUserFinished;
	}
	
	public void setMaparaFinishedFlag(boolean bFlag) {
		m_bMaparaFinished = bFlag;
	}
	public boolean getMaparaFinishedFlag() {
		return m_bMaparaFinished;
	}
	
	public void setViewPortFinishedFlag(boolean bFlag) {
		m_bViewPortFinished = bFlag;
	}
	public boolean getViewPortFinishedFlag() {
		return m_bViewPortFinished;
	}
	
	public void setSysCacheFinishedFlag(boolean bFlag) {
		m_bSysCacheFinished = bFlag;
	}
	public boolean getSysCacheFinishedFlag() {
		return m_bSysCacheFinished;
	}
	
	public int getSSCount() {
		return m_iSSCount;
	}
	public void addSSCount() {
		m_iSSCount++;
	}
}
