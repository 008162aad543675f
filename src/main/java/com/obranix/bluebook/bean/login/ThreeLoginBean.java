/*
 * Holds one user record from a reply: user id, nickname and avatar. They sit under a single data
 * object that stays null unless set.
 */
package com.obranix.bluebook.bean.login;

import com.obranix.bluebook.bean.base.Base;

/** Reply bean of the book server. */
public class ThreeLoginBean extends Base {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;
        private String nickname;
        private String avatar;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
