/*
 * Declares one callback through which a caller selects the current page by integer.
 */
package com.zalbedex.chat.ui.vm

interface PageNavigator {
    fun setCurrentPage(page: Int)
}
