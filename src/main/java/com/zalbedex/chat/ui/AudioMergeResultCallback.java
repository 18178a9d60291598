/*
 * Receives Activity Result API results for the audio-merge screen, with clickType deciding how the
 * untyped result is cast. RESCAN_RESULT expects an ActivityResult from the scan screen, then
 * refreshes the list and asks ShowAdCommon for an interaction ad. PERMISSION expects a map of
 * permission names to grant flags. It launches ScanMusicActivity through the activity's
 * scanLauncher only when no flag is false.
 */
package com.zalbedex.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.fentetix.common.ad.common.ShowAdCommon;

import java.util.Map;

/**
 * AudioMergeActivity 结果回调与权限回调
 * - RESCAN_RESULT: 扫描页面返回结果，刷新列表 + 插屏广告
 * - PERMISSION: 权限请求结果回调
 */
public final class AudioMergeResultCallback implements ActivityResultCallback {

    static final int RESCAN_RESULT = 0;
    static final int PERMISSION = 1;

    public final int clickType;
    public final AudioMergeActivity activity;

    public AudioMergeResultCallback(AudioMergeActivity activity, int clickType) {
        this.activity = activity;
        this.clickType = clickType;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (clickType) {
            case RESCAN_RESULT: {
                // 扫描页面返回后刷新列表并展示插屏广告
                ActivityResult res = (ActivityResult) result;
                AudioMergeActivity activity = this.activity;
                
                // Both RESULT_OK and RESULT_CANCELED lead to a refresh, so backing out of the scan
                // screen still reloads the list. Any other result code does nothing.
                if (res.getResultCode() == Activity.RESULT_OK || res.getResultCode() == Activity.RESULT_CANCELED) {
                    activity.refreshList();
                    ShowAdCommon.INSTANCE.showInteractionAd(activity, "detailBackInsert");
                }
                break;
            }
            default: {
                // 处理权限申请结果
                Map<String, Boolean> perms = (Map<String, Boolean>) result;
                AudioMergeActivity activity = this.activity;
                
                // Any permission snackbar still on screen is dismissed before the result is acted
                // on.
                if (activity.permissionSnackbar != null) {
                    activity.permissionSnackbar.dismiss();
                }
                
                // The flag starts true, so an empty permission map counts as granted and launches
                // the scan.
                boolean auth = true;
                for (Boolean granted : perms.values()) {
                    if (!granted) {
                        auth = false;
                        break;
                    }
                }
                
                if (auth) {
                    activity.scanLauncher.launch(new Intent(activity, ScanMusicActivity.class));
                } else {
                    Toast.makeText(activity, "需要授予音频权限才能扫描本地音乐", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
