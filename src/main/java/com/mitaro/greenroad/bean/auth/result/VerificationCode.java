/*
 * Holds one Boolean named validated on top of BaseReturn; it stays null until set, so callers must
 * check before unboxing.
 */
package com.mitaro.greenroad.bean.auth.result;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

/**
 * 获取验证码实体
 *
 */
public class VerificationCode extends BaseReturn<VerificationCode> {
    private Boolean validated;

    public  Boolean getValidated() {
        return validated;
    }

    public void setValidated(Boolean validated) {
        this.validated = validated;
    }
}
