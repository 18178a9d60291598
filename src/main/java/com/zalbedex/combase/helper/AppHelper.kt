/*
 * Holds the App instance in a lateinit global, and reading it before assignment throws.
 */
package com.zalbedex.combase.helper

import com.lorlevex.znaixzzs.App

object AppHelper {

    lateinit var app: App
}
