/*
 * Carries one tool entry: numeric id, image value, title and subtitle.
 */
package com.zalbedex.chat.ui.vm

data class ToolsTitle(val id: Int, val img: Int, val title: String, val subTitle: String)
