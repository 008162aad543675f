/*
 * Holds battery-car tickets. The class is its own list element type within BaseReturn, so each
 * ticket in the reply is another instance. It is Serializable, so an instance can be put into an
 * Intent or Bundle as an extra. Only price and count have setters, so a screen can change them on
 * a loaded ticket; the other fields are read only.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.io.Serializable;
import java.util.List;

/** The battery-car tickets, and one ticket: its stops, price, count to buy and state (1 on sale). */
public class BatteryCarTicketListBean extends BaseReturn<List<BatteryCarTicketListBean>> implements Serializable {
    private String id;
    private String name;
    private String price;
    /**
     * The count can be changed through setCount, while checkCount below has no setter and keeps
     * the value it was loaded with.
     */
    private int count;
    private int checkCount;
    private int state;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCheckCount() {
        return checkCount;
    }

    public int getState() {
        return state;
    }
}
