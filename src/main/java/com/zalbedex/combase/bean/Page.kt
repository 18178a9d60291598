package com.zalbedex.combase.bean

/**
 * A target of NRoute: an Activity, or a Fragment hosted in FragmentContainerActivity, by class name.
 */
data class Page(val fullClassName: String, val isActivity: Boolean)
