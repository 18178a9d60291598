/*
 * Closed set of app events: network connectivity changes with a type string, and login-state
 * changes.
 */
package com.fentetix.common.event

sealed class AppEvent {
    /**
     * 网络状态变更事件
     */
    data class NetworkEvent(val isConnected: Boolean, val type: String) : AppEvent()
    data class LoginEvent(val isLogin:Boolean):AppEvent()

    companion object
}
