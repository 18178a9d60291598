/*
 * Uses kotlinx.serialization rather than Gson; a missing "id" decodes to null.
 */
package com.fentetix.common.net.bean

import kotlinx.serialization.Serializable

@Serializable
data class Id(
    val id: Int? = null,
)
