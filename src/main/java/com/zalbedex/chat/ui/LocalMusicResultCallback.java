/*
 * Receives activity results for the local music screen. Code 0 handles the permission-result map
 * from the request started by PermissionRequestClickListener: it clears the explanation snackbar
 * and, only if every permission was granted, opens ScanMusicActivity through scanLauncher. Any
 * other code handles the scan screen's result by reloading the music list and calling
 * showInteractionAd.
 */
package com.zalbedex.chat.ui;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.fentetix.common.ad.common.ShowAdCommon;
import com.zalbedex.chat.util.PermissionSnackbar;

import java.util.Collection;
import java.util.Map;

public final class LocalMusicResultCallback implements ActivityResultCallback {
    public final int action;
    public final LocalMusicActivity activity;

    public LocalMusicResultCallback(LocalMusicActivity localMusicActivity, int action) {
        this.action = action;
        this.activity = localMusicActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        LocalMusicActivity localMusicActivity = this.activity;
        switch (this.action) {
            case 0:
                Map map = (Map) obj;
                // The snackbar is dismissed before the results are checked, so it goes away
                // whether or not access was granted.
                PermissionSnackbar permissionSnackbar = localMusicActivity.permissionSnackbar;
                if (permissionSnackbar != null) {
                    permissionSnackbar.dismiss();
                }
                // A single false value ends with a toast and no scan. An empty map has nothing to
                // refuse, so the scan is launched.
                for (Boolean granted : (Collection<Boolean>) map.values()) {
                    if (!granted.booleanValue()) {
                        Toast.makeText(localMusicActivity, "需要授予音频权限才能扫描本地音乐", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                localMusicActivity.scanLauncher.launch(new Intent(localMusicActivity, ScanMusicActivity.class));
                return;
            default:
                ActivityResult activityResult = (ActivityResult) obj;
                // -1 is RESULT_OK and 0 is RESULT_CANCELED, so the list is reloaded after a
                // finished scan and also after the user backs out. Any other result code does
                // nothing.
                if (activityResult.getResultCode() == -1 || activityResult.getResultCode() == 0) {
                    localMusicActivity.loadMusic();
                    ShowAdCommon.INSTANCE.showInteractionAd(localMusicActivity, "detailBackInsert");
                    return;
                }
                return;
        }
    }
}
