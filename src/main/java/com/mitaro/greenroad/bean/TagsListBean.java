package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** The tags to choose from, by group, and those the user chose. */
public class TagsListBean extends BaseReturn<TagsListBean.DataBean> {

    /** The tag groups and the user's chosen tags. */
    public static class DataBean {
        private List<TagGroup> tags;
        private List<TagBean> selecttags;

        public List<TagGroup> getTags() {
            return tags;
        }

        public List<TagBean> getSelecttags() {
            return selecttags;
        }
    }

    /** A group of tags (trip mode, identity, likes). */
    public static class TagGroup {
        private List<TagBean> sub;

        public List<TagBean> getSub() {
            return sub;
        }
    }
}
