/*
 * Unlike the plain reply beans, both the chapter list and every chapter field have setters, so a
 * table of contents can be built or edited in code as well as read. Chapters implement
 * Serializable while the outer class does not, so a single chapter can be serialized but the bean
 * cannot.
 */
package com.obranix.bluebook.bean.read;

import com.obranix.bluebook.bean.base.Base;

import java.io.Serializable;
import java.util.List;

/**
 * A book's table of contents from one source: each chapter with the page URLs of the site that holds its text.
 */
public class BookMixAToc extends Base {

    private List<ChaptersBean> chapters;

    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to that list show through
     * getChapters.
     */
    public void setChapters(List<ChaptersBean> chapters) {
        this.chapters = chapters;
    }

    public static class ChaptersBean implements Serializable {
        private String title;
        /**
         * urls is one string while content_urls is a list. They are separate fields, and nothing
         * here keeps them in step.
         */
        private String urls;
        private String book_id;
        private String chapter_id;
        private String create_date;
        private List<String> content_urls;
        private String leading;
        /**
         * Text, so sorting chapters by it compares strings unless it is parsed first: "10" sorts
         * before "9".
         */
        private String order_id;
        private String org_title;
        /**
         * A raw List with no element type; items read from it are Object and need a cast.
         */
        private List parsers;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrls() {
            return urls;
        }

        public void setUrls(String urls) {
            this.urls = urls;
        }

        public String getBook_id() {
            return book_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public String getChapter_id() {
            return chapter_id;
        }

        public void setChapter_id(String chapter_id) {
            this.chapter_id = chapter_id;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public List<String> getContent_urls() {
            return content_urls;
        }

        public void setContent_urls(List<String> content_urls) {
            this.content_urls = content_urls;
        }

        public String getLeading() {
            return leading;
        }

        public void setLeading(String leading) {
            this.leading = leading;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrg_title() {
            return org_title;
        }

        public void setOrg_title(String org_title) {
            this.org_title = org_title;
        }

        public List getParsers() {
            return parsers;
        }

        public void setParsers(List parsers) {
            this.parsers = parsers;
        }
    }
}
