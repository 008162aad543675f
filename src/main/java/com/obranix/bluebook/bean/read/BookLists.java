/*
 * Holds a parsed list of book list summaries, each with an id, author, counts, cover, description,
 * gender and title.
 */
package com.obranix.bluebook.bean.read;

import com.obranix.bluebook.bean.base.Base;

import java.io.Serializable;
import java.util.List;

public class BookLists extends Base
{

    public List<BookListsBean> bookLists;

    /**
     * Non-static, so each entry references its enclosing BookLists.
     */
    public class BookListsBean implements Serializable{

        public String _id;
        public String author;
        public int bookCount;
        public int collectorCount;
        public String cover;
        public String desc;
        public String gender;
        public String title;
    }
}
