package com.obranix.bluebook.bean.support;

/**
 * EventBus event of a picked category and sub-category.
 */
public class SubEvent {
    public String category;
    public String subCategory;

    public SubEvent(String category, String subCategory) {
        this.category = category;
        this.subCategory = subCategory;
    }
}
