package com.mitaro.greenroad.x5webview.bridge;

import java.util.HashMap;
import java.util.Map;

/** The classes whose static methods a web page may call, by the name the pages use. */
public class JSBridge {
    private static final Map<String, Class<?>> exposed = new HashMap<>();

    public static void register(String name, Class<?> type) {
        exposed.put(name, type);
    }
}
