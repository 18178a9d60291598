/*
 * Drives the hold-to-talk press area on the voice chat screen. A press starts a recording unless
 * the daily count has reached 100. Moves track whether the finger is still over the area and
 * switch the animation and status as it crosses the edge. Releasing calls stopRecording(false),
 * and a cancelled gesture calls stopRecording(true). State is shared through the activity's
 * isPressing, isOutside and isRecording fields.
 */
package com.zalbedex.chat.ui;

import androidx.core.content.ContextCompat;

import com.zalbedex.chat.util.ExpiringCacheUtil;

public final class AiVoiceTouchListener implements android.view.View.OnTouchListener {

    public final AiVoiceChatActivity activity;

    public AiVoiceTouchListener(AiVoiceChatActivity aiVoiceChatActivity) {
        this.activity = aiVoiceChatActivity;
    }

    @Override
    public final boolean onTouch(android.view.View view, android.view.MotionEvent motionEvent) {
        boolean inside = false;
        AiVoiceChatActivity activity = this.activity;
        int defaultValue = AiVoiceChatActivity.DEFAULT_VALUE;
        // Masked actions 0 to 3 are ACTION_DOWN, ACTION_UP, ACTION_MOVE and ACTION_CANCEL. Any
        // other action returns false, so that event is not consumed.
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked != 2) {
                    if (actionMasked != 3) {
                        return false;
                    }
                    activity.stopRecording(true);
                    return true;
                }
                // Moves count only while a press is active. getX and getY are relative to the
                // touched view. With a slop of 8 px and an area 200 px wide, x from -8 to 208
                // counts as inside.
                if (activity.isPressing) {
                    // the press area counts as hit within a tolerance around its bounds
                    if (motionEvent.getX() >= -((Number) activity.touchSlop.getValue()).floatValue() && motionEvent.getX() <= ((Number) activity.touchSlop.getValue()).floatValue() + activity.getMBinding().flPressArea.getWidth() && motionEvent.getY() >= -((Number) activity.touchSlop.getValue()).floatValue() && motionEvent.getY() <= ((Number) activity.touchSlop.getValue()).floatValue() + activity.getMBinding().flPressArea.getHeight()) {
                        inside = true;
                    }
                    // isOutside makes each edge crossing animate and update the status once,
                    // instead of on every move event.
                    if (inside && activity.isOutside) {
                        activity.isOutside = false;
                        activity.animatePressArea(new PressAnimationAction(activity, 2));
                        activity.updateStatus(activity.isRecording ? "录音中..." : "松开结束", true);
                        return true;
                    }
                    if (!inside && !activity.isOutside) {
                        activity.isOutside = true;
                        activity.animatePressArea(new PressAnimationAction(activity, 1));
                        activity.updateStatus("松开取消", false);
                    }
                }
                return true;
            }
            activity.stopRecording(false);
            return true;
        }
        // The daily count is read from the voice_daily_limit_count entry. At 100 or more the press
        // is refused, and isPressing is not set here.
        boolean limitReached = ExpiringCacheUtil.getCount("voice_daily_limit_count") >= 100;
        if (limitReached) {
            activity.updateStatus("已达到当日对话上限", false);
            activity.runOnUiThread(new UiUpdateTask(1, activity, "已达到当日对话上限"));
        } else {
            // Earlier state is reset, the press is counted and any playback is released. The
            // pressed look and status are shown before recording begins.
            activity.resetState();
            activity.pressCount++;
            activity.releasePlayer();
            activity.isPressing = true;
            activity.isOutside = false;
            activity.animatePressArea(new PressAnimationAction(activity, 2));
            activity.updateStatus("松开结束", true);
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) when granted. Without
            // RECORD_AUDIO, the launcher asks for it and recording does not start in this call.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") != 0) {
                activity.permissionLauncher.launch("android.permission.RECORD_AUDIO");
            } else {
                activity.startRecording();
            }
        }
        return true;
    }
}
