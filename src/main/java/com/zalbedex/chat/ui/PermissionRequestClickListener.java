/*
 * Handles clicks on the local music screen. Code 0 closes the activity, and any other code checks
 * read access to audio, then either requests it or opens ScanMusicActivity straight away. Requests
 * go through the activity's permissionLauncher, whose result LocalMusicResultCallback code 0
 * handles, so after a grant the scan starts from there.
 */
package com.zalbedex.chat.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalbedex.chat.util.PermissionSnackbar;

import java.util.ArrayList;

public final class PermissionRequestClickListener implements View.OnClickListener {
    public final int action;
    public final LocalMusicActivity activity;

    public PermissionRequestClickListener(LocalMusicActivity localMusicActivity, int action) {
        this.action = action;
        this.activity = localMusicActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LocalMusicActivity localMusicActivity = this.activity;
        switch (this.action) {
            case 0:
                localMusicActivity.finish();
                return;
            default:
                ArrayList arrayList = new ArrayList();
                // Only permissions that are still missing are collected: the audio-specific read
                // permission on API 33 and above, and external storage read access below it. At
                // most one entry is added.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (ContextCompat.checkSelfPermission(localMusicActivity, "android.permission.READ_MEDIA_AUDIO") != 0) {
                        arrayList.add("android.permission.READ_MEDIA_AUDIO");
                    }
                } else if (ContextCompat.checkSelfPermission(localMusicActivity, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                    arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
                }
                // An empty list means access is already held, so the scan starts at once without a
                // snackbar.
                if (!arrayList.isEmpty()) {
                    PermissionSnackbar permissionSnackbar = localMusicActivity.permissionSnackbar;
                    if (permissionSnackbar != null) {
                        permissionSnackbar.dismiss();
                    }
                    PermissionSnackbar permissionSnackbar2 = new PermissionSnackbar(localMusicActivity, localMusicActivity.findViewById(16908290));
                    localMusicActivity.permissionSnackbar = permissionSnackbar2;
                    permissionSnackbar2.showExplanation("申请存储权限，用于扫描和访问本地音乐文件");
                    // toArray with a zero-length array returns a new String array sized to the
                    // list.
                    localMusicActivity.permissionLauncher.launch((String[]) arrayList.toArray(new String[0]));
                    return;
                }
                localMusicActivity.scanLauncher.launch(new Intent(localMusicActivity, ScanMusicActivity.class));
                return;
        }
    }
}
