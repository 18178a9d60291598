/*
 * Holds only an empty companion object and defines no members of its own.
 */
package com.zalbedex.combase.utils

class DensityUtil {
    companion object {

    }
}
