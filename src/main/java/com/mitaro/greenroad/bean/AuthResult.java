package com.mitaro.greenroad.bean;

import java.util.Map;

/**
 * The result of an Alipay sign-in (AuthTask.authV2): its status, and the fields of its "result" text
 * ("key=value&key=value", each value maybe in quotes or braces, which removeBrackets strips).
 */
public class AuthResult {
    private final String resultStatus;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            if (pair.startsWith("auth_code=")) {
                authCode = pair.substring("auth_code=".length());
                if (removeBrackets) {
                    authCode = authCode.replaceAll("^[\"{]+|[\"}]+$", "");
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getAuthCode() {
        return authCode;
    }
}
