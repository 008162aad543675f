/*
 * Wraps org.json to build a one-key JSON object or its text, and to parse text into a JSONObject
 * or JSONArray. A JSONException is printed, and the method then returns the object without the
 * key, or null, instead of throwing.
 */
package com.jalnorex.zcommon.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonUtil {

	/* 
	 * 创建json字符串
	 * */
	public String createJsonString(String key, Object value){
		JSONObject jsonObject = new JSONObject();
		
		try {
			jsonObject.put(key, value);
		} 
		catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonObject.toString();
	}
	
	/* 
	 * 创建json对象
	 * */
	public JSONObject createJsonObject(String key, Object value){
		JSONObject jsonObject = new JSONObject();
		
		try {
			jsonObject.put(key, value);
		} 
		catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jsonObject;
	}
	
    /*
     * 字符串转为json对象
     * */
    public JSONObject getJsonObject(String sSource) {
    	JSONObject jsonObject = null;
    	try {
    		// nextValue returns whatever value the text starts with, so text holding an array,
    		// string or number makes this cast throw an uncaught ClassCastException.
    		jsonObject = (JSONObject) new JSONTokener(sSource).nextValue();
        } 
    	catch (JSONException e) {
            e.printStackTrace();
        }

    	return jsonObject;
    }
    
    /*
     * 字符串转为json数组
     * */
    public JSONArray getJsonArray(String sSource) {
    	JSONArray jsonArray = null;
    	try {
    		// Likewise, text holding an object or a plain value makes this cast throw
    		// ClassCastException.
    		jsonArray = (JSONArray) new JSONTokener(sSource).nextValue();
        } 
    	catch (JSONException e) {
            e.printStackTrace();
        }

    	return jsonArray;
    }
}
