package com.jalnorex.zcommon.cfg;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Start-up switches read from assets/cfg/init_cfg.xml: each {@code <item name="..." value="true|false"/>}
 * tells ApplicationBase whether to build that config. If the file is absent the map stays empty.
 */
public class InitCfg implements Serializable {

	private static final long serialVersionUID = 3086225931846404671L;

	private HashMap<String, Boolean> m_mapInit = new HashMap<String, Boolean>();

	public InitCfg(Context context) throws IOException, XmlPullParserException {
		InputStream inputStream = context.getClass().getClassLoader().getResourceAsStream(FilePathCfg.INIT_CFG);
		if (inputStream == null) {
			return;
		}
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(inputStream, "UTF-8");
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
				m_mapInit.put(parser.getAttributeValue(null, "name"),
						Boolean.valueOf(parser.getAttributeValue(null, "value")));
			}
		}
		inputStream.close();
	}

	public int size() {
		return m_mapInit.size();
	}

	/**
	 * An absent key reads as false.
	 */
	public boolean valueof(String key) {
		Boolean value = m_mapInit.get(key);
		return value != null && value;
	}
}
