/*
 * Presenter bound to SettingActivity through XPresent; it adds no behaviour of its own.
 */
package com.obranix.bluebook.present.setting;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.obranix.bluebook.activity.setting.SettingActivity;

public class SettingPresent extends XPresent<SettingActivity>{
}
