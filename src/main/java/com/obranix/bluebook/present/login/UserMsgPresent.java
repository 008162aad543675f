/*
 * Presenter bound to the user-message activity; it adds no requests of its own.
 */
package com.obranix.bluebook.present.login;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.obranix.bluebook.activity.login.UserMsgActivity;

public class UserMsgPresent extends XPresent<UserMsgActivity> {

}
