package com.obranix.bluebook.event;

import cn.droidlover.a.c.b_2;

/**
 * Fields are public and mutable, and the tag stays 42 for every position and sex.
 */
public class CategoryChooseEvent implements b_2.a_2 {
    public int position;
    public String sex;
    public CategoryChooseEvent(int position, String sex) {
        this.position = position;
        this.sex = sex;
    }

    @Override
    public int getTag() {
        return 42;
    }
}
