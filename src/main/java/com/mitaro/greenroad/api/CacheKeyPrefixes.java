/*
 * Groups six fixed prefix strings as public constants shared without an instance, each ending in
 * an underscore. The String and java.lang.String spellings name the same type.
 */
package com.mitaro.greenroad.api;

public class CacheKeyPrefixes {
    public static final java.lang.String loginKeyPrefix = "ConstantLogin_";
    public static final String bicycleKeyPrefix="Bicycle_";
    public static final java.lang.String eventKeyPrefix = "Event_";
    public static final java.lang.String electromobileKeyPrefix = "Electromobile_";
    public static final java.lang.String runningKeyPrefix = "RuningManage_";
    public static final java.lang.String validateKeyPrefix="validate_";
}
