/*
 * Reads menu groups from the XML resource assets/cfg/menu_cfg.xml into a map from group name to
 * its list of menus. The constructor opens the resource through the class loader and, when it
 * exists, initMenuCfg walks the pull-parser events. Each menus start tag is handed to
 * parseMenuCfg, which consumes events up to the matching end tag and stores that group. A missing
 * resource leaves the map empty.
 */
package com.jalnorex.zcommon.cfg;

import android.content.Context;
import android.util.Xml;

import com.jalnorex.zcommon.struct.Menu;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MenuCfg implements Serializable {
	
	private static final long serialVersionUID = -520341960451396665L;

	private HashMap<String, List<Menu>> m_listMenu = null;
	
	
	public MenuCfg(Context context) {
		m_listMenu = new HashMap<String, List<Menu>>();
		
		InputStream inputStream = context.getClass().getClassLoader().getResourceAsStream("assets/cfg/menu_cfg.xml");
		if(inputStream != null) {
			initMenuCfg(inputStream);
		}
	}
	
	private void initMenuCfg(InputStream inputStream) {
		XmlPullParser pullParserCommon = Xml.newPullParser();
		try {
			pullParserCommon.setInput(inputStream, "UTF-8");
			int event = pullParserCommon.getEventType();
			while(event != XmlPullParser.END_DOCUMENT ){
			
				switch(event) {
				case XmlPullParser.START_TAG:
					// Matched here without regard to case, while parseMenuCfg matches the menus
					// and menu tags case-sensitively.
					if("menus".equalsIgnoreCase(pullParserCommon.getName())) {
						parseMenuCfg(pullParserCommon);
					}
					break;
				}
				event = pullParserCommon.next();
			}
			inputStream.close();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void parseMenuCfg(XmlPullParser pullParserCommon) {
		List<Menu> listmenu = new ArrayList<Menu>();
		
		// The group key is the name attribute of the menus tag. A second group with the same name
		// replaces the first, and an absent attribute gives a null key.
		String group = pullParserCommon.getAttributeValue(null, "name");
		try {
			while(true) {
				pullParserCommon.next();
				int event = pullParserCommon.getEventType();
				if((event == XmlPullParser.END_TAG && pullParserCommon.getName().equals("menus"))||(event == XmlPullParser.END_DOCUMENT))
					break;
				
				if(event == XmlPullParser.START_TAG && pullParserCommon.getName().equals("menu")) {
					Menu subMenu = new Menu();
					subMenu.setId(pullParserCommon.getAttributeValue(null, "id"));
					subMenu.setName(pullParserCommon.getAttributeValue(null, "name"));
					subMenu.setResType(pullParserCommon.getAttributeValue(null, "restype"));
					subMenu.setRes(pullParserCommon.getAttributeValue(null, "res"));
					subMenu.setTargetType(pullParserCommon.getAttributeValue(null, "targettype"));
					subMenu.setTarget(pullParserCommon.getAttributeValue(null, "target"));
				
					listmenu.add(subMenu);
				}
				
			}
			// Stored only once the closing tag or the end of the document is reached, so a parse
			// error partway through a group drops that group.
			m_listMenu.put(group, listmenu);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	public HashMap<String, List<Menu>> getMenus() {
		return m_listMenu;
	}
}
