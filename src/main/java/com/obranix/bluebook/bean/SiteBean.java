/*
 * Holds a parsed source-site response: a result string, a message and a list of site entries. Each
 * entry is a flat set of private fields reached through getters and setters, one pair per field,
 * with field names kept in their payload spelling, underscores included. Nothing here parses or
 * validates the values; URLs, encodings and the date field stay as plain text for callers to
 * interpret.
 */
package com.obranix.bluebook.bean;

import com.obranix.bluebook.bean.base.Base;

import java.util.List;

public class SiteBean extends Base {


    /**
     * result : 0
     * msg :
     * data : [{"source_id":"20001","name":"17K小说网","site_url":"http://www.17k.com","table_name":"book_17k","encoding":"utf-8","chapter_table_name":"chapter_17k","create_date":"2018-04-18 00:00:00","reg_content":"article","reg_title":"ch3-top","reg_content_ios":"ch3-tt","reg_title_ios":null,"replace_content":null,"replace_title":null,"replace_content_ios":null,"replace_title_ios":null,"sample":"http://www.17k.com/book/2690836.html"}]
     */

    private String result;
    private String msg;
    /**
     * A list because the payload's data is a JSON array; the sample holds one entry.
     */
    private List<DataBean> data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be built on their own without an enclosing SiteBean.
     */
    public static class DataBean {
        /**
         * source_id : 20001
         * name : 17K小说网
         * site_url : http://www.17k.com
         * table_name : book_17k
         * encoding : utf-8
         * chapter_table_name : chapter_17k
         * create_date : 2018-04-18 00:00:00
         * reg_content : article
         * reg_title : ch3-top
         * reg_content_ios : ch3-tt
         * reg_title_ios : null
         * replace_content : null
         * replace_title : null
         * replace_content_ios : null
         * replace_title_ios : null
         * sample : http://www.17k.com/book/2690836.html
         */

        private String source_id;
        private String name;
        private String site_url;
        private String table_name;
        /**
         * Charset name kept as text, such as utf-8; nothing here checks that it names a supported
         * charset.
         */
        private String encoding;
        private String chapter_table_name;
        /**
         * Stored as the raw text from the payload; no date parsing is done here.
         */
        private String create_date;
        private String reg_content;
        private String reg_title;
        private String reg_content_ios;
        /**
         * Typed String even though the sample value is null, unlike the two Object fields below.
         */
        private String reg_title_ios;
        private String replace_content;
        private String replace_title;
        /**
         * Typed Object rather than String, so whatever value is assigned is kept untyped and
         * callers need a cast or toString to use it.
         */
        private Object replace_content_ios;
        private Object replace_title_ios;
        /**
         * A URL held as text, as in the sample value.
         */
        private String sample;

        /**
         * Each getter returns its field unchanged, including null when the field was never set.
         */
        public String getSource_id() {
            return source_id;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSite_url() {
            return site_url;
        }

        public void setSite_url(String site_url) {
            this.site_url = site_url;
        }

        public String getTable_name() {
            return table_name;
        }

        public void setTable_name(String table_name) {
            this.table_name = table_name;
        }

        public String getEncoding() {
            return encoding;
        }

        public void setEncoding(String encoding) {
            this.encoding = encoding;
        }

        public String getChapter_table_name() {
            return chapter_table_name;
        }

        public void setChapter_table_name(String chapter_table_name) {
            this.chapter_table_name = chapter_table_name;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getReg_content() {
            return reg_content;
        }

        public void setReg_content(String reg_content) {
            this.reg_content = reg_content;
        }

        public String getReg_title() {
            return reg_title;
        }

        public void setReg_title(String reg_title) {
            this.reg_title = reg_title;
        }

        /**
         * The replace and ios accessors are ordered differently from the field list above; each
         * still reads and writes only the field of its own name.
         */
        public String getReplace_content() {
            return replace_content;
        }

        public void setReplace_content(String replace_content) {
            this.replace_content = replace_content;
        }

        public String getReplace_title() {
            return replace_title;
        }

        public void setReplace_title(String replace_title) {
            this.replace_title = replace_title;
        }

        public String getReg_content_ios() {
            return reg_content_ios;
        }

        public void setReg_content_ios(String reg_content_ios) {
            this.reg_content_ios = reg_content_ios;
        }

        public String getReg_title_ios() {
            return reg_title_ios;
        }

        public void setReg_title_ios(String reg_title_ios) {
            this.reg_title_ios = reg_title_ios;
        }

        public Object getReplace_content_ios() {
            return replace_content_ios;
        }

        public void setReplace_content_ios(Object replace_content_ios) {
            this.replace_content_ios = replace_content_ios;
        }

        public Object getReplace_title_ios() {
            return replace_title_ios;
        }

        public void setReplace_title_ios(Object replace_title_ios) {
            this.replace_title_ios = replace_title_ios;
        }

        public String getSample() {
            return sample;
        }

        public void setSample(String sample) {
            this.sample = sample;
        }
    }
}
