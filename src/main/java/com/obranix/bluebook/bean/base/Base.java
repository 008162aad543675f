package com.obranix.bluebook.bean.base;

import cn.droidlover.xdroidmvp.net.IModel;

import java.io.Serializable;

/**
 * Base of the book server's reply beans. A reply that arrived is a valid one: errors come back as HTTP
 * failures, and each bean carries its own code and message fields.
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
