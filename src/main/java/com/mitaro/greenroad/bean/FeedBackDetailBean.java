/*
 * Holds one feedback entry's details as public fields, with separate creation and reply times, and
 * types BaseReturn with this class itself.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

/**
 * 意见反馈详情
 *
 */
public class FeedBackDetailBean extends BaseReturn<FeedBackDetailBean> {
    public String content;
    public int id;
    public String reply;
    public String createTime;
    public String replyTime;
}
