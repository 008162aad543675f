package com.mitaro.greenroad.widget.me.chenfuduo.dropdownmenu;

/** An entry of a drop-down menu: the text it shows, its index and its value. */
public class DropdownMenuItem {
    public String text;
    public int index;
    public String value;

    public DropdownMenuItem(String text, int index, String value) {
        this.text = text;
        this.index = index;
        this.value = value;
    }
}
