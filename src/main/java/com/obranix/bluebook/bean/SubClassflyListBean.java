/*
 * Holds a parsed category response whose data entries each pair a category with its list of book
 * summaries from SubBooksListBean.
 */
package com.obranix.bluebook.bean;

import com.obranix.bluebook.bean.base.Base;
import com.obranix.bluebook.bean.classify.SexTypeBean;

import java.util.List;

public class SubClassflyListBean extends Base {

	public int code;
	public String result;
	public String msg;
	public List<DataBean> data;
	public List<SexTypeBean.DataBean> tjdata;

	public class TuijianBean{
		/**
		 * category_id : 16
		 * category_name : 动漫
		 * sex : 3
		 */

		public String category_id;
		public String category_name;
		/**
		 * Not among the sample's keys, so it starts false unless set.
		 */
		public boolean selected;
		public String sex;
	}

	public static class DataBean extends Base {
		public String category_id;
		public String category_name;
		public String sex;
		public List<SubBooksListBean.DataBean> book;
	}
}
