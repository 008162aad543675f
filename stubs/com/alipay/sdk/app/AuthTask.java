/* Stand-in for the Alipay SDK (com.alipay.sdk), a billing and sign-in service: payment always answers
 * "cancelled by the user" (6001); sign-in answers with a user made from the request. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        String code = Integer.toHexString(authInfo == null ? 0 : authInfo.hashCode());
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", "success=true&result_code=200&auth_code=" + code + "&user_id=alipay_" + code);
        return result;
    }
}
