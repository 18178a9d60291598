package com.fentetix.common.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @Description: 登入返回
 */
data class LoginData(
    /** 是否通过实名认证 */
    @SerializedName("is_verify") val is_verify: Boolean,
    /** 用户UserId */
    @SerializedName("user_id") val user_id: Int,
    /** 是否是VIP会员 */
    @SerializedName("is_vip") val is_vip: Boolean?,
    /** vip生效开始时间 */
    @SerializedName("start_date") val start_date: String?,
    /** vip生效结束时间 */
    @SerializedName("expire_date") val expire_date: String?,
    /** token 通行令牌 */
    @SerializedName("token_id") val token_id: String
): Serializable
