/*
 * Singleton object holding an API key string shared across the tools module.
 */
package com.fentetix.mod_tools.constant

import android.app.Application

object AppConstant {
    val API_KEY_CODE: String = "YOUR_API_KEY"
    private lateinit var application: Application
}
