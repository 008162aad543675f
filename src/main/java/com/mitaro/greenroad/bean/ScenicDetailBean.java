/*
 * Holds one spot's details on a class that is its own BaseReturn type argument, mixing text fields
 * with numeric lat and lng and four lists: pictures, typeInt as Integers, nearby spots as
 * ScenicListModel items and the days of weather as WeatherBean. Lists read null when unfilled, and
 * the Strings need parsing for any arithmetic.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.bean.information.result.ScenicListModel;

import java.util.List;

/** A spot's details: its pictures and text, place, price, stars, services, the spots near it and three days' weather. */
public class ScenicDetailBean extends BaseReturn<ScenicDetailBean> {
    private String title;
    private String titleimg;
    private String descriptions;
    private String IOS_URLorANZUO_URL;
    private String location;
    private String price;
    private String star;
    private String time;
    private String views;
    private String visitTime;
    /**
     * lat and lng are doubles, so a missing position reads 0.0, 0.0, a real point rather than
     * null; a check for no position can't rely on null here.
     */
    private double lat;
    private double lng;
    private List<String> pictures;
    private List<Integer> typeInt;
    private List<ScenicListModel> listzb;
    /**
     * Only the list's size, not the three days the class names, bounds how many WeatherBean days
     * can be read.
     */
    private List<WeatherBean> weather;

    public String getTitle() {
        return title;
    }

    public String getTitleimg() {
        return titleimg;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public String getIOS_URLorANZUO_URL() {
        return IOS_URLorANZUO_URL;
    }

    public String getLocation() {
        return location;
    }

    public String getPrice() {
        return price;
    }

    public String getStar() {
        return star;
    }

    public String getTime() {
        return time;
    }

    public String getViews() {
        return views;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public List<Integer> getTypeInt() {
        return typeInt;
    }

    public List<ScenicListModel> getListzb() {
        return listzb;
    }

    public List<WeatherBean> getWeather() {
        return weather;
    }

    /** A day's weather: its kind and its lowest and highest temperatures. */
    public static class WeatherBean {
        private String type;
        /**
         * low and high are Strings, so a range such as 18 to 26 must be parsed before any
         * comparison of temperatures.
         */
        private String low;
        private String high;

        public String getType() {
            return type;
        }

        public String getLow() {
            return low;
        }

        public String getHigh() {
            return high;
        }
    }
}
