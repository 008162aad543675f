package com.mitaro.greenroad.bean;

/** An entry of the guide chat's menu: its name and icon. */
public class ChuChuTabMenuItemBean {
    private String name;
    private int img;

    public ChuChuTabMenuItemBean(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
