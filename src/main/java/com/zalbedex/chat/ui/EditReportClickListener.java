/*
 * Handles clicks on the report-editing screen, with the behavior fixed at construction. Action 0
 * opens a date picker that writes the chosen date into tvTime. Action 1 closes the screen. Any
 * other value checks the reporter name and the time, then returns both to the caller as an OK
 * result.
 */
package com.zalbedex.chat.ui;

import com.bigkoo.pickerview.TimePickerView;

public final class EditReportClickListener implements android.view.View.OnClickListener {

    /**
     * 0 opens the date picker, 1 closes the screen, and any other value submits.
     */
    public final int action;

    public final EditReportContentActivity activity;

    public EditReportClickListener(EditReportContentActivity editReportContentActivity, int i) {
        this.action = i;
        this.activity = editReportContentActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        int action = this.action;
        final EditReportContentActivity activity = this.activity;
        switch (action) {
            case 0:
                int defaultValue = EditReportContentActivity.DEFAULT_VALUE;
                TimePickerView.OnTimeSelectListener timeSelectListener = new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public final void onTimeSelect(java.util.Date date, android.view.View selectedView) {
                        // The full date-and-time pattern is used even though the picker shows only
                        // date columns. Submit later reads this text back from tvTime as the time
                        // extra.
                        java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        activity.binding.tvTime.setText(simpleDateFormat.format(date));
                    }
                };
                // Year, month and day only; the picker opens on the current day.
                new TimePickerView.Builder(activity, timeSelectListener)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setContentSize(18)
                        .setTitleSize(20)
                        .setTitleText("选择时间")
                        .isDialog(true)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(true)
                        .build()
                        .show();
                return;
            case 1:
                int value = EditReportContentActivity.DEFAULT_VALUE;
                activity.finish();
                return;
            default:
                // The name is checked before the time. If both are empty, only the enter-reporter
                // prompt appears and the screen stays open.
                String time = activity.binding.tvTime.getText().toString();
                String name = activity.binding.edName.getText().toString();
                if (android.text.TextUtils.isEmpty(name)) {
                    com.zalbedex.chat.util.ToastUtils.Companion.showToast(activity, "请输入汇报人");
                    return;
                }
                if (android.text.TextUtils.isEmpty(time)) {
                    com.zalbedex.chat.util.ToastUtils.Companion.showToast(activity, "请先选择汇报时间");
                    return;
                }
                android.content.Intent intent = new android.content.Intent();
                intent.putExtra("time", time);
                intent.putExtra("name", name);
                // -1 is Activity.RESULT_OK. The caller receives the time and name as string
                // extras.
                activity.setResult(-1, intent);
                activity.finish();
                return;
        }
    }
}
