package com.mitaro.greenroad.model;

/** The port of a web page's call that the app answers, with its method. */
public class BridgePort {
    private String method;
    private String port;

    public BridgePort(String method, String port) {
        this.method = method;
        this.port = port;
    }

    public String getMethod() {
        return method;
    }

    public String getPort() {
        return port;
    }
}
