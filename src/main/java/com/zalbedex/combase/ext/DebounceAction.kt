/*
 * Declares a Runnable class whose run method takes no input.
 */
package com.zalbedex.combase.ext

class DebounceAction : Runnable {
    override fun run() {

    }
}
