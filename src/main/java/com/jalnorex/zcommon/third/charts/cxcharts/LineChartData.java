package com.jalnorex.zcommon.third.charts.cxcharts;

/**
 * One line-chart point: an order, an int date and a float page-view value, all set by the
 * constructor. The date and the page-view value can later be replaced through their setters.
 */
public class LineChartData {
    private int order;
    private int date;
    /**
     * As a float, pageViewValue keeps about seven significant digits, so very large counts round.
     */
    private float pageViewValue;

    public LineChartData(int order,int date,float pageViewValue){
        this.order = order;
        this.date = date;
        this.pageViewValue = pageViewValue;
    }

    public float getPageViewValue() {
        return pageViewValue;
    }

    public void setPageViewValue(float pageViewValue) {
        this.pageViewValue = pageViewValue;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

}
