/*
 * Declares a service contract with two methods: one starts a page from a context with an Int type
 * and a result launcher, and the other shows a dialog through a fragment manager and reports the
 * chosen Long.
 */
package com.zalbedex.combase.impl

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager

interface IAppService {

    fun jumpCitySelectPage(context: Context, type: Int, register: ActivityResultLauncher<Intent?>)
    fun showTimePickerDialog(fm: FragmentManager, time: Long, onTimeClick: (Long) -> Unit)

}
