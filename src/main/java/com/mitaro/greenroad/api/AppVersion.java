/*
 * Holds one fixed version string as a public constant, readable without an instance.
 */
package com.mitaro.greenroad.api;

public class AppVersion {
	
	public static final String version = "1.2.5-0";
	
}
