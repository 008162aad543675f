/*
 * Holds one selectable preference item as public fields, with selected starting false.
 */
package com.mitaro.greenroad.bean;

import java.io.Serializable;

public class EditPreferenceBean  implements Serializable {
    public int id; // 美食类型
    public int type; // 美食种类
    public String name; // 美食名字
    public String fuhao; // 美食符号
    public String imgurl; // 美食图片地址
    public boolean selected=false; // 是否被选中

    /**
     * Starts type at -2 rather than 0, while id stays 0 until assigned.
     */
    public EditPreferenceBean() {
        type = -2;
    }

    /**
     * Prints fuhao, name, id and type only, giving fuhao=null,name=null,id=0,type=-2 for a fresh
     * item.
     */
    @Override
    public String toString() {
        return "fuhao=" + fuhao + ",name=" + name + ",id=" + id + ",type=" + type;
    }
}
