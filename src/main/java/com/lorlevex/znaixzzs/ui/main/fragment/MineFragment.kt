/*
 * Shows the account and settings tab. On view setup it reads the login phone, device id, ICP
 * number and cache size from MMKV storage into the binding, then wires the click handlers. onClick
 * dispatches by view id to a toast, to cache clearing, or to starting web and info activities.
 * Login state is kept in isLogin, which is set when a stored phone exists; taps on the header and
 * the phone label open LoginActivity only while it is false. Logging out, either directly or
 * through the confirm dialog, clears the stored login, resets the phone label and flags, and posts
 * LoginEvent(false) on RxBus.
 */
package com.lorlevex.znaixzzs.ui.main.fragment

import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.Toast
import com.fentetix.common.base.AhfwBaseFragment
import com.fentetix.common.base.AhfwViewModel
import com.fentetix.common.event.AppEvent
import com.fentetix.common.event.RxBus
import com.fentetix.common.ext.showToast
import com.fentetix.common.manager.ConfigManager
import com.fentetix.common.manager.DataCleanManager
import com.fentetix.common.ui.WebBrowerActivity
import com.fentetix.common.ui.login.LoginActivity
import com.fentetix.common.ui.mine.AboutUsActivity
import com.fentetix.common.ui.mine.ConnectUsActivity
import com.fentetix.common.ui.mine.FeedbackActivity
import com.fentetix.common.utils.MmkvUtils
import com.zalbedex.combase.ext.toast
import com.zalbedex.combase.utils.MMKVUtil
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.util.TextInfo
import com.lorlevex.znaixzzs.R
import com.lorlevex.znaixzzs.databinding.FragmentMineBinding

