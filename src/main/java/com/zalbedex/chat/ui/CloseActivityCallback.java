/*
 * Acts as a Kotlin no-argument callback for two screens, chosen by clickType: FINISH closes the
 * chat activity, and any other value dismisses the loading dialog and toasts a merge failure. The
 * activity is stored as the common base class and cast in each branch, so the type code must match
 * the concrete activity or the cast throws.
 */
package com.zalbedex.chat.ui;

import com.fentetix.common.base.AhfwBaseActivity;
import com.zalbedex.chat.ui.dialog.LoadingDialog;
import com.zalbedex.chat.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 关闭 Activity 回调
 * - FINISH: 关闭 AiChatActivity
 * - CLOSE_DIALOG: CombinationImageActivity 关闭加载对话框并提示合并失败
 */
public final class CloseActivityCallback implements Function0 {

    static final int FINISH = 0;
    static final int CLOSE_DIALOG = 1;

    public final int clickType;
    public final AhfwBaseActivity activity;

    public CloseActivityCallback(AhfwBaseActivity activity, int clickType) {
        this.activity = activity;
        this.clickType = clickType;
    }

    @Override
    public final Object invoke() {
        Unit u = Unit.INSTANCE;
        switch (clickType) {
            case FINISH:
                // AiChatActivity: 关闭页面
                ((AiChatActivity) activity).finish();
                return u;
            default:
                // CombinationImageActivity: 关闭加载对话框并提示失败
                CombinationImageActivity combinationActivity = (CombinationImageActivity) activity;
                // LoadingDialog is a Kotlin object, so dismiss() acts on whatever dialog that
                // object holds; no activity is passed to it.
                LoadingDialog.INSTANCE.dismiss();
                ToastUtils.Companion.showToast(combinationActivity, "图片合并失败");
                return u;
        }
    }
}
