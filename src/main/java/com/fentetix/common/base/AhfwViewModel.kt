package com.fentetix.common.base

import androidx.lifecycle.ViewModel

/**
 * ViewModel base of the screens that keep no state of their own; subclasses override onCleared.
 */
open class AhfwViewModel : ViewModel()
