/*
 * Handles clicks on the audio extract screen, with the action code choosing the behavior. Code 0
 * closes the activity, 1 starts picking a video after a permission check, 2 toggles the video
 * between playing and paused, 3 pauses a playing preview and shows the play button, and any other
 * code opens the naming dialog for the extraction. The permission request and the picker use the
 * activity's permissionLauncher and pickVideoLauncher. VideoPickResultCallback handles their
 * results and opens the picker once permission is granted.
 */
package com.zalbedex.chat.ui;

import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.fentetix.common.ui.mine.ActionClickListener;
import com.zalbedex.chat.util.PermissionSnackbar;

public final class ExtractClickListener implements View.OnClickListener {
    public final int action;
    public final AudioExtractActivity activity;

    public ExtractClickListener(AudioExtractActivity audioExtractActivity, int action) {
        this.action = action;
        this.activity = audioExtractActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AudioExtractActivity audioExtractActivity = this.activity;
        switch (this.action) {
            case 0:
                audioExtractActivity.finish();
                return;
            case 1: {
                String[] permissions;
                // API level 33 and above asks for the media-specific video read permission, and
                // older versions ask for general external storage read access.
                if (Build.VERSION.SDK_INT >= 33) {
                    permissions = new String[]{"android.permission.READ_MEDIA_VIDEO"};
                } else {
                    permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                }
                for (String permission : permissions) {
                    // 0 is PackageManager.PERMISSION_GRANTED, so granted entries are skipped and
                    // the first missing one leaves the loop.
                    if (ContextCompat.checkSelfPermission(audioExtractActivity, permission) == 0) {
                        continue;
                    }
                    PermissionSnackbar permissionSnackbar = audioExtractActivity.permissionSnackbar;
                    if (permissionSnackbar != null) {
                        // A snackbar from an earlier request is dismissed before the new one is
                        // stored, so only the newest explanation stays on screen.
                        permissionSnackbar.dismiss();
                    }
                    PermissionSnackbar newSnackbar = new PermissionSnackbar(audioExtractActivity, audioExtractActivity.findViewById(android.R.id.content));
                    audioExtractActivity.permissionSnackbar = newSnackbar;
                    newSnackbar.showExplanation("申请读取视频权限，用于从视频中提取音频");
                    // The whole permissions array is requested. On this path the picker is not
                    // opened here but from the permission result callback.
                    audioExtractActivity.permissionLauncher.launch(permissions);
                    return;
                }
                // This line is reached only when every permission is already granted. It opens the
                // system picker over external video media.
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                audioExtractActivity.pickVideoLauncher.launch(intent);
                return;
            }
            case 2:
                if (audioExtractActivity.videoView.isPlaying()) {
                    audioExtractActivity.videoView.pause();
                } else {
                    audioExtractActivity.videoView.start();
                }
                return;
            case 3:
                // The preview pauses only when a video has been chosen, the view is visible (0 is
                // View.VISIBLE) and the video is playing. Otherwise the tap does nothing.
                if (audioExtractActivity.videoPath != null && audioExtractActivity.videoView.getVisibility() == 0
                        && audioExtractActivity.videoView.isPlaying()) {
                    audioExtractActivity.videoView.pause();
                    audioExtractActivity.playButton.setVisibility(View.VISIBLE);
                }
                return;
            default:
                // With no chosen video, no dialog opens and only a toast asks the user to pick one
                // first.
                if (audioExtractActivity.videoPath == null) {
                    Toast.makeText(audioExtractActivity, "请先选择视频", Toast.LENGTH_SHORT).show();
                } else {
                    View dialogView = LayoutInflater.from(audioExtractActivity).inflate(2131558555, null);
                    EditText nameInput = (EditText) dialogView.findViewById(2131362161);
                    // The default name is a prefix plus the epoch time in milliseconds.
                    nameInput.setText("提取音频_" + System.currentTimeMillis());
                    AlertDialog dialog = new AlertDialog.Builder(audioExtractActivity, 2131951925).setView(dialogView).create();
                    // Cancel uses DialogDismissListener code 1. Confirm hands the activity, name
                    // field and dialog to ActionClickListener with code 3.
                    dialogView.findViewById(2131361990).setOnClickListener(new DialogDismissListener(dialog, 1));
                    dialogView.findViewById(2131362017)
                            .setOnClickListener(new ActionClickListener(3, audioExtractActivity, nameInput, dialog));
                    dialog.show();
                }
                return;
        }
    }
}
