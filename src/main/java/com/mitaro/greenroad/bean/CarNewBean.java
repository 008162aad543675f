/*
 * Holds a car order response with a code, a message and a list of CarOrderBean entries; getCode
 * maps two success codes to zero.
 */
package com.mitaro.greenroad.bean;

import java.util.List;

public class CarNewBean {
    private int code;
    private List<CarOrderBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String message;

    public List<CarOrderBean> getData() {
        return data;
    }

    public void setData(List<CarOrderBean> data) {
        this.data = data;
    }

    /**
     * A stored 100 or 2000 both read back as 0 and any other value comes back unchanged; toString
     * still prints the raw field, so a code of 2000 shows as 2000 there.
     */
    public int getCode() {
        if (code == 100) {
            return 0;
        }
        if (code == 2000) {
            return 0;
        }
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "CarNewBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", message='" + message + '\'' +
                '}';
    }
}
