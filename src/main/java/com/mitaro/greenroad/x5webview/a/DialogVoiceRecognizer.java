/*
 * Pairs the speech recognizer with a progress dialog. showDialog opens the dialog and starts
 * listening, and the listener passes each result and error on to the dialog listener. The dialog
 * closes when speech ends or an error arrives, and results can still come after that.
 * setDialogListener has to be called before results or errors arrive. release cancels recognition
 * and closes the latest dialog.
 */
package com.mitaro.greenroad.x5webview.a;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialogListener;

/** Voice input with a listening dialog: the results go to the dialog listener. */
public class DialogVoiceRecognizer {
    private final Activity activity;
    private final SpeechRecognizer recognizer;
    private RecognizerDialogListener dialogListener;
    private ProgressDialog dialog;

    public DialogVoiceRecognizer(Activity activity) {
        this.activity = activity;
        recognizer = SpeechRecognizer.createRecognizer(activity, null);
    }

    public void setDialogListener(RecognizerDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void showDialog() {
        // Each call replaces the dialog field, so release and the callbacks reach only the latest
        // dialog.
        dialog = ProgressDialog.show(activity, null, "请说话...");
        recognizer.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int volume, byte[] data) {
            }

            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onEndOfSpeech() {
                dialog.dismiss();
            }

            @Override
            public void onResult(RecognizerResult result, boolean isLast) {
                // Several results can arrive, and isLast is passed on so that the listener can
                // tell which one is final.
                dialogListener.onResult(result, isLast);
            }

            @Override
            public void onError(SpeechError error) {
                dialog.dismiss();
                dialogListener.onError(error);
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        });
    }

    public void release() {
        recognizer.cancel();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
