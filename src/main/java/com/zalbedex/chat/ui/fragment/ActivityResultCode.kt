package com.zalbedex.chat.ui.fragment

import android.app.Activity

/**
 * Result codes a chat screen returns to HomeFragment: switch to the minor suggestions, reload the
 * current ones, or switch to the adult ones.
 */
object ActivityResultCode {
    const val RESULT_MINOR = Activity.RESULT_FIRST_USER
    const val RESULT_CHANGE = Activity.RESULT_FIRST_USER + 1
    const val RESULT_ADULT = Activity.RESULT_FIRST_USER + 2
}
