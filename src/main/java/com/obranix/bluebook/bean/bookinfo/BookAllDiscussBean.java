/*
 * Holds a list of comments whose entries have the same fields as BookDetailBean.CommentsNumBean,
 * since the subclass adds nothing.
 */
package com.obranix.bluebook.bean.bookinfo;

import com.obranix.bluebook.bean.base.Base;
import java.util.List;

/** Reply bean of the book server. */
public class BookAllDiscussBean extends Base {
    private List<CommentsBean> comments;

    public List<CommentsBean> getComments() {
        return comments;
    }

    public static class CommentsBean extends BookDetailBean.CommentsNumBean {
    }
}
