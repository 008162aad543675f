package com.mitaro.greenroad.bean.common.result;

import java.io.Serializable;

/**
 * The envelope of the server's answers: {"code": 0, "message": "...", "data": ...}. Its text carries the code,
 * which ProgressSubscriber looks for (-106, an expired session).
 */
public class BaseReturn<T> implements Serializable {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseReturn{code=" + code + ", message=" + message + "}";
    }
}
