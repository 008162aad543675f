package com.obranix.bluebook.service;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * One whole-book download: the book, its chapter list as JSON, the chapters done (start) of all (end),
 * "down" or "pause", and "yes" once finished. Posted on the bus, it asks LoadService to download the book.
 */
public class DownloadData implements IBus.IEvent {
    private String name;
    private String urls;
    private int start;
    private int end;
    private String downstate;
    private String isfinish;
    private String author;

    public DownloadData() {
    }

    public DownloadData(String name, String urls, int start, int end, String downstate, String isfinish, String author) {
        this.name = name;
        this.urls = urls;
        this.start = start;
        this.end = end;
        this.downstate = downstate;
        this.isfinish = isfinish;
        this.author = author;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public String getDownstate() {
        return downstate;
    }

    public void setDownstate(String downstate) {
        this.downstate = downstate;
    }

    public String getIsfinish() {
        return isfinish;
    }

    public void setIsfinish(String isfinish) {
        this.isfinish = isfinish;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
