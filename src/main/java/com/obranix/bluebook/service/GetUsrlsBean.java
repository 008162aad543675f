/*
 * Gson target for the JSON chapter list that the download table keeps in its urls column;
 * LoadAdapter parses that text with this class and copies each entry into a BookMixAToc chapter.
 * Gson matches JSON keys to these capitalised field names exactly as spelled.
 */
package com.obranix.bluebook.service;

import com.obranix.bluebook.bean.base.Base;

import java.util.List;

public class GetUsrlsBean extends Base {

    /**
     * The field is literally named List, so the JSON array must sit under the key "List"; Java
     * tells it apart from the java.util.List type by context.
     */
    private List<ListBean> List;

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * One chapter entry. Every field is a String except the two lists, so numeric-looking values
     * such as ids or order numbers stay as text.
     */
    public static class ListBean {

        private String Book_id;
        private String Chapter_id;
        private String Create_date;
        private String Leading;
        private String Order_id;
        private String Org_title;
        private String Title;
        private String Urls;
        /**
         * A list of strings copied unchanged into the chapter bean for the reader.
         */
        private List<String> Content_urls;
        /**
         * With a wildcard element type, Gson builds elements from the JSON itself, for example
         * maps for objects, so no shape is enforced here; LoadAdapter passes the list on through a
         * raw cast.
         */
        private List<?> Parsers;

        public String getBook_id() {
            return Book_id;
        }

        public void setBook_id(String Book_id) {
            this.Book_id = Book_id;
        }

        public String getChapter_id() {
            return Chapter_id;
        }

        public void setChapter_id(String Chapter_id) {
            this.Chapter_id = Chapter_id;
        }

        public String getCreate_date() {
            return Create_date;
        }

        public void setCreate_date(String Create_date) {
            this.Create_date = Create_date;
        }

        public String getLeading() {
            return Leading;
        }

        public void setLeading(String Leading) {
            this.Leading = Leading;
        }

        public String getOrder_id() {
            return Order_id;
        }

        public void setOrder_id(String Order_id) {
            this.Order_id = Order_id;
        }

        public String getOrg_title() {
            return Org_title;
        }

        public void setOrg_title(String Org_title) {
            this.Org_title = Org_title;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getUrls() {
            return Urls;
        }

        public void setUrls(String Urls) {
            this.Urls = Urls;
        }

        public List<String> getContent_urls() {
            return Content_urls;
        }

        public void setContent_urls(List<String> Content_urls) {
            this.Content_urls = Content_urls;
        }

        public List<?> getParsers() {
            return Parsers;
        }

        public void setParsers(List<?> Parsers) {
            this.Parsers = Parsers;
        }
    }
}
