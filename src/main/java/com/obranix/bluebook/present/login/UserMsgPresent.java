package com.obranix.bluebook.present.login;

import cn.droidlover.a.g.i;

import com.obranix.bluebook.activity.login.UserMsgActivity;

public class UserMsgPresent extends i<UserMsgActivity> {

}
