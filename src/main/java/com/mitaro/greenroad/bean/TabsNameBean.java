package com.mitaro.greenroad.bean;

/** A home sub-tab: its name and whether it is chosen. */
public class TabsNameBean {
    private String name;
    private boolean select;

    public TabsNameBean(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
