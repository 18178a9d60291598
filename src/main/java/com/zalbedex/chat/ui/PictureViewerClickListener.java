/*
 * Handles clicks in the picture viewer, choosing by clickType between finishing the activity, a
 * rename dialog and a delete confirmation. Both dialogs hand the real work to other listeners:
 * rename passes the EditText and activity to a DialogConfirmListener of type 1, and delete uses an
 * ActionDialogClickListener of type DELETE_IMAGE, which calls performDelete. The negative buttons
 * get a null listener, so they only close the dialog.
 */
package com.zalbedex.chat.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * PictureViewerActivity 视图点击监听器
 * - CLOSE: 关闭 Activity
 * - RENAME: 重命名图片弹窗
 * - DELETE_IMAGE: 删除图片确认弹窗
 */
public final class PictureViewerClickListener implements View.OnClickListener {

    static final int CLOSE = 0;
    static final int RENAME = 1;
    static final int DELETE_IMAGE = 2;

    public final int clickType;
    public final PictureViewerActivity activity;

    public PictureViewerClickListener(PictureViewerActivity activity, int clickType) {
        this.activity = activity;
        this.clickType = clickType;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case CLOSE:
                // 关闭当前页面
                activity.finish();
                break;
            case RENAME: {
                // 弹出重命名对话框
                PictureViewerActivity activity = this.activity;
                EditText editText = new EditText(activity);
                editText.setInputType(1);
                // The field is prefilled with the activity's current title, and the cursor is
                // placed after its last character so the text can be edited in place.
                editText.setText(activity.getTitle());
                editText.setSelection(activity.getTitle().length());

                FrameLayout container = new FrameLayout(activity);
                FrameLayout.MarginLayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Converts 16 density-independent pixels to pixels; for example, density 2.0 gives
                // 32. The int cast drops any fraction, so density 1.5 gives 24 and density 1.33
                // gives 21.
                int margin = (int) (16 * container.getResources().getDisplayMetrics().density);
                params.setMargins(margin, margin, margin, margin);
                editText.setLayoutParams(params);
                // The EditText sits inside a FrameLayout, which carries the margin layout params
                // set above, and that container becomes the dialog's view.
                container.addView(editText);

                new AlertDialog.Builder(activity)
                    .setTitle("重命名")
                    .setView(container)
                    .setPositiveButton("确定", new DialogConfirmListener(editText, activity, 1))
                    .setNegativeButton("取消", null)
                    .show();
                break;
            }
            default: {
                // 弹出删除确认对话框
                PictureViewerActivity activity = this.activity;
                new AlertDialog.Builder(activity)
                    .setTitle("删除")
                    .setMessage("确认删除此图片？文件将被永久删除。")
                    .setPositiveButton("删除", new ActionDialogClickListener(activity, ActionDialogClickListener.DELETE_IMAGE))
                    .setNegativeButton("取消", null)
                    .show();
                break;
            }
        }
    }
}
