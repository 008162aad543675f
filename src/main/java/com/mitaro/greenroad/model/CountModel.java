package com.mitaro.greenroad.model;

import com.activeandroid.Model;

/** A user action collected for upload: its text line and the time it was taken. */
public class CountModel extends Model {
    private String actionCollect;
    private long time;

    public String getActionCollect() {
        return actionCollect;
    }
}
