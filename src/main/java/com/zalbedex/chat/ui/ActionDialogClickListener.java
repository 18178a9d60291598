/*
 * Handles the confirm or dismiss click of several delete and permission dialogs, with the
 * clickType given at construction choosing the branch in onClick. The two delete types cast the
 * stored activity to a specific screen and call its performDelete. The two permission types
 * dismiss the dialog and show a short toast.
 */
package com.zalbedex.chat.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;

/**
 * 操作对话框点击监听器
 * - DELETE: OfficeViewActivity 删除确认对话框
 * - DELETE_IMAGE: PictureViewerActivity 删除确认对话框
 * - RECORD_PERMISSION: AudioRecordActivity 录音权限提示对话框
 * - SAVE_PERMISSION: TranscriptionActivity 保存文件权限提示对话框
 */
public final class ActionDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * These are the type codes passed to the constructor. Any value other than 0, 1 or 2 falls
     * through to the SAVE_PERMISSION branch.
     */
    static final int DELETE = 0;
    static final int DELETE_IMAGE = 1;
    static final int RECORD_PERMISSION = 2;
    static final int SAVE_PERMISSION = 3;

    public final int clickType;
    public final AppCompatActivity activity;

    public ActionDialogClickListener(AppCompatActivity activity, int clickType) {
        this.activity = activity;
        this.clickType = clickType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (clickType) {
            case DELETE:
                // OfficeViewActivity: 确认删除，在协程中执行删除
                OfficeViewActivity officeActivity = (OfficeViewActivity) activity;
                // For the DELETE type the activity must be an OfficeViewActivity, otherwise the
                // cast above throws ClassCastException; DELETE_IMAGE likewise needs a
                // PictureViewerActivity.
                officeActivity.performDelete();
                break;
            case DELETE_IMAGE:
                // PictureViewerActivity: 确认删除，在协程中执行删除
                PictureViewerActivity pictureActivity = (PictureViewerActivity) activity;
                pictureActivity.performDelete();
                break;
            case RECORD_PERMISSION:
                // AudioRecordActivity: 关闭录音权限提示
                dialog.dismiss();
                Toast.makeText(activity, "需要权限才能使用录音功能", Toast.LENGTH_SHORT).show();
                break;
            default: // SAVE_PERMISSION
                // TranscriptionActivity: 关闭保存文件权限提示
                dialog.dismiss();
                Toast.makeText(activity, "需要权限才能保存文件", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
