package com.jalnorex.greenwayguide.domain.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/** The server's JSON to beans, through fastjson (its setters run, as the beans expect). */
public class FastJsonUtils {

    public static <T> List<T> toList(String json, Class<T> type) {
        return JSON.parseArray(json, type);
    }

    public static <T> T toBean(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }

    /** The text, or an empty JSON list when there is none. */
    public static String isEmpty(String json) {
        return json == null || json.trim().isEmpty() ? "[]" : json;
    }
}
