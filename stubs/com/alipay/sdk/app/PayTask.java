/* Stand-in for the Alipay SDK (com.alipay.sdk), a billing and sign-in service: payment always answers
 * "cancelled by the user" (6001); sign-in answers with a user made from the request. */
package com.alipay.sdk.app;

import android.app.Activity;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** The order of an Alipay H5 cashier URL; any other URL has none. */
    public String fetchOrderInfoFromH5PayUrl(String url) {
        return url != null && url.contains("alipay") ? url : "";
    }

    public H5PayResultModel h5Pay(String orderInfo, boolean showLoading) {
        return new H5PayResultModel("6001", "");
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
