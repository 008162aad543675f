/*
 * Holds a count, a boolean flag and a list of IeaveworDetailModel entries on top of BaseReturn,
 * each behind its own getter and setter.
 */
package com.mitaro.greenroad.bean.information.result;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

public class IeaveworDetailBean extends BaseReturn<IeaveworDetailBean> {


    /**
     * count : 4
     * isnext : true
     */

    private int count;
    private boolean isnext;
    /**
     * releasetime : 1459386533127
     * imgs : ["/route/images/b0zy6v8l.jpg","/route/images/class3.jpg"]
     * from : 嘀嘀嘀嘀
     * weekday : 2
     * id : 9
     * streetname :
     * subscriber :
     * contactinfo :
     * content : null
     */

    private List<IeaveworDetailModel> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The accessor names differ from the usual pattern: the getter is isnext() and the setter
     * setIsnext, so code calling them must use these exact names.
     */
    public boolean isnext() {
        return isnext;
    }

    public void setIsnext(boolean isnext) {
        this.isnext = isnext;
    }

    public List<IeaveworDetailModel> getList() {
        return list;
    }

    public void setList(List<IeaveworDetailModel> list) {
        this.list = list;
    }
}
