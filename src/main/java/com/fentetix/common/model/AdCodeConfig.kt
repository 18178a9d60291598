/*
 * Gson-mapped ad identifiers for one app, plus an is_black integer, made Serializable so it can be
 * put in an Intent or Bundle.
 */
package com.fentetix.common.model

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Gson fills the fields reflectively, and a key missing from the
 * JSON leaves its field null or 0 despite the non-null type.
 */
data class AdCodeConfig(

    @SerializedName("ad_app_id")
    val ad_app_id: String,

    @SerializedName("ad_app_name")
    val ad_app_name: String,

    @SerializedName("med_splash_media_id")
    val med_splash_media_id: String,


    @SerializedName("med_in_media_id")
    val med_in_media_id: String,

    @SerializedName("banner_media_id")
    val banner_media_id: String,

    @SerializedName("reward_media_id")
    val reward_media_id: String,


    @SerializedName("flow_media_id")
    val flow_media_id: String,

    @SerializedName("is_black")
    val is_black: Int,
) : java.io.Serializable
