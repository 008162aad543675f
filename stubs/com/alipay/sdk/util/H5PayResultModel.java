/* Stand-in for the Alipay SDK (com.alipay.sdk), a billing and sign-in service: payment always answers
 * "cancelled by the user" (6001); sign-in answers with a user made from the request. */
package com.alipay.sdk.util;

public class H5PayResultModel {
    private final String resultCode;
    private final String returnUrl;

    public H5PayResultModel(String resultCode, String returnUrl) {
        this.resultCode = resultCode;
        this.returnUrl = returnUrl;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
