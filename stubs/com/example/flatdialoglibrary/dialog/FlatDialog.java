/*
 * Stand-in for FlatDialog (com.example.flatdialoglibrary, "Flat-Dialog"), which the package
 * registry does not serve. Written from how this app calls it; only those members.
 *
 * show() opens an android.app.AlertDialog: the title, the subtitle as its message, the first
 * button as its positive button and the second as its negative one. A button click goes to the
 * listener given for it (with the button as the View) and does not close the dialog by itself;
 * the listener calls dismiss().
 */
package com.example.flatdialoglibrary.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

public class FlatDialog {

    private final Activity activity;
    private String title;
    private String subtitle;
    private String firstButtonText;
    private String secondButtonText;
    private View.OnClickListener firstButtonListener;
    private View.OnClickListener secondButtonListener;
    private AlertDialog dialog;

    public FlatDialog(Activity activity) {
        this.activity = activity;
    }

    public FlatDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public FlatDialog setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public FlatDialog setFirstButtonText(String text) {
        this.firstButtonText = text;
        return this;
    }

    public FlatDialog setSecondButtonText(String text) {
        this.secondButtonText = text;
        return this;
    }

    public FlatDialog withFirstButtonListner(View.OnClickListener listener) {
        this.firstButtonListener = listener;
        return this;
    }

    public FlatDialog withSecondButtonListner(View.OnClickListener listener) {
        this.secondButtonListener = listener;
        return this;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (title != null) {
            builder.setTitle(title);
        }
        if (subtitle != null) {
            builder.setMessage(subtitle);
        }
        if (firstButtonText != null) {
            builder.setPositiveButton(firstButtonText, (DialogInterface.OnClickListener) null);
        }
        if (secondButtonText != null) {
            builder.setNegativeButton(secondButtonText, (DialogInterface.OnClickListener) null);
        }
        dialog = builder.show();
        route(dialog.getButton(DialogInterface.BUTTON_POSITIVE), firstButtonListener);
        route(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), secondButtonListener);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static void route(Button button, final View.OnClickListener listener) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
