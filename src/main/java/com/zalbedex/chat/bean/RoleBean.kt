/*
 * Describes a chat role by id, name, description, image, animation, music and TTS voice resources,
 * and is passed between Android components as a Parcelable.
 */
package com.zalbedex.chat.bean

import android.os.Parcelable

import androidx.annotation.Keep

import com.zalbedex.chat.R

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RoleBean(
    //role的数据类
    val roleId: Int = 0,
    val roleName: String = "暖树",
    val roleDesc: String = "暖心情绪疏导 AI，专注倾听烦恼、安抚情绪，擅长鼓励与正向引导，说话软萌治愈，帮你缓解压力、调节心情。",
    val roleImg: Int = R.drawable.main_wrmzy,
    val roleGif: Int = R.raw.wrmzy,
    val roleMusic: Int = R.raw.debug,

    val ttsPer: Int = 5,

    var isSelect: Boolean = false,
) : Parcelable
