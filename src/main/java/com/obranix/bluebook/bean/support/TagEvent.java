/*
 * Wraps one tag string given at construction; the field stays public.
 */
package com.obranix.bluebook.bean.support;

public class TagEvent {
    public String tag;

    public TagEvent(String tag) {
        this.tag = tag;
    }
}
