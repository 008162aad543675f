/* Stand-in for UMeng share and sign-in (com.umeng.socialize), another company's service: no platform client is
 * here, so a share ends in an error; sign-in answers with a user made from the platform asked for. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /** Signs in: the user is made from the platform, so each platform gives the same user again. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String id = platform.name().toLowerCase();
        Map<String, String> user = new HashMap<String, String>();
        user.put("openid", id + "_openid");
        user.put("uid", id + "_openid");
        user.put("access_token", id + "_token");
        user.put("oauthKey", id + "_key");
        user.put("name", platform.name() + " user");
        user.put("iconurl", "");
        listener.onStart(platform);
        listener.onComplete(platform, 2, user);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onComplete(platform, 1, new HashMap<String, String>());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
