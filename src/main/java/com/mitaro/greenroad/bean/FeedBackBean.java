/*
 * Represents one feedback entry with public content, id, reply and time fields, and types
 * BaseReturn with a list of this same class.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/**
 * 意见反馈列表
 *
 */
public class FeedBackBean extends BaseReturn<List<FeedBackBean>> {
    public String content;
    public int id;
    public String reply;
    public String time;
}
