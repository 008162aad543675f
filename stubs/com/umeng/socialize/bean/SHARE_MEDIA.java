/* Stand-in for UMeng share and sign-in (com.umeng.socialize), another company's service: no platform client is
 * here, so a share ends in an error; sign-in answers with a user made from the platform asked for. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE
}
