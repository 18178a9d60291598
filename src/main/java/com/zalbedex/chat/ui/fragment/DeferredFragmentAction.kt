/*
 * A no-argument callback. Kind 0 launches RoleFragment.openVoiceChat in a coroutine tied to the
 * fragment's view lifecycle, and any other kind invokes another DeferredFragmentAction passed as
 * target.
 */
package com.zalbedex.chat.ui.fragment

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

class DeferredFragmentAction(private val kind: Int, private val target: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val roleFragment = target as RoleFragment
                roleFragment.viewLifecycleOwner.lifecycleScope.launch {
                    roleFragment.openVoiceChat()
                }
            }
            else -> {
                val inner = target as DeferredFragmentAction
                inner()
            }
        }
    }
}
