/*
 * Derives the A–Z group letter for a country from its name or from a precomputed sort key, and
 * filters country lists by a typed query. Queries starting with a digit, '+' or '/' are matched as
 * dialing codes; anything else is matched case-insensitively against name, sort key and spelling
 * tokens.
 */
package com.obranix.bluebook.activity.login.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GetCountryNameSort {

    CharacterParserUtil characterParser = CharacterParserUtil.getInstance();
    String chReg = "[\\u4E00-\\u9FA5]+";

    /**
     * 根据国家名字来获取首字母分组
     */
    public String getSortLetter(String countryName) {
        String letter = "#";
        if (countryName == null)
            return letter;
        //汉字转换成拼音
        String pinyin = characterParser.getSelling(countryName);

        // Takes the first character of the converted name, so getSelling must return a non-empty
        // string; a result starting "b" gives "B", one starting with a digit keeps "#".
        String sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);
        if (sortString.matches("[A-Z]")) {
            letter = sortString.toUpperCase(Locale.CHINESE);
        }

        return letter;
    }

    /**
     * 根据sortkey的值(之前已经处理过的首字母)来获取到组信息
     */
    public String getSortLetterBySortKey(String sortKey) {
        String firstLetter = null;
        // Null or blank keys give null rather than "#", so callers must handle a missing group.
        if (sortKey == null || "".equals(sortKey.trim())) {
            return firstLetter;
        }
        firstLetter = "#";
        sortKey = sortKey.trim();
        // E.g. " beijing" trims to "beijing" and yields "B"; "9abc" yields "#".
        String temp = sortKey.substring(0, 1).toUpperCase(Locale.CHINESE);
        if (temp.matches("[A-Z]")) {
            firstLetter = temp.toUpperCase(Locale.CHINESE);
        } else {
            firstLetter = "#";
        }
        return firstLetter;
    }

    /**
     * 根据国家名字或者区号来搜索国家
     */
    public List<CountrySortModel> search(String filterStr, List<CountrySortModel> allCountry) {
        List<CountrySortModel> filterList = new ArrayList<CountrySortModel>();
        // 如果输入是 +86 或者 0086 的样式
        if (filterStr.matches("^([0-9]|[/+]).*")) {
            // Spaces and hyphens are dropped so "+86 1" searches as "+861" against the stripped
            // codes; the name check still uses the raw query.
            String newNumberString = filterStr.replaceAll("\\-|\\s", "");
            for (CountrySortModel country : allCountry) {
                if (country.countryNumber == null || country.countryName == null)
                    continue;
                // Entries are added at most once; the shown classes don't override equals, so this
                // check compares object identity.
                if ((country.simpleCountryNumber.contains(newNumberString)
                        || country.countryName.contains(filterStr))
                        && !filterList.contains(country)) {

                    filterList.add(country);
                }
            }
        } else {
            for (CountrySortModel country : allCountry) {
                if (country.countryNumber == null || country.countryName == null)
                    continue;

                // 按照汉字，排序键，简拼，或者全拼来过滤
                if ((country.countryName.toLowerCase(Locale.CHINESE).contains(filterStr.toLowerCase(Locale.CHINESE))
                        || country.countrySortKey.toLowerCase(Locale.CHINESE).replace(" ", "").contains(filterStr.toLowerCase(Locale.CHINESE))
                        || country.sortToken.simpleSpell.toLowerCase(Locale.CHINESE).contains(filterStr.toLowerCase(Locale.CHINESE))
                        || country.sortToken.wholeSpell.toLowerCase(Locale.CHINESE).contains(filterStr.toLowerCase(Locale.CHINESE)))
                        && !filterList.contains(country)) {
                    filterList.add(country);
                }
            }
        }
        return filterList;
    }
}
