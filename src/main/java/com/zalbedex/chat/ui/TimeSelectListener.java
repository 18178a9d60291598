/*
 * Time-picker callback that formats the chosen date as yyyy-MM-dd and writes it into the report
 * screen's date label, replacing the initial current date.
 */
package com.zalbedex.chat.ui;

import com.bigkoo.pickerview.TimePickerView;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

class TimeSelectListener implements TimePickerView.OnTimeSelectListener {

    private final EditReportContentActivity activity;

    public TimeSelectListener(EditReportContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(date);
        activity.binding.tvTime.setText(time);
    }
}
