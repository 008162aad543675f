/*
 * Thin static wrappers over one shared Gson instance for turning objects, maps and lists into JSON
 * and back.
 */
package com.mitaro.greenroad.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class GsonUtils {

	private static Gson gson = new Gson();

	/**
	 * <pre>
	 * 	Gson to Java:
	 * 
	 * 	List<Foo> fooList = new Gson().fromJson(json,
	 * 			new TypeToken<List<Foo>>() {
	 * 			}.getType());
	 * </pre>
	 * 
	 * 	
	 * @param json
	 * @param runtimeType
	 * @return
	 */
	public static Object fromJsonType(String json,Type runtimeType){
		return gson.fromJson(json, runtimeType);
	}
	
	public static <T extends Object> T fromJson(String json, Class<T> classType) {
		return gson.fromJson(json, classType);
	}

	public static <T> String toJsonClass(Class<T> classOfT) {
		// Serializes the class name string, not an instance, so the result is a quoted JSON string
		// of the name such as java.lang.String.
		return gson.toJson(classOfT.getName());
	}

	public static String toJson(Object object) {
		return gson.toJson(object);
	}

	// Map转json
	public static String toJsonMap(Map<String, String> map) {
		return gson.toJson(map);
	}

	public static <T> ArrayList<T> fromJsonList(String json,  Type type) {
			// Starts as an empty list, so a parse failure caught below returns an empty list
			// instead of throwing.
			ArrayList<T> resultList = new ArrayList<T>();
		try {
			// 从json创建对象list
			resultList = gson.fromJson(json,  type);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultList;

	}

}
