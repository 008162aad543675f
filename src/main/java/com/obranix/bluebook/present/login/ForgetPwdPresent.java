/*
 * Drives the forgotten-password flow in three steps. isExist asks the server whether the phone
 * number is known and, if so, calls forgetSendCode, which starts the activity's countdown,
 * requests a code and keeps the returned code in getCode. onChangePwd later compares the code the
 * user typed with that stored value, and only on a match calls changePwd to set the new password.
 * The getCode field is the state these calls share, so onChangePwd gives the expected result only
 * after a send-code reply has arrived.
 */
package com.obranix.bluebook.present.login;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.obranix.bluebook.activity.login.ForgetPwdActivity;
import com.obranix.bluebook.bean.login.IsexistBean;
import com.obranix.bluebook.bean.login.SendCodeBean;
import com.obranix.bluebook.net.Api;

public class ForgetPwdPresent extends XPresent<ForgetPwdActivity> {
    /**
     * Holds the code from the most recent send-code reply. It is null until the first reply
     * arrives and is overwritten by each later reply, so only the newest code is accepted.
     */
    String getCode;

    /**
     * Sends the verification code only if the user exists, otherwise shows the server message.
     */
    public void isExist(final String phoneNum, final String area_num) {
        Api.getLoginService().getIsexist(phoneNum)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<IsexistBean>() {
                    @Override
                    public void onNext(IsexistBean bean) {
                        // Only a result of exactly "success" moves on to sending a code; any other
                        // result just shows the server's message.
                        if (bean.getResult().equals("success")) {
                            forgetSendCode(phoneNum, area_num);
                        } else {
                            Toast.makeText(getV(), bean.getMsg(), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }


                    @Override
                    protected void onFail(NetError error) {
                        Log.d("appdebug", error.getMessage());
                    }
                });
    }

    /**
     * 点击获取验证码
     */
    public void forgetSendCode(final String phoneNum, String area_num) {
        // The countdown starts before the request is made, so it runs even if the request then
        // fails.
        getV().startCounting();
        Api.getLoginService()
                .getForgetCode(phoneNum, area_num)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<SendCodeBean>() {

                    @Override
                    protected void onFail(NetError error) {
                        Log.d("appdebug", error.getMessage());
                    }


                    @Override
                    public void onNext(SendCodeBean sendCodeBean) {
                        Toast.makeText(getV(), sendCodeBean.getMsg(), Toast.LENGTH_SHORT)
                                .show();
                        getCode = sendCodeBean.getData()
                                .getCode();
                    }


                });
    }

    public void onChangePwd(String phonenum, String newpwd, String verificationCode) {
        // Before any code has arrived getCode is null, and equals(null) returns false, so the user
        // gets the wrong-code toast. Example: with "1234" stored, typing "1234" leads to
        // changePwd, while typing "1243" does not.
        if (verificationCode.equals(getCode)) {
            changePwd(phonenum, newpwd);
        } else {
            Toast.makeText(getV(), "请输入正确的验证码", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * 修改密码
     */
    public void changePwd(String phonenum, String new_pwd) {
        Api.getLoginService()
                .changePwd(phonenum, new_pwd)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<IsexistBean>() {


                    @Override
                    protected void onFail(NetError error) {
                        Log.d("appdebug", error.getMessage());
                    }


                    @Override
                    public void onNext(IsexistBean bean) {
                        Toast.makeText(getV(), "修改密码成功", Toast.LENGTH_SHORT)
                                .show();
                    }


                })


        ;
    }
}
