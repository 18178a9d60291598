/*
 * Gson-mapped boolean switches that turn individual ad placements on or off, alongside an overall
 * isShowAllAd flag, and Serializable so the whole set can be passed between components.
 */
package com.fentetix.common.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor and Gson leaves
 * any switch missing from the JSON at false. The first nine switches are var and can be flipped
 * after parsing, while the last five are read-only.
 */
data class AdConfigModel(
    @SerializedName("isShowAllAd")
    var isShowAllAd: Boolean = false,

    @SerializedName("isShowSplashFirstAd")//第一次启动app启屏
    var isShowSplashFirstAd: Boolean = false,
    @SerializedName("isShowSplashSecondAd")//非第一次启动app启屏
    var isShowSplashSecondAd: Boolean = false,
    @SerializedName("isShowTabAd")//底部导航
    var isShowTabAd: Boolean = false,
    @SerializedName("isShowDetailAd")
    var isShowDetailAd: Boolean = false,//广告在详情导航
    @SerializedName("isShowDetailBackAd")
    var isShowDetailBackAd: Boolean = false,//广告在详情返回
    @SerializedName("isShowMainBannerAd")
    var isShowMainBannerAd: Boolean = false,

    @SerializedName("isShowRewardAd")
    var isShowRewardAd: Boolean = false,

    @SerializedName("isShowUnlockAd")
    var isShowUnlockAd: Boolean = false,


    @SerializedName("isShowMainPageAd")
    val isShowMainPageAd: Boolean = false,

    @SerializedName("isShowBackAd")
    val isShowBackAd: Boolean = false,

    @SerializedName("isShowFeedAd")
    val isShowFeedAd: Boolean = false,

    @SerializedName("isShowExitSplashAd1") // 退出时显示启动广告
    val isShowExitSplashAd1: Boolean = false,

    @SerializedName("isShowExitSplashAd2")
    val isShowExitSplashAd2: Boolean = false

) : java.io.Serializable
