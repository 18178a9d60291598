/*
 * Declares a service contract with one method that takes an Activity.
 */
package com.zalbedex.combase.impl

import android.app.Activity

interface IMineService {

    fun getLoginFragment(activity: Activity)

}
