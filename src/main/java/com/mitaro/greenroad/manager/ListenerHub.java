/*
 * Lazily creates one shared hub that holds a single Listener with onReady, onDone and onFailed
 * callbacks. setListener replaces any earlier listener, and the public field lets callers invoke
 * it directly.
 */
package com.mitaro.greenroad.manager;

public class ListenerHub {
    private static ListenerHub instance = null;

    public static ListenerHub getInstance() {
        if (instance == null) {
            instance = new ListenerHub();
        }
        return instance;
    }

    public Listener listener = null;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onReady();

        void onDone();

        void onFailed();
    }
}
