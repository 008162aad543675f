/*
 * Holds a list of entries, each combining a user (avatar, nickname), a text with its creation
 * date, and a book (cover, name, category, star). All values are strings read through getters.
 */
package com.obranix.bluebook.bean.login;

import com.obranix.bluebook.bean.base.Base;
import java.util.List;

/** Reply bean of the book server. */
public class UserFollowMsgBean extends Base {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String nickname;
        private String create_date;
        private String content;
        private String cover;
        private String name;
        private String category;
        /**
         * Text, not a number; parse it before comparing, and handle null.
         */
        private String star;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public String getCategory() {
            return category;
        }

        public String getStar() {
            return star;
        }
    }
}
