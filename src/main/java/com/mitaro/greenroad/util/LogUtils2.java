/*
 * Static logging facade over android.util.Log with a switchable debug flag and a settable default
 * tag. Every method checks debugEnabled first, so nothing is written until setDebugEnabled(true)
 * is called. The untagged methods use logTag and the WithTag variants use the tag passed in.
 * Objects become text through toLogString, which passes strings through and renders other objects
 * as JSON.
 */
package com.mitaro.greenroad.util;

import android.util.Log;

import com.google.gson.Gson;

/**
 * Log日志封装基类
 *
 */
public class LogUtils2 {

    /**
     * Private so the class is used only through its static members.
     */
    private LogUtils2(){
        /**
         * cannot be instantiated
         */
    }

    /**
     * Default tag for the untagged methods until setLogTag replaces it; the setting is global for
     * all callers.
     */
    private static String logTag = "GreenRoad";
    /**
     * Off by default, so every logging call does nothing until it is enabled.
     */
    private static boolean debugEnabled = false;
    /**
     * A separate Gson instance from the one in GsonUtils, used only to render objects that are not
     * strings.
     */
    private static Gson gson = new Gson();

    /**
     * 设置日志标签
     * @param logTag
     */
    public static void setLogTag(String logTag){
        LogUtils2.logTag = logTag;
    }

    /**
     * 设置是否显示debug信息
     * @param debugEnabled
     */
    public static void setDebugEnabled(boolean debugEnabled){
        LogUtils2.debugEnabled = debugEnabled;
    }

    /****以下是全局LogUtils开关****/
    /**
     * Log.v
     * @param object
     * @param <T>
     */
    public static <T> void logVerbose(T object){
        if(debugEnabled){
            // The message is built only when logging is on, so disabled logging skips the JSON
            // work.
            String logInfo = toLogString(object);
            Log.v(logTag, logInfo);
        }
    }

    /**
     * Log.v
     * @param object
     * @param <T>
     */
    public static <T> void logVerboseWithTag(String tag, Object object){
        if(debugEnabled){
            String logInfo = toLogString(object);
            Log.v(tag, logInfo);
        }
    }

    /**
     * Log.i
     * @param object
     * @param <T>
     */
    public static <T> void logInfo(Object object){
        if(debugEnabled){
            String logInfo = toLogString(object);
            Log.i(logTag, logInfo);
        }
    }

    /**
     * Log.i
     * @param object
     * @param <T>
     */
    public static <T> void logInfoWithTag(String tag, Object object){
        if(debugEnabled){
            String logInfo = toLogString(object);
            Log.i(tag, logInfo);
        }
    }

    /**
     * Log.d
     * @param object
     * @param <T>
     */
    public static <T> void logDebug(Object object){
        if(debugEnabled){
            String logInfo = toLogString(object);
            Log.d(logTag, logInfo);
        }
    }

    /**
     * Log.d
     * @param object
     * @param <T>
     */
    public static <T> void logDebugWithTag(String tag, Object object){
        if(debugEnabled){
            String logInfo = toLogString(object);
            Log.d(tag, logInfo);
        }
    }
    /**
     * Log.w
     * @param object
     * @param <T>
     */
    public static <T> void logWarn(Object object){
        if(debugEnabled){
            String logInfo = toLogString(object);
            Log.w(logTag, logInfo);
        }
    }

    /**
     * Log.w
     * @param object
     * @param <T>
     */
    public static <T> void logWarnWithTag(String tag, Object object){
        if(debugEnabled){
            String logInfo = toLogString(object);
            Log.w(tag, logInfo);
        }
    }

    /**
     * Log.e
     * @param object
     * @param <T>
     */
    public static <T> void logError(Object object){
        if(debugEnabled){
            String logInfo = toLogString(object);
            Log.e(logTag, logInfo);
        }
    }

    /**
     * Log.e
     * @param object
     * @param <T>
     */
    public static <T> void logErrorWithTag(String tag, Object object){
        if(debugEnabled){
            String logInfo = toLogString(object);
            Log.e(tag, logInfo);
        }
    }

    /****以下是打印日志显示工具类****/
    /**
     * 转换成需要打印的日志信息
     * @param object
     * @param <T>
     * @return
     */
    private static <T> String toLogString(T object) {
        // object must not be null, since getClass is called on it first; a String is returned
        // unchanged.
        if (object.getClass() == String.class) {
            return (String) object;
        }else if (object.getClass().getGenericSuperclass() == Integer.class) {
            return (String) object;
        }else if (object.getClass().getGenericSuperclass() == Float.class) {
            return (String) object;
        }else if (object.getClass().getGenericSuperclass() == Double.class) {
            return (String) object;
        }else if (object.getClass().getGenericSuperclass() == Long.class) {
            return (String) object;
        } else {
            // Other objects become Gson JSON with every backslash removed, so an escaped quote in
            // a value shows as a bare quote: {"s":"a\"b"} prints as {"s":"a"b"}.
            return gson.toJson(object).replace("\\", "");
        }
    }

}
