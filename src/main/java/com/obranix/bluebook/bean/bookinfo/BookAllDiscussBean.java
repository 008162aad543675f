package com.obranix.bluebook.bean.bookinfo;

import com.obranix.bluebook.bean.base.Base;
import java.util.List;

/** Reply bean of the book server. */
public class BookAllDiscussBean extends Base {
    private List<CommentsBean> comments;

    public List<CommentsBean> getComments() {
        return comments;
    }

    public static class CommentsBean {
        private String avatar;
        private String nickname;
        private String content;
        private String user_rank;
        private String create_date;
        private String like_num;
        private String comment_num;
        private String star;
        private String comment_id;
        private String user_id;
        private String is_like;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getUser_rank() {
            return user_rank;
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

        public String getStar() {
            return star;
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
