/*
 * Sets up the report-editing screen with an immersive status bar and a date label that starts at
 * DateUtils' current date. Back, date and save taps go to EditReportClickListener with codes 1, 0
 * and 2; TimeSelectListener later rewrites the date label as yyyy-MM-dd.
 */
package com.zalbedex.chat.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalbedex.chat.databinding.ActivityEditReportContentBinding;
import com.zalbedex.chat.util.DateUtils;
import com.gyf.immersionbar.ImmersionBar;

public class EditReportContentActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public ActivityEditReportContentBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        binding = ActivityEditReportContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.imgBack.setOnClickListener(new EditReportClickListener(this, 1));

        binding.tvTime.setText(DateUtils.getCurrentDate()); // 显示当前时间

        binding.tvTime.setOnClickListener(new EditReportClickListener(this, 0));

        binding.tvSave.setOnClickListener(new EditReportClickListener(this, 2));
    }
}
