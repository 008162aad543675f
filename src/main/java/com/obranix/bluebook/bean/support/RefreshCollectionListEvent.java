/*
 * Field-less event class; receivers can only tell it apart by type.
 */
package com.obranix.bluebook.bean.support;

public class RefreshCollectionListEvent {
}
