/*
 * Plain data for one card: a type code, title and description text, and an icon resource id.
 */
package com.zalbedex.chat.bean

data class CardItem(
    val type: Int,
    val title: String,
    val desc: String,
    val iconRes: Int
)
