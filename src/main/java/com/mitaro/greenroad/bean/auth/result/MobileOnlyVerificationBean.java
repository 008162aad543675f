/*
 * Carries a visitor ID and two flags on top of BaseReturn, each exposed through its own getter and
 * setter.
 */
package com.mitaro.greenroad.bean.auth.result;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

/**
 * 手机号验证实体
 *
 */
public class MobileOnlyVerificationBean extends BaseReturn<MobileOnlyVerificationBean>{
    /**
     * 返回游客ID
     * <p>
     * example:visitorId
     */
    private String visitorId;
    /**
     * unique : true
     */
    private Boolean unique;
    /**
     * 是否绑定手机号
     * <p>
     * example:true
     */
    private boolean isBinding;


    /**
     * Primitive boolean, so it reads false when never set, while unique is a Boolean that stays
     * null; with isBinding() and setBinding the JavaBeans property name is binding.
     */
    public boolean isBinding() {
        return isBinding;
    }

    public void setBinding(boolean binding) {
        isBinding = binding;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public void setUnique(Boolean unique) {
        this.unique = unique;
    }

    public Boolean getUnique() {
        return unique;
    }
}