class MineFragment : AhfwBaseFragment<FragmentMineBinding, AhfwViewModel>(FragmentMineBinding::inflate, AhfwViewModel::class.java),
    View.OnClickListener {

    /**
     * True once a stored login phone is found in initView. It gates navigation to LoginActivity
     * and is cleared on logout.
     */
    private var isLogin = false
    private var isLoginSuccess = false

    /**
     * Stored login phone; an empty value means logged out.
     */
    private var phoneStr = ""

    override fun initView() {
        val isShowAllAd = MmkvUtils.getBoolean("isShowAllAd", false)
        // The contact-us row is shown only when isBlack is 0 and isShowAllAd is true; otherwise it
        // keeps its layout visibility.
        if (MmkvUtils.getInt("isBlack", 0) == 0 && isShowAllAd) {
            mBinding.rlActvConnectUs.visibility = View.VISIBLE
        }

        // Cache size text from DataCleanManager, which clearCache refreshes again after clearing.
        val total = DataCleanManager.getTotalCacheSize(context)
        mBinding.tvCacheSize.text = total

        phoneStr =  MmkvUtils.loginPhone
        val device_id = MmkvUtils.deviceId
        mBinding.tvDeviceId.text = device_id
        // A non-empty stored phone counts as logged in. This branch marks isFirstLoginSuccess and
        // shows both logout controls.
        if (phoneStr != ""){
            isLogin = true
            isLoginSuccess = true
            MmkvUtils.putBoolean("isFirstLoginSuccess", true)

            // 手机号中间四位用 * 隐藏
            val receiveTelPhone = phoneStr
            // Keeps the first three characters and everything from index 7 on, so the phone must
            // have at least seven characters; e.g. 13812345678 shows as 138****5678.
            val tempTelPhone = StringBuilder()
            tempTelPhone.append(receiveTelPhone.substring(0, 3)).append("****").append(
                receiveTelPhone.substring(
                    7, receiveTelPhone.length
                )
            )

            mBinding.tvUserPhone.text = tempTelPhone.toString()
            mBinding.actvLoginout.visibility = View.VISIBLE
            mBinding.zxLoginout.visibility = View.VISIBLE
        }

        initListen()

        val tvHao = MmkvUtils.appIcpNum
        // The ICP label is replaced only when a non-empty number is stored.
        if (tvHao != null && tvHao.isNotEmpty()) {
            mBinding.tvHao.text = "备案号："+tvHao
        }

        // The zxLoginout control asks for confirmation first, while actvLoginout, wired in
        // initListen, logs out at once.
        mBinding.zxLoginout.setOnClickListener {
            showLogoutDialog(it)
        }

    }

    override fun initData() {
    }

    fun initListen() {
        mBinding.tvCheckUpdate.setOnClickListener(this)
        mBinding.tvClearCache.setOnClickListener(this)
        mBinding.tvPrivateZC.setOnClickListener(this)
        mBinding.tvUserXY.setOnClickListener(this)
        mBinding.tvAboutUs.setOnClickListener(this)
        mBinding.actvFeedback.setOnClickListener(this)
        mBinding.rlActvConnectUs.setOnClickListener(this)

        mBinding.ivHeader.setOnClickListener {
            navigateToLogin(it)
        }

        mBinding.tvUserPhone.setOnClickListener {
            navigateToLoginFromPhone(it)
        }

        mBinding.actvLoginout.setOnClickListener {
            logout(it)
        }
    }

    override fun onClick(v: View?) {
        // A null view is ignored, and ids not listed below fall through with no action.
        val id = v?.id ?: return
        when (id) {
            R.id.tvCheckUpdate -> {
                Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show()
            }
            R.id.tvClearCache -> {
                clearCache()
            }
            R.id.tvPrivateZC -> {
                openPrivateZC()
            }
            R.id.tvUserXY -> {
                openUserXY()
            }

            R.id.tvAboutUs -> {
                openAboutUs()
            }
            R.id.actvFeedback -> {
                openFeedback()
            }
            R.id.rlActvConnectUs -> {
                openConnectUs()
            }

        }
    }

    private fun clearCache() {
        // The success toast shows only when clearing reports true, but the size label is refreshed
        // either way.
        val isClear = DataCleanManager.clearAllCache(context)
        if (isClear) {
            "清理成功".showToast()
        }
        val total = DataCleanManager.getTotalCacheSize(context)
        mBinding.tvCacheSize.text = total
    }

    /**
     * 打开《隐私政策》
     */
    private fun openPrivateZC() {
        // Returns silently when the fragment is detached and context is null.
        val config = context?.let { ConfigManager(it) } ?: return
        val urlStr = config.getPrivacyPolicyUrl(true)

        openUrl(urlStr)
    }

    private fun openUrl(urlStr: String) {
        // Records isOpenPolicy in MMKV before opening the page; requireContext throws if the
        // fragment is detached.
        MmkvUtils.putBoolean("isOpenPolicy", true)
        WebBrowerActivity.start(requireContext(), urlStr)
    }

    /**
     * 打开《用户协议》
     */
    private fun openUserXY() {
        val config = context?.let { ConfigManager(it) } ?: return
        val urlStr = config.getPersonPolicyUrl(true)

        openUrl(urlStr)
    }

    /**
     * 打开《关于我们》
     */
    private fun openAboutUs() {
        AboutUsActivity.start(requireContext())
    }

    /**
     * 打开《反馈》
     */
    private fun openFeedback() {
        FeedbackActivity.start(requireContext())
    }

    /**
     * 打开《联系我们》
     */
    private fun openConnectUs() {

        ConnectUsActivity.start(requireContext())
    }


    /**
     * 点击头像登录
     * @param it
     */
    private fun navigateToLogin(it: View) {

        // For a logged-in user the tap does nothing.
        if (!isLogin) {
            val loginIntent = Intent(context, LoginActivity::class.java)
            startActivity(loginIntent)
        }
    }

    /**
     * 点击手机号登录
     * @param it
     */
    private fun navigateToLoginFromPhone(it: View) {

        if (!isLogin) {
            val loginIntent = Intent(context, LoginActivity::class.java)
            startActivity(loginIntent)
        }
    }

    /**
     * Resets visibility, the stored login, the phone label, both flags and minor_pass_open, then
     * posts LoginEvent(false). The dialog's OK handler repeats these steps and adds a toast.
     */
    private fun logout(it: View) {


        mBinding.actvLoginout.visibility = View.GONE
        mBinding.zxLoginout.visibility = View.GONE
        MmkvUtils.clearLogin()

        mBinding.tvUserPhone.text = "立即登录"

        isLogin = false
        isLoginSuccess = false

        MMKVUtil.putBoolean("minor_pass_open", false)

        RxBus.post(AppEvent.LoginEvent(false))
    }

    override fun onStart() {
        super.onStart()

        // Reads isFirstLoginSuccess and minor_pass_open; only the latter is logged, with null
        // shown as false.
        var isStart = MmkvUtils.getBoolean("isFirstLoginSuccess", false)
        var isPass: Boolean? = MMKVUtil.getBoolean("minor_pass_open")
        Log.i("HomeFragment_isPass", "-----3---------isPass: " + (isPass ?: false))
    }

    private fun showLogoutDialog(view: View?) {
        val dialog = MessageDialog.build()
        dialog.setButtonOrientation(1)
        dialog.setOkTextInfo(TextInfo().setFontColor(Color.parseColor("#EB5545")).setBold(true))
        // Runs the same reset as logout, followed by a success toast.
        dialog.setOkButton { baseDialog, v ->
                mBinding.actvLoginout.visibility = View.GONE
                mBinding.zxLoginout.visibility = View.GONE
                MmkvUtils.clearLogin()
                mBinding.tvUserPhone.text = "立即登录"
                isLogin = false
                isLoginSuccess = false

                MMKVUtil.putBoolean("minor_pass_open", false)

                RxBus.post(AppEvent.LoginEvent(false))

                toast("注销成功")

                false
            }
        dialog.show()
    }


}
