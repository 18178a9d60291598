/*
 * Declares a top-level suspending function that accepts a single Int value.
 */
package com.zalbedex.combase.ext

suspend fun countDownItem(value: Int) {

}
