/*
 * Holds one country's name, dialing code and sort key, plus a copy of the code with hyphens and
 * whitespace removed for number search.
 */
package com.obranix.bluebook.activity.login.Tools;

import android.graphics.drawable.Drawable;

public class CountryModel {

	public String countryName;
	public String countryNumber;//格式化过之前的号码（带有"-"和空格格式）
	public Drawable contactPhoto;
	public String countrySortKey;//用于分组和搜索的排序键
	public String simpleCountryNumber;//格式化之后的国家区号

	public CountryModel(String countryName, String countryNumber, String countrySortKey) {
		this.countryName = countryName;
		this.countryNumber = countryNumber;
		this.countrySortKey = countrySortKey;
		// A null code leaves simpleCountryNumber null; "+1-264" becomes "+1264".
		if (countryNumber != null)
			this.simpleCountryNumber = countryNumber.replaceAll("\\-|\\s", "");
	}
}
