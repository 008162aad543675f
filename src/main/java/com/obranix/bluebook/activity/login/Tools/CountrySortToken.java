/*
 * Spelling forms of a name, empty by default so search's matching never meets null.
 */
package com.obranix.bluebook.activity.login.Tools;

public class CountrySortToken {
    public String simpleSpell = "";// 简拼
    public String wholeSpell = "";// 全拼
    public String chName = "";// 汉字
}
