/*
 * Updates the user's profile through newObjectFuture, which takes a parameter map plus a list of
 * files, and parses the reply as LoginBean. The avatar file is optional, and sex is turned into a
 * numeric flag before sending.
 */
package com.mitaro.greenroad.net.impl;

import static com.mitaro.greenroad.api.UrlConstants.visitorUpdateUrl;
import static com.mitaro.greenroad.http.FutureRequestFactory.newObjectFuture;

import android.text.TextUtils;

import com.mitaro.greenroad.bean.auth.result.LoginBean;
import com.mitaro.greenroad.model.UploadFile;
import com.mitaro.greenroad.contract.AccountContract;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoApiImpl implements AccountContract.AccountApi {

    @Override
    public rx.Observable<LoginBean> register(int loginType,String openid,String visitorId,String name,
                                          String nickname,String sex,String id,String email,String headImagePath) {
     // The list stays empty when no image path is given, so only profile fields go out;
     // TextUtils.isEmpty treats both null and "" as no path.
     List<UploadFile> files = new ArrayList<>();
        if (!TextUtils.isEmpty(headImagePath)) {
            // The file is attached under the name "headFile"; whether it exists is not checked
            // here.
            files.add(new UploadFile("headFile", new File(headImagePath)));
        }
        Map<String,Object> params = new HashMap<>();
     // login type 2 identifies the user by openId, any other type by visitorId
     params.put(loginType == 2?"openId":"visitorId",loginType == 2?openid:visitorId);
     params.put("realName", name);
     params.put("nickName", nickname);
     // Sex goes as "1" only for the exact literal "男"; any other text, null included, gives "0".
     params.put("sex", String.valueOf("男".equals(sex) ? 1 : 0));
     params.put("cardNo", id);
     params.put("email", email);
        return newObjectFuture(visitorUpdateUrl, params).setFiles(files).observe(LoginBean.class);
    }

}
