/*
 * Holds three book lists from one reply: recommended, hot and guessed. All three lists share one
 * entry type. There are no setters, so each list stays null until something writes the field
 * directly.
 */
package com.obranix.bluebook.bean.choice;

import com.obranix.bluebook.bean.base.Base;
import java.util.List;

/** Reply bean of the book server. */
public class ChocieListBean extends Base {
    private List<BookBean> recommend;
    private List<BookBean> hot;
    private List<BookBean> guess;

    public List<BookBean> getRecommend() {
        return recommend;
    }

    public List<BookBean> getHot() {
        return hot;
    }

    public List<BookBean> getGuess() {
        return guess;
    }

    /**
     * Shared by all three lists; each entry gives a cover, a name and a book id.
     */
    public static class BookBean {
        private String cover;
        private String name;
        private String book_id;

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public String getBook_id() {
            return book_id;
        }
    }
}
