/*
 * Stand-in for OptionsPickerView of Android-PickerView (com.bigkoo.pickerview), which the package
 * registry does not serve. Written from how this app calls it; only those members.
 *
 * show() opens an android.app.AlertDialog with the title, a single-choice list of the entries
 * (the first one checked), the submit button (positive) and the cancel button (negative). Submit
 * calls the listener with the checked entry's index as options1 (options2 and options3 are 0).
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText;
        private String cancelText;
        private String submitText;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private List<String> items = new ArrayList<>();
    private int checked;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : new ArrayList<>(items);
        this.checked = 0;
    }

    public void show() {
        Context context = builder.context;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        if (builder.titleText != null) {
            dialogBuilder.setTitle(builder.titleText);
        }
        dialogBuilder.setSingleChoiceItems(items.toArray(new String[0]), checked,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        checked = which;
                    }
                });
        dialogBuilder.setPositiveButton(
                builder.submitText != null ? builder.submitText : context.getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (builder.listener != null && checked >= 0 && checked < items.size()) {
                            builder.listener.onOptionsSelect(checked, 0, 0, ((AlertDialog) d).getListView());
                        }
                    }
                });
        dialogBuilder.setNegativeButton(
                builder.cancelText != null ? builder.cancelText : context.getString(android.R.string.cancel),
                null);
        dialogBuilder.show();
    }
}
