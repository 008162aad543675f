/*
 * Holds a parsed category response: a numeric code, a text result and message, and a data block
 * with two category lists. Both lists, subscribeList and cateList, reuse the entry type declared
 * inside SubClassflyListBean, so changing that type changes how both lists are filled.
 */
package com.obranix.bluebook.bean;

import com.obranix.bluebook.bean.base.Base;

import java.util.List;

public class ClassflyBean extends Base {

	/**
	 * result : 0 msg : code : 200 data : {"subscribeList":[{"category_id":16,"category_name":"动漫"},{"category_id":9,"category_name":"穿越"},{"category_id":16,"category_name":"大清"},{"category_id":16,"category_name":"战国"},{"category_id":9,"category_name":"穿越"},{"category_id":16,"category_name":"大清"},{"category_id":16,"category_name":"战国"},{"category_id":9,"category_name":"穿越"},{"category_id":16,"category_name":"大清"},{"category_id":16,"category_name":"战国"},{"category_id":9,"category_name":"穿越"},{"category_id":16,"category_name":"大清"},{"category_id":16,"category_name":"战国"}],"cateList":[{"category_id":16,"category_name":"动漫","sex":3},{"category_id":7,"category_name":"都市","sex":1},{"category_id":9,"category_name":"穿越","sex":1},{"category_id":97,"category_name":"仙侠","sex":1},{"category_id":14,"category_name":"大清","sex":1},{"category_id":17,"category_name":"战国","sex":1},{"category_id":4,"category_name":"玄幻","sex":1},{"category_id":60,"category_name":"游戏","sex":1},{"category_id":10,"category_name":"盗墓","sex":1},{"category_id":3,"category_name":"武侠","sex":1},{"category_id":5,"category_name":"科幻","sex":1},{"category_id":106,"category_name":"奇幻","sex":2},{"category_id":121,"category_name":"现言","sex":2},{"category_id":109,"category_name":"古言","sex":2},{"category_id":174,"category_name":"悬疑","sex":2},{"category_id":115,"category_name":"仙侠","sex":2},{"category_id":1,"category_name":"玄幻","sex":2},{"category_id":120,"category_name":"其他","sex":2},{"category_id":186,"category_name":"职场","sex":2},{"category_id":2,"category_name":"科幻","sex":2}]}
	 */

	public int code;
	/**
	 * result is kept as text while code is an int, so the two status values cannot be compared
	 * directly.
	 */
	public String result;
	public String msg;
	/**
	 * Holds both lists; their entries also carry a selected flag that the sample payload has no
	 * key for.
	 */
	public DataBean data;


	/**
	 * Static nested, so it can be created without an enclosing ClassflyBean instance.
	 */
	public static class DataBean {
		/**
		 * category_id : 16 category_name : 动漫
		 */

		public List<SubClassflyListBean.TuijianBean> subscribeList;
		/**
		 * category_id : 16 category_name : 动漫 sex : 3
		 */

		public List<SubClassflyListBean.TuijianBean> cateList;
	}
}
