/*
 * Drives a row of one-character boxes from the activity's keyboard view, treating the filled boxes
 * as a prefix: the plate's length is the length of all the boxes' text joined together. Each key
 * fills the box at that length or clears the one before it. updateKeyboard then shows the province
 * keyboard while nothing is typed and the letter keyboard otherwise.
 */
package com.mitaro.greenroad.util;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.TextView;

import com.mitaro.greenroad.R;

/**
 * Types a plate into its boxes, one character each, from the screen's keyboard view: the province
 * keyboard for the first box, letters and digits for the others; the delete key clears the last one.
 */
public class CarNumInputHelper implements KeyboardView.OnKeyboardActionListener {
    private final TextView[] boxes;
    private final KeyboardView keyboardView;
    private final Keyboard provinceKeyboard;
    private final Keyboard letterKeyboard;

    public CarNumInputHelper(Activity activity, TextView[] boxes) {
        this.boxes = boxes;
        keyboardView = (KeyboardView) activity.findViewById(R.id.keyboard_view);
        provinceKeyboard = new Keyboard(activity, R.xml.keyboard_province);
        letterKeyboard = new Keyboard(activity, R.xml.keyboard_letter);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
        updateKeyboard();
    }

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void setCarNum(String carNum) {
        for (int i = 0; i < boxes.length; i++) {
            // Each box takes the character at its own index. Boxes past the plate's end are
            // emptied, and characters past the last box are dropped; for example, nine characters
            // in seven boxes keep only the first seven.
            boxes[i].setText(i < carNum.length() ? String.valueOf(carNum.charAt(i)) : "");
        }
        updateKeyboard();
    }

    public String getCarNum() {
        StringBuilder carNum = new StringBuilder();
        for (TextView box : boxes) {
            carNum.append(box.getText());
        }
        return carNum.toString();
    }

    private int length() {
        return getCarNum().length();
    }

    private void updateKeyboard() {
        keyboardView.setKeyboard(length() == 0 ? provinceKeyboard : letterKeyboard);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // The next free box is at the joined length, which holds only while boxes are filled from
        // the left with one character each; for example, three typed characters send the next key
        // to boxes[3].
        int length = length();
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (length > 0) {
                boxes[length - 1].setText("");
            }
        } else if (length < boxes.length) {
            boxes[length].setText(String.valueOf((char) primaryCode));
        }
        updateKeyboard();
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
