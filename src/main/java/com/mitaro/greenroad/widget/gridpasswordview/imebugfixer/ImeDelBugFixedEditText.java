/*
 * Wraps the input connection an input method uses, so that a one-character delete reaches the
 * listener set through setDelKeyEventListener. This works whether the delete arrives as a key
 * event or as deleteSurroundingText. With no listener, both paths fall back to normal editing.
 */
package com.mitaro.greenroad.widget.gridpasswordview.imebugfixer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * Desciption :将输入法的删除操作转换为退格键事件，并交给删除监听处理
 */

public class ImeDelBugFixedEditText extends EditText {

    public ImeDelBugFixedEditText(Context context) {
        super(context);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // The original connection becomes the wrapper's target with mutable set to true, so
        // setTarget may later replace it.
        return new DelKeyInputConnection(connection, true);
    }

    private class DelKeyInputConnection extends InputConnectionWrapper {

        public DelKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            boolean result;
            // Only the DEL press is diverted. When a listener exists it is called, and the event
            // is reported as handled without editing the text. The matching release still goes to
            // the target.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                if (delKeyListener != null) {
                    delKeyListener.onDelKey();
                    result = true;
                } else {
                    result = super.sendKeyEvent(event);
                }
            } else {
                result = super.sendKeyEvent(event);
            }
            return result;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            boolean result;
            // Deleting one character before the cursor and none after becomes a DEL press and
            // release sent through this wrapper, so it takes the listener path above. If the press
            // returns false, the release is skipped. Any other range is deleted normally.
            if (beforeLength == 1 && afterLength == 0) {
                result = this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            } else {
                result = super.deleteSurroundingText(beforeLength, afterLength);
            }
            return result;
        }
    }

    private DelKeyListener delKeyListener;

    public interface DelKeyListener {
        void onDelKey();
    }

    /**
     * Passing null restores the default deletion.
     */
    public void setDelKeyEventListener(DelKeyListener listener) {
        this.delKeyListener = listener;
    }
}
