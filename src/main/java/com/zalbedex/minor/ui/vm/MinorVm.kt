/*
 * Keeps the minor-mode flag in a StateFlow that starts as false. minorMode reads and writes it,
 * and isMinor gives collectors a read-only view.
 */
package com.zalbedex.minor.ui.vm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MinorVm: ViewModel() {
    private val _isMinor = MutableStateFlow(false)

    var minorMode: Boolean
        get() = _isMinor.value
        set(value) {
            _isMinor.value = value
        }

    /**
     * Each read wraps the same backing flow, so every collector sees every change made through
     * minorMode.
     */
    val isMinor: StateFlow<Boolean>
        get() = _isMinor.asStateFlow()
}
