/*
 * A mutable bean holding one map layer's settings, filled field by field through its setters. No
 * value is validated: strings start null, numbers start at 0 and enabled starts false until set.
 */
package com.jalnorex.zmap.model;

/**
 * 地图图层项: WmsLayerConfig 把 JSON 图层配置存入各字段, WmsSource 按同样的字段读出
 */
public class MapItem {
	private String name;
	private String caption;
	private String address;
	private String remark;
	private String code;
	private String path;
	private String tag;
	/**
	 * level, count and order accept any int. Nothing here enforces a range or a uniqueness rule on
	 * them.
	 */
	private int level;
	private int count;
	private int order;
	private boolean enabled;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getCaption() { return caption; }
	public void setCaption(String caption) { this.caption = caption; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getRemark() { return remark; }
	public void setRemark(String remark) { this.remark = remark; }
	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public String getPath() { return path; }
	public void setPath(String path) { this.path = path; }
	public void setTag(String tag) { this.tag = tag; }
	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }
	public int getOrder() { return order; }
	public void setOrder(int order) { this.order = order; }
	public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
