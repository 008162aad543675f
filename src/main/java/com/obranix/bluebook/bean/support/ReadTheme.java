/*
 * Holds a single int theme value, zero until assigned.
 */
package com.obranix.bluebook.bean.support;

public class ReadTheme {

    public int theme;

}
