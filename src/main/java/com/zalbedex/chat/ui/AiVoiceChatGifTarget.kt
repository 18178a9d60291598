/*
 * A Glide target that puts a loaded GIF into the activity's ivPerson view, plays it once, then
 * replays it every three seconds. The drawable is kept in the activity's gifDrawable field and the
 * replay coroutine in gifJob. Setting gifDrawable to null ends the loop at its next check.
 */
package com.zalbedex.chat.ui

import android.graphics.drawable.Drawable
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * GIF 加载目标回调类。
 * GIF 只播放一次，之后每 3 秒重新播放一次，直到 gifDrawable 被置空。
 */
internal class AiVoiceChatGifTarget(
    private val activity: AiVoiceChatActivity
) : CustomTarget<GifDrawable>() {

    override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
        resource.setLoopCount(1)
        activity.mBinding.ivPerson.setImageDrawable(resource)
        activity.gifDrawable = resource
        resource.start()
        Log.d("AiVoiceChatActivity", "GIF 开始播放")
        // The loop runs in the activity's lifecycleScope, so it also stops when that scope is
        // cancelled. Replays start at roughly 3 s, 6 s and 9 s after loading.
        activity.gifJob = activity.lifecycleScope.launch {
            delay(3_000L)
            while (true) {
                val drawable = activity.gifDrawable ?: break
                drawable.stop()
                drawable.start()
                Log.d("AiVoiceChatActivity", "GIF 重新播放")
                delay(3_000L)
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
