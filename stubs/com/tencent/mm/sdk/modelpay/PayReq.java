/* Stand-in for the WeChat SDK (com.tencent.mm.sdk), a billing service: WeChat is not installed here, so
 * nothing is ever paid. */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;
}
