/*
 * Routes clicks on the audio-merge screen by a fixed clickType: leave selection mode, close the
 * screen, ask for a merged file name, or start the permission-then-scan path. Cancelling selection
 * clears the adapter's isSelectMode flag and, when a mode listener is registered, restores the
 * header buttons and title that listener holds before redrawing the list. The merge branch opens
 * its dialog only when selectedList holds two or more entries, and passes the entered name to an
 * ActionClickListener.
 */
package com.zalbedex.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.fentetix.common.ui.mine.ActionClickListener;
import com.zalbedex.chat.R;

/**
 * AudioMergeActivity 及其适配器的点击监听器类
 * 通过 clickType 区分不同点击场景：
 *   - CANCEL_SELECT: 退出选择模式，恢复默认状态
 *   - BACK: 顶部返回按钮
 *   - MERGE_DIALOG: 输入拼接文件名的对话框
 *   - SCAN / RESCAN: 申请权限或扫描本地音乐
 */
public final class AudioMergeClickListener implements View.OnClickListener {

    /**
     * These are the type codes. Any value other than 0 to 3 runs the RESCAN branch, which does the
     * same thing as SCAN.
     */
    static final int CANCEL_SELECT = 0;
    static final int BACK = 1;
    static final int MERGE_DIALOG = 2;
    static final int SCAN = 3;
    static final int RESCAN = 4;

    public final int clickType;
    public final AudioMergeActivity activity;

    public AudioMergeClickListener(AudioMergeActivity activity, int clickType) {
        this.activity = activity;
        this.clickType = clickType;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case CANCEL_SELECT: {
                // 取消选择模式，恢复默认状态
                AudioMergeActivity.MusicListAdapter adapter = activity.adapter;
                // Clearing the flag first makes the row click and check listeners stop editing the
                // selection before the list redraws.
                adapter.isSelectMode = false;
                AudioMergeModeListener callback = adapter.modeChangeListener;
                // Without a registered mode listener, only the flag and the list are reset, and
                // the header views stay as they are.
                if (callback != null) {
                    AudioMergeActivity activity = callback.activity;
                    View firstBtn = callback.firstButton;
                    View secondBtn = callback.secondButton;
                    TextView statusText = callback.statusText;
                    
                    firstBtn.setVisibility(View.GONE);
                    secondBtn.setVisibility(View.VISIBLE);
                    activity.mergeButton.setVisibility(View.GONE);
                    statusText.setText("音频拼接");
                }
                adapter.notifyDataSetChanged();
                break;
            }
            case BACK:
                activity.finish();
                break;
            case MERGE_DIALOG: {
                // 合并音乐文件对话框
                if (activity.selectedList.size() < 2) {
                    // With one selected track or none, the method stops here with a toast and
                    // opens no dialog.
                    Toast.makeText(activity, "请至少选择两首歌曲进行拼接", Toast.LENGTH_SHORT).show();
                } else {
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_merge_name, null);
                    
                    // 默认文件名
                    EditText editText = dialogView.findViewById(R.id.et_song_name);
                    // The default name appends the current time in milliseconds, so two merges
                    // started in different milliseconds get distinct names.
                    String defaultName = "拼接音频_" + System.currentTimeMillis();
                    editText.setText(defaultName);
                    
                    AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Dialog)
                            .setView(dialogView)
                            .create();
                    
                    // Both buttons are wired to the dialog after create() and before show(). The
                    // OK listener also gets the EditText so it can read the typed name.
                    dialogView.findViewById(R.id.button_cancel).setOnClickListener(new DialogDismissListener(dialog, 2));
                    dialogView.findViewById(R.id.button_ok).setOnClickListener(new ActionClickListener(4, activity, editText, dialog));
                    
                    dialog.show();
                }
                break;
            }
            case SCAN:
                activity.requestPermissionOrScan();
                break;
            default: // RESCAN
                activity.requestPermissionOrScan();
                break;
        }
    }
}
