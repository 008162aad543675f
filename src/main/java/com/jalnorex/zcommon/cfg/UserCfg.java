/*
 * Keeps an in-memory list of users and fills it from a remote service. init builds an
 * AppHttpReqParam from the service URL registered under "10200002" and a fixed query string, then
 * hands it to a GetUserTask. parseUser turns each object of a JSON array into a User and appends
 * it to the list. It then increments the application's count and marks users as finished.
 * getUserIdByName and getListUser read that same list, so they see only users appended so far.
 */
package com.jalnorex.zcommon.cfg;

import com.jalnorex.zcommon.asynctask.GetUserTask;
import com.jalnorex.zcommon.pub.ApplicationBase;
import com.jalnorex.zcommon.struct.AppHttpReqParam;
import com.jalnorex.zcommon.struct.User;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户配置
 * 
 */
public class UserCfg {

	private List<User> m_listUser = null;
	
	private ApplicationBase m_Application;
	private ServiceCfg m_ServiceCfg;
	
	/**
	 * 构造函数
	 */
	public UserCfg(ApplicationBase _ApplicationBase, ServiceCfg _ServiceCfg,
			boolean _bLoad) {
		this.m_Application = _ApplicationBase;
		this.m_ServiceCfg = _ServiceCfg;

		// The list is created before init runs, so appending and lookups work even when _bLoad is
		// false.
		m_listUser = new ArrayList<User>();
		
		// Passing false defers the request; the caller may invoke init later.
		if (_bLoad)
			init();
	}	
	
	/**
	 * 初始化用户
	 */
	public void init() {
		try {
			AppHttpReqParam _AppHttpReqParam = null;
			
			String _sUrl = m_ServiceCfg.getServiceUrl("10200002");
			String _sWhere = "_major=99&_minor=13&_exp=id>0";			
			
			_AppHttpReqParam = new AppHttpReqParam(m_Application, "10200002", _sUrl, _sWhere);
						
			GetUserTask _GetUserTask = new GetUserTask();
			_GetUserTask.execute(_AppHttpReqParam);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public List<User> getListUser() {
		return m_listUser;
	}

	/**
	 * This replaces the list reference itself, so later appends go into the caller's list.
	 */
	public void setListUser(List<User> _listUser) {
		this.m_listUser = _listUser;
	}
	
	public void appendAUser(User _User) {
		m_listUser.add(_User);
	}
	
	public String getUserIdByName(String _sName) {
		// A linear scan in which the first user whose name equals _sName wins; "" is returned when
		// none matches or the list is empty.
		String _sID = "";
		for (int i = 0; i < m_listUser.size(); i++) {
			User _User = m_listUser.get(i);
			
			if (_User.getName().equals(_sName)) {
				_sID = _User.getId();
				break;
			}
		}
		
		return _sID;
	}
	
	
	/**
	 * 解析用户
	 * 
	 * @param _JSONArray
	 */
	public void parseUser(JSONArray _JSONArray) {
		try {
			// An empty array returns here, before the count and finished flag at the end are
			// updated.
			if (_JSONArray.isEmpty())
				return;

			User _User;
			JSONObject obj;
			for (Object object : _JSONArray) {
				_User = new User();

				obj = (JSONObject) object;
				String _sId = obj.getString("id");
				String _sName = obj.getString("name");
				String _sNickName = obj.getString("nickname");
				String _sAddress = obj.getString("address");
				String _sCell = obj.getString("cell");
				String _sCreator = obj.getString("creator");
				String _sEmail = obj.getString("email");
				String _sFaxno = obj.getString("faxno");
				String _sGlid = obj.getString("glid");
				String _sNo = obj.getString("no");
				String _sSex = obj.getString("sex");
				String _sTelNo = obj.getString("telno");
				String _sZipCode = obj.getString("zipcode");
				
				
				_User.setId(_sId);
				_User.setName(_sName);
				_User.setNickname(_sNickName);
				_User.setAddress(_sAddress);
				_User.setCell(_sCell);
				_User.setCreator(_sCreator);
				_User.setEmail(_sEmail);
				_User.setFaxno(_sFaxno);
				_User.setGlid(_sGlid);
				_User.setNo(_sNo);
				_User.setSex(_sSex);
				_User.setTelno(_sTelNo);
				_User.setZipcode(_sZipCode);

				appendAUser(_User);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// This is reached after the loop or after a caught JSONException, so a parse error still
		// marks users finished, possibly with only part of the array added.
		m_Application.addSSCount();
		m_Application.setUserFinishedFlag(true);
	}
}
