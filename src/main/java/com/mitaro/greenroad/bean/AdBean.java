/*
 * Holds one advertisement: its name, ad space id, category, image url and link, each behind a
 * plain getter and setter. Nothing is checked; the strings read as null and adspace_id as 0 until
 * set.
 */
package com.mitaro.greenroad.bean;

public class AdBean {
    private String ad_name;
    private int adspace_id;
    private String ad_cate;
    private String image_url;
    private String image_link;

    public String getAd_name() {
        return ad_name;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public int getAdspace_id() {
        return adspace_id;
    }

    public void setAdspace_id(int adspace_id) {
        this.adspace_id = adspace_id;
    }

    public String getAd_cate() {
        return ad_cate;
    }

    public void setAd_cate(String ad_cate) {
        this.ad_cate = ad_cate;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getImage_link() {
        return image_link;
    }

    public void setImage_link(String image_link) {
        this.image_link = image_link;
    }
}
