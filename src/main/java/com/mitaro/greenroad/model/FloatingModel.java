package com.mitaro.greenroad.model;

/** A floating button that a web page asks the app to show: its kind and the screen it opens. */
public class FloatingModel {
    private String typeName;
    private String className;

    public String getTypeName() {
        return typeName;
    }

    public String getClassName() {
        return className;
    }
}
