/*
 * Records a bookmark: chapter, start and end positions, title and description.
 */
package com.obranix.bluebook.bean.support;

import java.io.Serializable;

public class BookMark implements Serializable {
    public String title;
    public int startPos;
    public int endPos;
    public String desc = "";
    public int chapter;
}
