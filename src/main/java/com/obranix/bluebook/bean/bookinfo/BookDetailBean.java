/*
 * Holds one book's details in DataBean and two comment lists, comments_num and comments_time.
 * Their entries share the fields of CommentsNumBean, since CommentsTimeBean adds nothing, so code
 * can treat entries from either list, and from BookAllDiscussBean, alike. The book's values can
 * only be read, while a comment entry also has setters, so code can change it in place after it
 * arrives.
 */
package com.obranix.bluebook.bean.bookinfo;

import com.obranix.bluebook.bean.base.Base;
import java.util.List;

/** Reply bean of the book server. */
public class BookDetailBean extends Base {
    private DataBean data;
    /**
     * Each list is null, not empty, when the reply did not fill it.
     */
    private List<CommentsNumBean> comments_num;
    private List<CommentsTimeBean> comments_time;

    public DataBean getData() {
        return data;
    }

    public List<CommentsNumBean> getComments_num() {
        return comments_num;
    }

    public List<CommentsTimeBean> getComments_time() {
        return comments_time;
    }

    public static class DataBean {
        private String url;
        private String name;
        private String category;
        private String author;
        private String book_id;
        private String cover;
        private String last_update_content;
        private String last_update_time;
        private String chapter_info;
        private String star;
        private String comment_num;
        private String fav_num;
        private String description;
        /**
         * The only number among the book's values; every other one, counts and star included, is
         * text.
         */
        private int is_fav;
        /**
         * Public as well as having a getter, so code can read or change it directly.
         */
        public String isSubscribe;

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getCategory() {
            return category;
        }

        public String getAuthor() {
            return author;
        }

        public String getBook_id() {
            return book_id;
        }

        public String getCover() {
            return cover;
        }

        public String getLast_update_content() {
            return last_update_content;
        }

        public String getLast_update_time() {
            return last_update_time;
        }

        public String getChapter_info() {
            return chapter_info;
        }

        public String getStar() {
            return star;
        }

        public String getComment_num() {
            return comment_num;
        }

        public String getFav_num() {
            return fav_num;
        }

        public String getDescription() {
            return description;
        }

        public int getIs_fav() {
            return is_fav;
        }

        public String getIsSubscribe() {
            return isSubscribe;
        }
    }

    /**
     * Every value, counts and is_like included, is text, and each has a setter, so code holding an
     * entry can change any value in place.
     */
    public static class CommentsNumBean {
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

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUser_rank() {
            return user_rank;
        }

        public void setUser_rank(String user_rank) {
            this.user_rank = user_rank;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }
    }

    /**
     * Has the same fields as CommentsNumBean and adds nothing; only the list it sits in tells it
     * apart.
     */
    public static class CommentsTimeBean extends CommentsNumBean {
    }
}
