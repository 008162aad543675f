/*
 * Holds one main comment on a book together with the list of replies under it. comment is the main
 * entry and data holds the replies. Both types carry only strings behind getters, so counts and
 * flags must be parsed by the caller.
 */
package com.obranix.bluebook.bean.rank;

import com.obranix.bluebook.bean.base.Base;
import java.util.List;

/** Reply bean of the book server. */
public class BookCommentBean extends Base {
    private List<DataBean> data;
    private CommentBean comment;

    public List<DataBean> getData() {
        return data;
    }

    public CommentBean getComment() {
        return comment;
    }

    /**
     * One reply: who wrote it (avatar, nickname, user rank), plus its text and date.
     */
    public static class DataBean {
        private String avatar;
        private String content;
        private String create_date;
        private String nickname;
        private String user_rank;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUser_rank() {
            return user_rank;
        }
    }

    /**
     * The main comment, with its own comment, book and user ids and its like and comment counts as
     * text.
     */
    public static class CommentBean {
        private String avatar;
        private String book_id;
        private String nickname;
        private String content;
        private String create_date;
        private String like_num;
        private String comment_num;
        private String comment_id;
        private String user_id;
        /**
         * A string, not a boolean; compare its text rather than treating it as true or false.
         */
        private String is_like;

        public String getAvatar() {
            return avatar;
        }

        public String getBook_id() {
            return book_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getLike_num() {
            return like_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public String getComment_id() {
            return comment_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getIs_like() {
            return is_like;
        }
    }
}
