/*
 * Holds one Boolean flag on top of BaseReturn; being a wrapper type, it reads null until setUnique
 * is called.
 */
package com.mitaro.greenroad.bean.auth.result;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

/**
 * 手机号验证实体
 *
 */
public class UniqueBean extends BaseReturn<UniqueBean> {
    /**
     * unique : true
     */

    private Boolean unique;

    public void setUnique(Boolean unique) {
        this.unique = unique;
    }

    public Boolean getUnique() {
        return unique;
    }
}
