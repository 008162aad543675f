/*
 * Holds a response whose jsonData field is a list of CarOrderBean orders, stored and returned as
 * given, with BaseReturn typed by this class itself.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

public class CarOrdersDean extends BaseReturn<CarOrdersDean> {
    private List<CarOrderBean> jsonData;

    public List<CarOrderBean> getJsonData() {
        return jsonData;
    }

    public void setJsonData(List<CarOrderBean> jsonData) {
        this.jsonData = jsonData;
    }
}
