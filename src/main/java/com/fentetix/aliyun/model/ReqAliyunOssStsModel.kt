/*
 * Mutable request holder; every field has a default, so callers may set only what differs.
 */
package com.fentetix.aliyun.model

class ReqAliyunOssStsModel(

    //Token有效时长，单位：秒，默认3600秒
    var duration: Int = 3600,

    //应用包名
    var pkg_name: String = "",

    //传入AAID或OAID
    var oaid: String = "",

    //存储空间名
    var bucket: String = "fxwa-app",

    //是否强制刷新
    var force_refresh: Boolean = false

)
