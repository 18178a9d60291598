/*
 * Handles clicks for HomeFragment and RoleFragment, with kind choosing the action. Kind 0 and any
 * kind other than 1 both check login first, then check isNightTime together with a fragment flag.
 * They open LoginActivity or show a time tip dialog before anything else. Kind 1 cycles the home
 * suggestions and shows an ad.
 */
package com.zalbedex.chat.ui.fragment

import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.common.base.AhfwBaseFragment
import com.fentetix.common.ui.login.LoginActivity
import com.fentetix.common.utils.MmkvUtils
import com.fentetix.permission.AhfwPermission
import com.fentetix.permission.PermissionValueSupplier
import com.zalbedex.chat.ui.AiTextChatActivity
import com.zalbedex.chat.util.isNightTime
import com.zalbedex.chat.util.showTimeTipDialog

class FragmentClickListener(private val fragment: AhfwBaseFragment<*, *>, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val homeFragment = fragment as HomeFragment
                val launcher = homeFragment.launcher
                // When not logged in, the login screen is opened through the same launcher the
                // chat screen would use.
                if (!MmkvUtils.isLogin) {
                    launcher.launch(Intent(homeFragment.context, LoginActivity::class.java))
                } else {
                    if (isNightTime() && homeFragment.isMinor) {
                        homeFragment.showTimeTipDialog()
                    } else {
                        val intent = Intent(homeFragment.requireContext(), AiTextChatActivity::class.java)
                        intent.putExtra("text_content", "")
                        intent.putExtra("is_minor", homeFragment.isMinor)
                        launcher.launch(intent)
                    }
                }
            }
            1 -> {
                val homeFragment = fragment as HomeFragment
                homeFragment.selectedIndex++
                val viewModel = homeFragment.viewModel
                // selectedIndex is incremented before the modulo, so i cycles through 0 to
                // targetIndex - 1; with targetIndex 3 and selectedIndex going from 2 to 3, i is 0.
                // A targetIndex of zero throws ArithmeticException.
                val i = homeFragment.selectedIndex % homeFragment.targetIndex
                val list = viewModel.suggestionMap[i]
                viewModel.suggestionLiveData.value = list
                ShowAdCommon.showInteractionAd(homeFragment.activity as AppCompatActivity, "detailOpenInsert")
            }
            else -> {
                val roleFragment = fragment as RoleFragment
                if (!MmkvUtils.isLogin) {
                    roleFragment.aiVoiceChatLauncher.launch(Intent(roleFragment.context, LoginActivity::class.java))
                    return
                }
                // Unlike kind 0, the night check here uses isPass rather than isMinor.
                if (isNightTime() && roleFragment.isPass) {
                    roleFragment.showTimeTipDialog()
                    return
                }
                // action launches openVoiceChat. It is wrapped in a kind-1 DeferredFragmentAction
                // that only forwards to it, and that wrapper is the last argument of the
                // permission request.
                val action = DeferredFragmentAction(0, roleFragment)
                with(AhfwPermission) {
                roleFragment.requestPermissionsWithDescription(
                    listOf("android.permission.RECORD_AUDIO"),
                    "权限使用说明：\n录音权限用于对话聊天场景",
                    "未获得权限,无法继续",

                    { PermissionValueSupplier(10).invoke() },
                    { PermissionValueSupplier(11).invoke() as Boolean },
                    DeferredFragmentAction(1, action),
                ) }
            }
        }
    }
}
