/*
 * Replacement for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView 3.x,
 * not served here): the Builder the app calls and show(), as a dialog over the platform
 * DatePicker. Submit hands the chosen day (with the current time of day) to the
 * OnTimeSelectListener. The wheel styling setters (sizes, labels, centre label, dialog mode) are
 * accepted and have no effect on the platform picker.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private final Builder mBuilder;

    private TimePickerView(Builder builder) {
        mBuilder = builder;
    }

    public void show() {
        Context context = mBuilder.context;
        // Opens on today's date with no limits on the range, since this Builder keeps no start
        // date or range as the library's can.
        DatePicker picker = new DatePicker(context);
        new AlertDialog.Builder(context)
                .setTitle(mBuilder.titleText)
                .setView(picker)
                .setNegativeButton(mBuilder.cancelText != null ? mBuilder.cancelText : "取消", null)
                .setPositiveButton(mBuilder.submitText != null ? mBuilder.submitText : "确定", (dialog, which) -> {
                    if (mBuilder.timeSelectListener != null) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        mBuilder.timeSelectListener.onTimeSelect(calendar.getTime(), null);
                    }
                })
                .show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private String submitText;
        private String cancelText;
        private String titleText;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        /**
         * Ignored: only year, month and day can be picked whatever the flags ask for, where the
         * library shows just the wheels whose flags are true.
         */
        public Builder setType(boolean[] type) {
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            return this;
        }

        public Builder setContentSize(int contentSize) {
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins,
                String seconds) {
            return this;
        }

        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
