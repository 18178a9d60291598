/*
 * Receives activity results for the audio extract screen. Code 0 handles the permission-result map
 * from ExtractClickListener's request: it clears the explanation snackbar and, when every
 * permission is granted, opens the system video picker through pickVideoLauncher. Any other code
 * handles the picker's result, turning the chosen content URI into a file path and showing the
 * preview when a path is found.
 */
package com.zalbedex.chat.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zalbedex.chat.util.PermissionSnackbar;

import java.util.Collection;
import java.util.Map;

public final class VideoPickResultCallback implements ActivityResultCallback {
    public final int action;
    public final AudioExtractActivity activity;

    public VideoPickResultCallback(AudioExtractActivity audioExtractActivity, int action) {
        this.action = action;
        this.activity = audioExtractActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        AudioExtractActivity audioExtractActivity = this.activity;
        switch (this.action) {
            case 0:
                Map map = (Map) obj;
                PermissionSnackbar permissionSnackbar = audioExtractActivity.permissionSnackbar;
                if (permissionSnackbar != null) {
                    permissionSnackbar.dismiss();
                }
                // The first denied permission ends with a toast and no picker. An empty map goes
                // straight to the picker.
                for (Boolean granted : (Collection<Boolean>) map.values()) {
                    if (!granted.booleanValue()) {
                        Toast.makeText(audioExtractActivity, "需要读取视频权限才能提取音频", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                audioExtractActivity.pickVideoLauncher.launch(intent);
                return;
            default:
                ActivityResult activityResult = (ActivityResult) obj;
                // -1 is RESULT_OK. A cancelled pick, or a result without data, leaves videoPath
                // unchanged.
                if (activityResult.getResultCode() == -1 && activityResult.getData() != null) {
                    // videoPath is assigned before the null check, so a URI that cannot be
                    // resolved clears any earlier choice without refreshing the preview. After
                    // that, the export button only shows the toast asking the user to pick a video
                    // first.
                    audioExtractActivity.videoPath = audioExtractActivity.getPathFromUri(activityResult.getData().getData());
                    if (audioExtractActivity.videoPath != null) {
                        audioExtractActivity.showVideoPreview();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
