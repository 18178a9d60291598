package com.zalbedex.chat.ui;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.view.WheelTime;

/**
 * Buttons of the report edit screen. 0 opens the date picker, 1 closes the screen, and any other
 * value checks the input and returns name and time.
 */
public final class EditReportClickListener implements android.view.View.OnClickListener {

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
                com.bigkoo.pickerview.listener.OnTimeSelectListener timeSelectListener = new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
                    @Override
                    public final void onTimeSelect(java.util.Date date, android.view.View selectedView) {
                        // Uses the default locale and time zone. The text set here is what the
                        // submit branch later returns.
                        java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        activity.binding.tvTime.setText(simpleDateFormat.format(date));
                    }
                };
                TimePickerView.Builder timePickerBuilder = new TimePickerView.Builder();
                // Six flags, one per wheel, in the year, month, day, hour, minute, second order of
                // the labels below. Only the first three are true.
                timePickerBuilder.b = new boolean[]{true, true, true, false, false, false};
                timePickerBuilder.d = "取消";
                timePickerBuilder.c = "确定";
                timePickerBuilder.g = 18;
                timePickerBuilder.f = 20;
                timePickerBuilder.e = "选择时间";
                timePickerBuilder.h = true;
                timePickerBuilder.j = "年";
                timePickerBuilder.k = "月";
                timePickerBuilder.l = "日";
                timePickerBuilder.m = "时";
                timePickerBuilder.n = "分";
                timePickerBuilder.o = "秒";
                timePickerBuilder.i = true;
                TimePickerView timePickerView = new TimePickerView(activity);
                timePickerView.v = timeSelectListener;
                // Builder values are copied into locals and applied to the view by hand. Changing
                // a builder field after this point has no effect.
                boolean[] type = timePickerBuilder.b;
                String submitText = timePickerBuilder.c;
                String cancelText = timePickerBuilder.d;
                String title = timePickerBuilder.e;
                int titleSize = timePickerBuilder.f;
                int contentSize = timePickerBuilder.g;
                boolean isCenterLabel = timePickerBuilder.i;
                boolean isDialog = timePickerBuilder.h;
                String yearText = timePickerBuilder.j;
                String monthText = timePickerBuilder.k;
                String dayText = timePickerBuilder.l;
                String hourText = timePickerBuilder.m;
                String minuteText = timePickerBuilder.n;
                String secondText = timePickerBuilder.o;
                // Clearing the parent forces the lookup below, so the picker always attaches to
                // the activity's content view. The context must be an Activity, or the cast fails.
                timePickerView.d = null;
                android.content.Context context = timePickerView.b;
                android.view.LayoutInflater inflater = android.view.LayoutInflater.from(context);
                if (timePickerView.d == null) {
                    timePickerView.d = (android.view.ViewGroup) ((android.app.Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
                }
                android.view.ViewGroup rootGroup = (android.view.ViewGroup) inflater.inflate(2131558804, timePickerView.d, false);
                timePickerView.e = rootGroup;
                // -1 by -1 is MATCH_PARENT both ways, so the overlay covers the whole content
                // view.
                rootGroup.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-1, -1));
                android.view.ViewGroup contentGroup = (android.view.ViewGroup) timePickerView.e.findViewById(2131362076);
                timePickerView.c = contentGroup;
                contentGroup.setLayoutParams(timePickerView.a);
                android.view.View pickerRoot = timePickerView.e;
                pickerRoot.setFocusable(true);
                pickerRoot.setFocusableInTouchMode(true);
                pickerRoot.setOnKeyListener(timePickerView.p);
                int gravity = timePickerView.n;
                // 80 is Gravity.BOTTOM. Only that gravity selects the paired animation resources.
                timePickerView.l = android.view.animation.AnimationUtils.loadAnimation(context, gravity == 80 ? 2130772066 : -1);
                timePickerView.k = android.view.animation.AnimationUtils.loadAnimation(context, gravity == 80 ? 2130772067 : -1);
                android.view.LayoutInflater.from(activity).inflate(2131558909, timePickerView.c);
                timePickerView.u = (android.widget.TextView) timePickerView.c.findViewById(2131363712);
                timePickerView.s = (android.widget.Button) timePickerView.c.findViewById(2131361981);
                timePickerView.t = (android.widget.Button) timePickerView.c.findViewById(2131361974);
                // Both buttons share one listener, so the tags are what tell submit from cancel.
                timePickerView.s.setTag("submit");
                timePickerView.t.setTag("cancel");
                timePickerView.s.setOnClickListener(timePickerView);
                timePickerView.t.setOnClickListener(timePickerView);
                // An empty text falls back to a string resource. Both texts are set above, so the
                // fallbacks are not used on this path.
                timePickerView.s.setText(android.text.TextUtils.isEmpty(submitText) ? activity.getResources().getString(2131886427) : submitText);
                timePickerView.t.setText(android.text.TextUtils.isEmpty(cancelText) ? activity.getResources().getString(2131886421) : cancelText);
                timePickerView.u.setText(android.text.TextUtils.isEmpty(title) ? "" : title);
                timePickerView.s.setTextColor(timePickerView.f);
                timePickerView.t.setTextColor(timePickerView.f);
                timePickerView.u.setTextColor(timePickerView.h);
                timePickerView.s.setTextSize(17);
                timePickerView.t.setTextSize(17);
                timePickerView.u.setTextSize(titleSize);
                ((android.widget.RelativeLayout) timePickerView.c.findViewById(2131363478)).setBackgroundColor(timePickerView.g);
                android.widget.LinearLayout wheelLayout = (android.widget.LinearLayout) timePickerView.c.findViewById(2131363629);
                wheelLayout.setBackgroundColor(timePickerView.i);
                WheelTime wheelTime = new WheelTime();
                // The wheels are bounded to years 1900–2100, months 1–12 and days 1–31.
                wheelTime.j = 1900;
                wheelTime.k = 2100;
                wheelTime.l = 1;
                wheelTime.m = 12;
                wheelTime.n = 1;
                wheelTime.o = 31;
                wheelTime.r = 1.6f;
                wheelTime.i = type;
                wheelTime.h = 17;
                wheelTime.q = contentSize;
                wheelTime.a = wheelLayout;
                timePickerView.r = wheelTime;
                // The picker opens on the current time. Fields 1, 2, 5, 11, 12 and 13 are YEAR,
                // MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE and SECOND. MONTH is zero-based, so
                // March arrives as 2.
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                int year = calendar.get(1);
                int month = calendar.get(2);
                int day = calendar.get(5);
                int hour = calendar.get(11);
                int minute = calendar.get(12);
                int second = calendar.get(13);
                timePickerView.r.c(year, month, day, hour, minute, second);
                WheelTime labelWheelTime = timePickerView.r;
                // A null label falls back to a string resource. All six are set above, so the
                // custom texts apply.
                if (yearText != null) {
                    labelWheelTime.b.setLabel(yearText);
                } else {
                    labelWheelTime.b.setLabel(labelWheelTime.a.getContext().getString(2131886428));
                }
                if (monthText != null) {
                    labelWheelTime.c.setLabel(monthText);
                } else {
                    labelWheelTime.c.setLabel(labelWheelTime.a.getContext().getString(2131886425));
                }
                if (dayText != null) {
                    labelWheelTime.d.setLabel(dayText);
                } else {
                    labelWheelTime.d.setLabel(labelWheelTime.a.getContext().getString(2131886422));
                }
                if (hourText != null) {
                    labelWheelTime.e.setLabel(hourText);
                } else {
                    labelWheelTime.e.setLabel(labelWheelTime.a.getContext().getString(2131886423));
                }
                if (minuteText != null) {
                    labelWheelTime.f.setLabel(minuteText);
                } else {
                    labelWheelTime.f.setLabel(labelWheelTime.a.getContext().getString(2131886424));
                }
                if (secondText != null) {
                    labelWheelTime.g.setLabel(secondText);
                } else {
                    labelWheelTime.g.setLabel(labelWheelTime.a.getContext().getString(2131886426));
                }
                WheelTime offsetWheelTime = timePickerView.r;
                // Each setter in the blocks below is repeated for all six wheels, so a wheel added
                // or removed must be handled in every block.
                offsetWheelTime.d.setTextXOffset(0);
                offsetWheelTime.c.setTextXOffset(0);
                offsetWheelTime.b.setTextXOffset(0);
                offsetWheelTime.e.setTextXOffset(0);
                offsetWheelTime.f.setTextXOffset(0);
                offsetWheelTime.g.setTextXOffset(0);
                android.view.View outerView = timePickerView.e;
                if (outerView != null) {
                    android.view.View outsideView = outerView.findViewById(2131363338);
                    // isDialog is true here, so touches outside the content go to the picker's
                    // outside-touch listener. Otherwise that listener would be cleared.
                    if (isDialog) {
                        outsideView.setOnTouchListener(timePickerView.q);
                    } else {
                        outsideView.setOnTouchListener(null);
                    }
                }
                WheelTime cyclicWheelTime = timePickerView.r;
                // Each wheel stops at its first and last value instead of wrapping around.
                cyclicWheelTime.b.setCyclic(false);
                cyclicWheelTime.c.setCyclic(false);
                cyclicWheelTime.d.setCyclic(false);
                cyclicWheelTime.e.setCyclic(false);
                cyclicWheelTime.f.setCyclic(false);
                cyclicWheelTime.g.setCyclic(false);
                WheelTime dividerColorWheelTime = timePickerView.r;
                dividerColorWheelTime.d.setDividerColor(0);
                dividerColorWheelTime.c.setDividerColor(0);
                dividerColorWheelTime.b.setDividerColor(0);
                dividerColorWheelTime.e.setDividerColor(0);
                dividerColorWheelTime.f.setDividerColor(0);
                dividerColorWheelTime.g.setDividerColor(0);
                WheelTime dividerTypeWheelTime = timePickerView.r;
                dividerTypeWheelTime.d.setDividerType(null);
                dividerTypeWheelTime.c.setDividerType(null);
                dividerTypeWheelTime.b.setDividerType(null);
                dividerTypeWheelTime.e.setDividerType(null);
                dividerTypeWheelTime.f.setDividerType(null);
                dividerTypeWheelTime.g.setDividerType(null);
                WheelTime spacingWheelTime = timePickerView.r;
                // Re-applies the same 1.6 spacing given when the wheels were built.
                spacingWheelTime.r = 1.6f;
                spacingWheelTime.d.setLineSpacingMultiplier(1.6f);
                spacingWheelTime.c.setLineSpacingMultiplier(spacingWheelTime.r);
                spacingWheelTime.b.setLineSpacingMultiplier(spacingWheelTime.r);
                spacingWheelTime.e.setLineSpacingMultiplier(spacingWheelTime.r);
                spacingWheelTime.f.setLineSpacingMultiplier(spacingWheelTime.r);
                spacingWheelTime.g.setLineSpacingMultiplier(spacingWheelTime.r);
                WheelTime outColorWheelTime = timePickerView.r;
                outColorWheelTime.d.setTextColorOut(0);
                outColorWheelTime.c.setTextColorOut(0);
                outColorWheelTime.b.setTextColorOut(0);
                outColorWheelTime.e.setTextColorOut(0);
                outColorWheelTime.f.setTextColorOut(0);
                outColorWheelTime.g.setTextColorOut(0);
                WheelTime centerColorWheelTime = timePickerView.r;
                centerColorWheelTime.d.setTextColorCenter(0);
                centerColorWheelTime.c.setTextColorCenter(0);
                centerColorWheelTime.b.setTextColorCenter(0);
                centerColorWheelTime.e.setTextColorCenter(0);
                centerColorWheelTime.f.setTextColorCenter(0);
                centerColorWheelTime.g.setTextColorCenter(0);
                WheelTime centerLabelWheelTime = timePickerView.r;
                com.bigkoo.pickerview.lib.WheelView dayWheel = centerLabelWheelTime.d;
                dayWheel.g = isCenterLabel;
                com.bigkoo.pickerview.lib.WheelView monthWheel = centerLabelWheelTime.c;
                monthWheel.g = isCenterLabel;
                com.bigkoo.pickerview.lib.WheelView yearWheel = centerLabelWheelTime.b;
                yearWheel.g = isCenterLabel;
                com.bigkoo.pickerview.lib.WheelView hourWheel = centerLabelWheelTime.e;
                hourWheel.g = isCenterLabel;
                com.bigkoo.pickerview.lib.WheelView minuteWheel = centerLabelWheelTime.f;
                minuteWheel.g = isCenterLabel;
                com.bigkoo.pickerview.lib.WheelView secondWheel = centerLabelWheelTime.g;
                secondWheel.g = isCenterLabel;
                // The view is added only once. A second click while it is shown finds it already
                // attached and returns without adding it again.
                if (timePickerView.e.getParent() == null && !timePickerView.m) {
                    timePickerView.m = true;
                    android.view.ViewGroup pickerGroup = timePickerView.e;
                    timePickerView.d.addView(pickerGroup);
                    if (timePickerView.o) {
                        timePickerView.c.startAnimation(timePickerView.l);
                    }
                    // Focus lets the key listener set earlier receive key events.
                    timePickerView.e.requestFocus();
                    return;
                }
                return;
            case 1:
                int value = EditReportContentActivity.DEFAULT_VALUE;
                activity.finish();
                return;
            default:
                String time = activity.binding.tvTime.getText().toString();
                String name = activity.binding.edName.getText().toString();
                // Name is checked before time, so with both empty only the name prompt shows.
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
                // -1 is RESULT_OK. The time is returned exactly as displayed, in the picker's
                // format.
                activity.setResult(-1, intent);
                activity.finish();
                return;
        }
    }
}
