package com.fentetix.common.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @Description: 应用展示方式相关的信息
 */
data class FuncItem (
    /** 分行数据中场景的别名 */
    @SerializedName("scene_alias") val sceneAlias: String,
    /** 分行数据中场景的名称 */
    @SerializedName("scene_name") val sceneName: String,
    /** 分行数据中场景的标识 */
    @SerializedName("scene_uuid") val sceneUuid: String,
    /** 场景状态 */
    val status: Int
): Serializable
