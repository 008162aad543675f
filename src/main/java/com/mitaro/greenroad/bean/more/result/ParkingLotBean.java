/*
 * The parking answer and each lot share this class. The outer object is the envelope whose data is
 * a list of ParkingLotBean, and each element of that list is read through the lot getters.
 */
package com.mitaro.greenroad.bean.more.result;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** The parking lots near a point, and one lot: where it is, its spaces, its charges and its distance. */
public class ParkingLotBean extends BaseReturn<List<ParkingLotBean>> {
    private String parkingName;
    private String parkingNo;
    private String address;
    /**
     * count and spare are text, so comparing or summing spaces needs parsing first.
     */
    private String count;
    private String spare;
    private String price;
    /**
     * The coordinates come as text, unlike range, which is a double; isLF is an int.
     */
    private String latitude;
    private String longitude;
    private String expensesExplain;
    private double range;
    private int isLF;

    public String getParkingName() {
        return parkingName;
    }

    public String getParkingNo() {
        return parkingNo;
    }

    public String getAddress() {
        return address;
    }

    public String getCount() {
        return count;
    }

    public String getSpare() {
        return spare;
    }

    public String getPrice() {
        return price;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getExpensesExplain() {
        return expensesExplain;
    }

    public double getRange() {
        return range;
    }

    public int getIsLF() {
        return isLF;
    }
}
