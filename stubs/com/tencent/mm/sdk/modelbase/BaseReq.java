/* Stand-in for the WeChat SDK (com.tencent.mm.sdk), a billing service: WeChat is not installed here, so
 * nothing is ever paid. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
