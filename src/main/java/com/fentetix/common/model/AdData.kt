/*
 * Gson-mapped ad response combining app info, an ad list, a global status, a version and flags.
 */
package com.fentetix.common.model

import com.google.gson.annotations.SerializedName

/**
 * isInitAd is the only nullable field, so an absent is_init_ad key reads as null rather than
 * false.
 */
data class AdData(
    @SerializedName("app_info")
    val appInfo: AppInfo,

    @SerializedName("ad_list")
    val adList: List<AdItem>,

    @SerializedName("ad_all_status")
    val adAllStatus: Boolean,


    @SerializedName("version")
    val version: String,

    @SerializedName("is_black")
    val isBlack: Int,

    @SerializedName("is_init_ad")
    val isInitAd: Boolean?,

    ) : java.io.Serializable
