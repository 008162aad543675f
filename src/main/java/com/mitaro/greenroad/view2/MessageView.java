/*
 * Callbacks a view implements to show a text message or a numeric failure code.
 */
package com.mitaro.greenroad.view2;

public interface MessageView {
    void showMessage(String message);

    void onFailure(int errcode);
}
