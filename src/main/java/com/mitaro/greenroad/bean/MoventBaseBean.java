/*
 * Serializable base holding one public int type, which reads 0 until set.
 */
package com.mitaro.greenroad.bean;

import java.io.Serializable;

public  class MoventBaseBean implements Serializable {
    public int type;
    }
