package com.obranix.bluebook.bean.base;

import cn.droidlover.xdroidmvp.net.IModel;

import java.io.Serializable;

/**
 * Base of the book server's reply beans. A reply that arrived is passed on to the screen: the server's code,
 * result and message stand in each bean's own fields, for the screen to read.
 */
public class Base implements IModel, Serializable {

    @Override
    public boolean isNull() {
        return false;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }
}
