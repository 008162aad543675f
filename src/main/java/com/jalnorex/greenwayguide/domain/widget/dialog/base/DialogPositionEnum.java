/*
 * Placement choices for a dialog; BaseDialog maps BOTTOM to bottom gravity and anything else to
 * center.
 */
package com.jalnorex.greenwayguide.domain.widget.dialog.base;

/**
 * 枚举：对话框位置
 */

public enum DialogPositionEnum{
    CENTER,BOTTOM

}
