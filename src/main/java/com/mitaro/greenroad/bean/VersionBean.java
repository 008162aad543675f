package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

/** The version check's answer: whether to update, and the new version's package. */
public class VersionBean extends BaseReturn<VersionBean> {
    private boolean isupdate;
    private String version;
    private String apkpath;
    private String updatetime;
    /** 0 when the update is required. */
    private int versiontype;

    public boolean isupdate() {
        return isupdate;
    }

    public String getVersion() {
        return version;
    }

    public String getApkpath() {
        return apkpath;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public int getVersiontype() {
        return versiontype;
    }
}
