/*
 * Joins the first candidate word of every segment in a dictation JSON result into one string, and
 * returns an empty string when the expected structure is missing or malformed.
 */
package com.mitaro.greenroad.x5webview.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads the words of a dictation result: {"ws":[{"cw":[{"w":"..."}]}, ...]}. */
public class RecognizerResultParser {

    public static String parseText(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // Only candidate 0 of each segment is used; for example, segments whose words are
                // "a" and "b" give "ab".
                text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            return "";
        }
        return text.toString();
    }
}
