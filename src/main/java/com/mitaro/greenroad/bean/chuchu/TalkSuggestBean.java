/*
 * Holds the guide chat's reply and, in the same class, each suggested item. The outer object
 * carries the envelope's code and message, and its data is a list of TalkSuggestBean. Every
 * element of that list is read through the item getters below. No member assigns a field, so a
 * getter returns null until the fields are filled from outside the class.
 */
package com.mitaro.greenroad.bean.chuchu;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** The guide chat's answer (its kind, and its items) and one item: a restaurant, a hotel, a spot or the weather. */
public class TalkSuggestBean extends BaseReturn<List<TalkSuggestBean>> {
    /**
     * The class checks nothing against type, so an item may carry any mix of the restaurant,
     * hotel, spot and weather fields.
     */
    private String type;
    private String name;
    private String title;
    private String address;
    private String img;
    private String pic;
    private String infoimage;
    private String distance;
    /**
     * Prices, distance and temperatures are all kept as text, so no unit or number format is
     * checked here, and callers must parse them before computing with them.
     */
    private String avg_price;
    private String lowest_price;
    private String shopid;
    private String hotelid;
    private String infoid;
    private String weather;
    private String wind;
    private String aqi;
    private String current_temp;
    private String highest_temp;
    private String lowest_temp;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getImg() {
        return img;
    }

    public String getPic() {
        return pic;
    }

    public String getInfoimage() {
        return infoimage;
    }

    public String getDistance() {
        return distance;
    }

    public String getAvg_price() {
        return avg_price;
    }

    public String getLowest_price() {
        return lowest_price;
    }

    public String getShopid() {
        return shopid;
    }

    public String getHotelid() {
        return hotelid;
    }

    public String getInfoid() {
        return infoid;
    }

    public String getWeather() {
        return weather;
    }

    public String getWind() {
        return wind;
    }

    public String getAqi() {
        return aqi;
    }

    public String getCurrent_temp() {
        return current_temp;
    }

    public String getHighest_temp() {
        return highest_temp;
    }

    public String getLowest_temp() {
        return lowest_temp;
    }
}
