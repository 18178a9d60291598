/*
 * Drives the hold-to-talk press area's look and a few lookups for AiVoiceChatActivity, picked by
 * kind. Kind 0 returns to idle, 2 shows pressed, 1 shows cancel, 3 returns the AudioManager, 4
 * returns the touch slop as a Float, and any other kind calls resetPressArea. Each visual kind
 * sets pressState first and then animates flPressArea, ivType and tvType together. invoke returns
 * Unit for every kind except 3 and 4, so only those results carry a value.
 */
package com.zalbedex.chat.ui

import android.content.Context
import android.media.AudioManager
import android.view.ViewConfiguration
import com.zalbedex.chat.ui.AiVoiceChatActivity.PressAreaState

class PressAnimationAction(private val activity: AiVoiceChatActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Runs even when the state is already IDLE if any transform is off rest, so an
                // interrupted animation still settles back to scale 1, alpha 1 and no offset.
                if ((activity.pressState != PressAreaState.IDLE) ||
                    (activity.mBinding.flPressArea.scaleX != 1f) ||
                    (activity.mBinding.flPressArea.scaleY != 1f) ||
                    (activity.mBinding.flPressArea.translationY != 0f)
                ) {
                    activity.pressState = PressAreaState.IDLE
                    // Running animations are cancelled first so the new ones start from the views'
                    // current values instead of competing with them.
                    activity.mBinding.flPressArea.animate().cancel()
                    activity.mBinding.ivType.animate().cancel()
                    activity.mBinding.tvType.animate().cancel()
                    activity.mBinding.flPressArea.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(220L)
                        .start()
                    activity.mBinding.ivType.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .translationY(0f)
                        .setDuration(220L)
                        .start()
                    activity.mBinding.tvType.animate()
                        .alpha(1f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .translationY(0f)
                        .setDuration(220L)
                        .start()
                }
            }
            2 -> {
                // Guarded by the state, so repeated calls while already pressed do not restart the
                // animation.
                if (activity.pressState != PressAreaState.PRESSED) {
                    activity.pressState = PressAreaState.PRESSED
                    activity.mBinding.flPressArea.animate().cancel()
                    activity.mBinding.ivType.animate().cancel()
                    activity.mBinding.tvType.animate().cancel()
                    // The pivot sits at the vertical centre, so the 1.14 scale grows evenly up and
                    // down while translationY lifts the area 12 px.
                    activity.mBinding.flPressArea.pivotY = activity.mBinding.flPressArea.height / 2f
                    activity.mBinding.flPressArea.animate()
                        .scaleX(1.14f)
                        .scaleY(1.14f)
                        .alpha(1f)
                        .translationY(-12f)
                        .setDuration(180L)
                        .start()
                    activity.mBinding.ivType.animate()
                        .scaleX(1.18f)
                        .scaleY(1.18f)
                        .translationY(-8f)
                        .setDuration(180L)
                        .start()
                    activity.mBinding.tvType.animate()
                        .alpha(1f)
                        .scaleX(1.08f)
                        .scaleY(1.08f)
                        .translationY(-4f)
                        .setDuration(180L)
                        .start()
                }
            }
            1 -> {
                if (activity.pressState != PressAreaState.CANCEL) {
                    activity.pressState = PressAreaState.CANCEL
                    activity.mBinding.flPressArea.animate().cancel()
                    activity.mBinding.ivType.animate().cancel()
                    activity.mBinding.tvType.animate().cancel()
                    // Cancel shrinks the area to 0.88 scale, fades it to 0.55 alpha and pushes it
                    // down 10 px, over 160 ms, which is shorter than the 180 ms press.
                    activity.mBinding.flPressArea.animate()
                        .scaleX(0.88f)
                        .scaleY(0.88f)
                        .alpha(0.55f)
                        .translationY(10f)
                        .setDuration(160L)
                        .start()
                    activity.mBinding.ivType.animate()
                        .scaleX(0.84f)
                        .scaleY(0.84f)
                        .translationY(8f)
                        .setDuration(160L)
                        .start()
                    activity.mBinding.tvType.animate()
                        .alpha(0.68f)
                        .scaleX(0.94f)
                        .scaleY(0.94f)
                        .translationY(6f)
                        .setDuration(160L)
                        .start()
                }
            }
            3 -> return activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // scaledTouchSlop is the distance in pixels a touch may move before it counts as a
            // drag, scaled for this device's density.
            4 -> return ViewConfiguration.get(activity).scaledTouchSlop.toFloat()
            else -> activity.resetPressArea()
        }
        return Unit
    }
}
