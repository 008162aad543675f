/*
 * Holds three ranking lists, by clicks, favs and scores. Each entry has a book id, a cover and a
 * name.
 */
package com.obranix.bluebook.bean.rank;

import com.obranix.bluebook.bean.base.Base;
import java.util.List;

/** Reply bean of the book server. */
public class RankHomeBean extends Base {
    private List<ClicksBean> clicks;
    private List<FavsBean> favs;
    private List<ScoresBean> scores;

    public List<ClicksBean> getClicks() {
        return clicks;
    }

    public List<FavsBean> getFavs() {
        return favs;
    }

    public List<ScoresBean> getScores() {
        return scores;
    }

    public static class ClicksBean {
        private String book_id;
        private String cover;
        private String name;

        public String getBook_id() {
            return book_id;
        }

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Adds nothing to ClicksBean. These subclasses only give each list its own element type, so
     * all three lists can still be handled as ClicksBean.
     */
    public static class FavsBean extends ClicksBean {
    }

    public static class ScoresBean extends ClicksBean {
    }
}
