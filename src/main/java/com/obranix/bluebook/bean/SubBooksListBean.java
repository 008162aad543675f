/*
 * Holds a parsed book list response with status fields, a list of book summaries under data and a
 * second list of fuller book records under tjdata. Counts, ratings and times are all kept as
 * strings.
 */
package com.obranix.bluebook.bean;

import com.obranix.bluebook.bean.base.Base;

import java.util.List;

public class SubBooksListBean extends Base {

	public int code;
	public String result;
	public String msg;
	public List<DataBean> data;
	public List<TuiJianBean> tjdata;

	/**
	 * Non-static inner class, so each instance holds a reference to an enclosing SubBooksListBean.
	 */
	public class TuiJianBean{

		public String book_id;
		public String name;
		public String book_id_org;
		public String category;
		public String category_id;
		public String cover;
		public String sex;
		public String star;
		public String read_num;
		public String comment_num;
		public String fav_num;
		public String description;
		public String url;
		public String table_name;
		public String author;
		public String is_push;
		public String create_date;
		public String last_update_content;
		public String last_update_time;
		/**
		 * Typed Object, unlike the String fields around it.
		 */
		public Object last_check_time;
		public String finish_type;
		public String site_id;

	}

	public static class DataBean {

		public String book_id;
		public String name;
		public String author;
		public String category;
		public String category_id;
		public String star;
		public String cover;
		public String read_num;
		public String comment_num;
		public String fav_num;
		public String update_time;
		public String is_update;
	}
}
