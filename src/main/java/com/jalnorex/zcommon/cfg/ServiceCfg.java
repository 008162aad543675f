/*
 * Loads server addresses and service definitions from assets/cfg/service_cfg.xml and builds
 * request URLs from them. The constructor parses the resource once: an ips block fills listIp and
 * marks the default address, which is also saved to shared preferences, and each service element
 * adds to listService. getServiceUrl finds a service by id, asks getServerAddr for the base
 * address of the ip id it names, then appends path, cmd and cmdargs. server can swap the scheme
 * and host for the app.server system property.
 */
package com.jalnorex.zcommon.cfg;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ServiceCfg implements Serializable{

	private static final long serialVersionUID = 1224619585497966524L;
	
	/**
	 * Transient, so an instance restored from serialization holds a null context.
	 */
	private transient Context m_Context = null;
	
	private List<Ip> listIp = null;
	private List<Service> listService = null;
	
	private Ip defaultIp = null;
	
	/**
	 * Only a failure from setInput reaches the caller; errors during the event walk are printed,
	 * and the lists keep whatever was parsed up to that point.
	 */
	public ServiceCfg(Context context) throws IOException, XmlPullParserException {
		m_Context = context;
		listIp = new ArrayList<Ip>();
		listService = new ArrayList<Service>();
		
		InputStream inputStream = context.getClass().getClassLoader().getResourceAsStream("assets/cfg/service_cfg.xml");
		if(inputStream != null) {
			initServiceCfg(inputStream);
		}
	}
	
	
	private void initServiceCfg(InputStream inputStream) throws XmlPullParserException, IOException {
		XmlPullParser pullParserCommon = Xml.newPullParser();
		pullParserCommon.setInput(inputStream, "UTF-8");

		try {
			int event = pullParserCommon.getEventType();
			while(event != XmlPullParser.END_DOCUMENT ){
			
				switch(event) {
				case XmlPullParser.START_TAG:
					
					if("ips".equalsIgnoreCase(pullParserCommon.getName())) {
						parseIpCfg(pullParserCommon);
					}
					
					// Each service tag adds one entry, and missing attributes are stored as null.
					// Ids are not checked for duplicates, so getServiceUrl uses the first service
					// with a given id.
					if("service".equalsIgnoreCase(pullParserCommon.getName())) {
						Service service = new Service();
						service.setId(pullParserCommon.getAttributeValue(null, "id"));
						service.setName(pullParserCommon.getAttributeValue(null, "name"));
						service.setCmd(pullParserCommon.getAttributeValue(null, "cmd"));
						service.setCmdargs(pullParserCommon.getAttributeValue(null, "cmdargs"));
						service.setIp(pullParserCommon.getAttributeValue(null, "ip"));
						service.setPath(pullParserCommon.getAttributeValue(null, "path"));
						
						listService.add(service);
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
	
	private void parseIpCfg(XmlPullParser pullParserCommon) throws XmlPullParserException, IOException {
		try {
			while(true) {
				pullParserCommon.next();
				int event = pullParserCommon.getEventType();
				if((event == XmlPullParser.END_TAG && pullParserCommon.getName().equals("ips")) || (event == XmlPullParser.END_DOCUMENT))
					break;
				
				if(event == XmlPullParser.START_TAG &&  pullParserCommon.getName().equals("ip")) {
					Ip ip = new Ip();
					ip.setId(pullParserCommon.getAttributeValue(null, "id"));
					ip.setIp(pullParserCommon.getAttributeValue(null, "ip"));
					ip.setPort(pullParserCommon.getAttributeValue(null, "port"));
					ip.setWebSite(pullParserCommon.getAttributeValue(null, "website"));
					String strDef = pullParserCommon.getAttributeValue(null, "default");
					// Boolean.valueOf accepts "TRUE" in any case, and so does the check below.
					ip.setDefaultIp(Boolean.valueOf(strDef));
					listIp.add(ip);
					
					// Each ip marked default replaces defaultIp and is written to preferences
					// again, so when several are marked the last one wins.
					if("true".equalsIgnoreCase(strDef)) {
						defaultIp = ip;
						writeWebSite();
					}
						
				}
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}
	
	
	public List<Ip> getIpList() {
		return listIp;
	}
	
	public void setIpList(List<Ip> list) {
		listIp = list;
	}
	
	public List<Service> getServiceList() {
		return listService;
	}
	
	public void setServiceList(List<Service> list) {
		listService = list;
	}
	
	public Ip getDefaultIp() {
		return defaultIp;
	}

	public void setDefaultIp(Ip ip) {
		 defaultIp = ip;
	}
	
	/**
	 * Needs a default ip; defaultIp stays null when no ip in the file is marked default.
	 */
	public String getDefaultWebSite() {
		return defaultIp.getWebSite();
	}
	
	
	public Context getContext() {
		return m_Context;
	}
	
	
	// returns an empty string when the service id is unknown
	public String getServiceUrl(String serviceID) {	
		// The path is appended right after the website with no separator added. With base address
		// B, path /p, cmd c and cmdargs k=1, the result is B/p?cmd=c&k=1.
		StringBuffer buffer = new StringBuffer();
		String cmd = null;
		String cmdargs = null;
		String localip = null;
		String path = null;
		
		// Only the first service with a matching id is used. If its ip id is unknown,
		// getServerAddr yields an empty string and the URL starts with the path.
		for(int i = 0; i < listService.size(); i++) {
			if(serviceID.equals(listService.get(i).getId())) {
				cmd = listService.get(i).getCmd();
				cmdargs = listService.get(i).getCmdargs();
				localip = listService.get(i).getIp();
				path = listService.get(i).getPath();
				
				buffer.append(getServerAddr(localip));
				buffer.append(path);
				buffer.append("?");
				buffer.append("cmd=");
				buffer.append(cmd);
				buffer.append("&");
				buffer.append(cmdargs);		
				break;
			}
		}
		
		return buffer.toString();
	}
	
	// returns an empty string when the ip id is unknown
	public String getServerAddr(String ipid) {
		StringBuffer buffer = new StringBuffer();
		String ip = null;
		String port = null;
		String website = null;
		for(int i = 0; i < listIp.size(); i++) {
			if(ipid.equals(listIp.get(i).getId())) {
				ip = listIp.get(i).getIp();
				port = listIp.get(i).getPort();
				website = listIp.get(i).getWebSite();
				
				// The base is the http scheme, the ip, a colon and the port, passed through
				// server, followed by a slash and the website. For example, ip A, port 8080 and
				// website W end in A:8080/W.
				buffer.append(server("http://" + ip + ":" + port));
				buffer.append("/");
				buffer.append(website);
				break;
			}
		}
		
		return buffer.toString();
	}
	
	
	/** The address with its scheme, host and port from the system property app.server, when that is set. */
	public static String server(String url) {
		String server = System.getProperty("app.server");
		return server == null || server.isEmpty() ? url : url.replaceFirst("^\\s*\\w+://[^/]+", server);
	}

	private void writeWebSite() {
		// Saved in the private preferences file sp_common under website_ip, website_port and
		// website_name; commit writes synchronously before it returns.
		SharedPreferences.Editor editor = m_Context.getSharedPreferences("sp_common", Context.MODE_PRIVATE).edit();
		editor.putString("website_ip", defaultIp.getIp());
		editor.putString("website_port", defaultIp.getPort());
		editor.putString("website_name", defaultIp.getWebSite());
		editor.commit();
	}
	
	/**
	 * A non-static inner class, so each Ip holds a reference to its ServiceCfg, and serializing an
	 * Ip also serializes that ServiceCfg.
	 */
	public class Ip implements Serializable {
		private static final long serialVersionUID = -6337620249410506285L;
		
		private String sId;
		private String sIp;
		private String sPort;
		private String sWebSite;
		private boolean bDefaultIp;
		
		public String getId() {
			return sId;
		}
		
		public void setId(String id) {
			sId = id;
		}
		
		public String getIp() {
			return sIp;
		}
		
		public void setIp(String ip) {
			sIp = ip;
		}
		
		public String getPort() {
			return sPort;
		}
		
		public void setPort(String port) {
			sPort = port;
		}
		
		public String getWebSite() {
			return sWebSite;
		}
		
		public void setWebSite(String website) {
			sWebSite = website;
		}
		
		public boolean isDefaultIp() {
			return bDefaultIp;
		}
		
		public void setDefaultIp(boolean bDefaultip) {
			bDefaultIp = bDefaultip;
		}
	}
	
	/**
	 * Also non-static. Its ip field holds the id of an Ip entry, which getServerAddr resolves, not
	 * an address.
	 */
	public class Service implements Serializable  {
		private static final long serialVersionUID = -5443777280072635129L;
	
		private String sId;
		private String sName;
		private String sCmd;
		private String sCmdargs;
		private String sIp;
		private String strPath;
		
		public String getId() {
			return sId;
		}
		
		public void setId(String id) {
			sId = id;
		}
		
		public String getName() {
			return sName;
		}
		
		public void setName(String name) {
			sName = name;
		}
		
		public String getCmd() {
			return sCmd;
		}
		
		public void setCmd(String cmd) {
			sCmd = cmd;
		}
		
		public String getCmdargs() {
			return sCmdargs;
		}
		
		public void setCmdargs(String cmdargs) {
			sCmdargs = cmdargs;
		}
		
		public String getIp() {
			return sIp;
		}
		
		public void setIp(String ip) {
			sIp = ip;
		}
		
		public String getPath() {
			return strPath;
		}
		
		public void setPath(String path) {
			strPath = path;
		}
		
	}

}
