package com.mitaro.greenroad.bean;

import java.io.Serializable;

/** A tag a user may choose for the profile: its id, name and whether it is chosen (1). */
public class TagBean implements Serializable {
    private int id;
    private String name;
    private int selectd;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSelectd() {
        return selectd;
    }

    public void setSelectd(int selectd) {
        this.selectd = selectd;
    }
}
