/*
 * Holds battery-car ticket orders. The class is its own list element type within BaseReturn, so
 * each order in the reply is another instance. Each order carries its id, ticket name, code and
 * amount as text, plus four ints for state, person count, use count and used state, all read
 * through getters.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** The battery-car ticket orders, and one order: its ticket, code, state, use and amount. */
public class BcOrderDetailsBean extends BaseReturn<List<BcOrderDetailsBean>> {
    private String orderId;
    private String ticketName;
    private String qrCode;
    /**
     * The amount is text, unlike the int counts below, so it must be parsed before any arithmetic.
     */
    private String totalAmount;
    private int state;
    private int personCount;
    private int useCount;
    private int usedState;

    public String getOrderId() {
        return orderId;
    }

    public String getTicketName() {
        return ticketName;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public int getState() {
        return state;
    }

    public int getPersonCount() {
        return personCount;
    }

    public int getUseCount() {
        return useCount;
    }

    public int getUsedState() {
        return usedState;
    }
}
