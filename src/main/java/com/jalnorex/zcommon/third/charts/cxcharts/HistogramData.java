/*
 * One histogram entry: an order, a name and a height value. All three are set only by the
 * constructor and are readable only through getters, because no setters exist.
 */
package com.jalnorex.zcommon.third.charts.cxcharts;

public class HistogramData {
    private int order;
    private String name;
    private int heightValue;

    public HistogramData(int order, String name, int heightValue) {
        this.order = order;
        this.name = name;
        this.heightValue = heightValue;
    }

    public int getOrder() {
        return order;
    }

    public String getName() {
        return name;
    }

    public int getHeightValue() {
        return heightValue;
    }
}
