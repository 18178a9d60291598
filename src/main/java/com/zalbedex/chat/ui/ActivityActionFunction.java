/*
 * Runs one of two follow-up actions when invoked, chosen by the action code given at construction,
 * and returns Unit so it can serve as a Kotlin Function0. Code 0 treats the activity as
 * LyjyActivity and the argument as a Set of selected items, and passes them to
 * launchDeleteSelectedRecordings. Any other code treats them as WorkReportActivity and a file
 * path: it closes the shared loading dialog, shows a failure toast and deletes the file at that
 * path.
 */
package com.zalbedex.chat.ui;

import androidx.lifecycle.LifecycleOwnerKt;

import com.fentetix.common.base.AhfwBaseActivity;
import com.zalbedex.chat.ui.dialog.LoadingDialog;
import com.zalbedex.chat.util.ToastUtils;

import java.io.File;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class ActivityActionFunction implements Function0 {
    public final int action;
    public final AhfwBaseActivity activity;
    public final Object argument;

    public ActivityActionFunction(AhfwBaseActivity ahfwBaseActivity, Object argument, int action) {
        this.action = action;
        this.activity = ahfwBaseActivity;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each cast below throws ClassCastException if the activity or argument is not the type
        // that the action code expects.
        switch (this.action) {
            case 0: {
                LyjyActivity lyjyActivity = (LyjyActivity) this.activity;
                Set selected = (Set) this.argument;
                lyjyActivity.launchDeleteSelectedRecordings(selected);
                return Unit.INSTANCE;
            }
            default: {
                WorkReportActivity workReportActivity = (WorkReportActivity) this.activity;
                String filePath = (String) this.argument;
                LoadingDialog.INSTANCE.dismiss();
                ToastUtils.Companion.showToast(workReportActivity, "生成工作汇报失败");
                new File(filePath).delete();
                return Unit.INSTANCE;
            }
        }
    }
}
