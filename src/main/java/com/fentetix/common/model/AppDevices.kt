/*
 * Wraps a single device identifier, which Gson maps from the device_id key.
 */
package com.fentetix.common.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AppDevices(

    @SerializedName("device_id")
    val deviceId:String

):Serializable
