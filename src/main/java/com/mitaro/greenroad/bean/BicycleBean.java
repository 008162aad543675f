/*
 * Carries one rentable bicycle kind as text fields exposed only through getters; with no setter or
 * constructor, the private fields can be filled only by reflection, as a JSON mapper does by field
 * name, and an unfilled field reads as null.
 */
package com.mitaro.greenroad.bean;

import java.io.Serializable;

/** A kind of bicycle to rent: its name and picture, its deposit and its prices. */
public class BicycleBean implements Serializable {
    private String bikeId;
    private String bikeName;
    private String bikeImage;
    /**
     * The deposit and both prices are Strings, so any arithmetic on them needs parsing first.
     */
    private String deposit;
    private String first_unit;
    private String first_unit_price;
    private String unit;
    private String unit_price;

    public String getBikeId() {
        return bikeId;
    }

    public String getBikeName() {
        return bikeName;
    }

    public String getBikeImage() {
        return bikeImage;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getFirst_unit() {
        return first_unit;
    }

    public String getFirst_unit_price() {
        return first_unit_price;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnit_price() {
        return unit_price;
    }
}
