package com.fentetix.common.ad.utils

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd

/**
 * Builds the view of a self-rendered feed ad (title and description) and registers it with the SDK.
 */
object FeedAdUtils {

    /** [convertView] is not reused; callers pass null. Returns null without an ad. */
    fun getFeedAdFromFeedInfo(
        ad: TTFeedAd?,
        activity: Activity,
        convertView: View?,
        listener: TTNativeAd.AdInteractionListener?
    ): View? {
        if (ad == null) return null
        val container = LinearLayout(activity)
        container.orientation = LinearLayout.VERTICAL
        val title = TextView(activity)
        title.text = ad.title
        val description = TextView(activity)
        description.text = ad.description
        container.addView(title)
        container.addView(description)
        ad.registerViewForInteraction(container, listOf<View>(container), listOf<View>(title, description), listener)
        return container
    }
}
