/*
 * Mutable ad record whose properties start empty, zero or false until they are assigned.
 */
package com.fentetix.common.model

import java.io.Serializable

class AdItem : Serializable {
    var ad_code_id: String = ""
    var ad_type: Int = 0
    var status: Boolean = false
    var scene_alias: String = ""
    var scene_name: String = ""
    var ad_space_name: String = ""
}
