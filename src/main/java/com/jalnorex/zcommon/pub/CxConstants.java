/*
 * Pixel sizes for thumbnails: a 200 by 300 rectangle and a 300-pixel square.
 */
package com.jalnorex.zcommon.pub;

public final class CxConstants {	
	    
	public static final int THUMBNAIL_RECT_WIDTH = 200;
	public static final int THUMBNAIL_RECT_HEIGHT = 300;
	
	public static final int THUMBNAIL_SQURE_SIDELEN = 300;
}
