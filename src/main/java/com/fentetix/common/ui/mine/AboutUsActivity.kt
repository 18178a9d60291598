/*
 * Shows the about screen: the app name from MMKV, the version, a filing number and the launcher
 * icon, plus two hidden tap counters. initView fills the views and wires listeners to companion
 * functions that take the activity as a parameter and reach its private state. Three taps on the
 * app name put the build type, channel, signing SHA-1 and OAID into the info line, and tapping
 * that line copies its current text to the clipboard. Ten taps on the menu button open the
 * settings screen.
 */
package com.fentetix.common.ui.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.fentetix.common.R
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.fentetix.common.constant.Constant
import com.fentetix.common.databinding.UiActivityAboutUsBinding
import com.fentetix.common.manager.ConfigManager
import com.fentetix.common.manager.UmengManager
import com.fentetix.common.ui.setting.AhfwSettingActivity
import com.fentetix.common.utils.AppSigningUtil
import com.fentetix.common.utils.IntentStarter
import com.fentetix.common.utils.MmkvUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class AboutUsActivity : AhfwBaseActivity<UiActivityAboutUsBinding, AhfwViewModel>(UiActivityAboutUsBinding::inflate,
    AhfwViewModel::class.java) {

    /**
     * Counts taps on the app name. Only the value equal to requiredClicks triggers the reveal, so
     * the fourth and later taps change nothing.
     */
    private var clickCount = 0 // 记录点击次数
    private val requiredClicks = 3 // 需要点击的次数
    /**
     * Counts taps on the menu button, kept apart from clickCount. The tenth tap opens settings.
     */
    private var clickNum = 0 // 记录点击次数
    companion object {
        fun start(any: Context) {
            IntentStarter.create(any)
                .startActivity(AboutUsActivity::class.java)
        }

        /** A tap on the app name: the third one shows the build type, channel, signature and OAID. */
        @JvmStatic
        fun onAppNameClick(activity: AboutUsActivity, build: String, appChannel: String?, view: View) {
            activity.clickCount++
            if (activity.clickCount == activity.requiredClicks) {

                val signInfo: String? = activity.getSignInfo()
                val oaid = activity.getOAID()
                activity.mBinding.tvBuildType.text = build
                activity.mBinding.tvAppChannel.text = appChannel
                // String concatenation turns a null signature into the text "null". The line break
                // puts the signature and the OAID on separate lines.
                activity.mBinding.tvAppInfo.text = signInfo + " \n " + oaid
            }
        }

        /** A tap on the app info line: copies whatever it shows at the moment of the tap. */
        @JvmStatic
        fun onAppInfoClick(activity: AboutUsActivity, view: View) {
            // Before the third app-name tap, this copies whatever text the layout first gave the
            // view.
            activity.copyTextToClipboard(activity.mBinding.tvAppInfo.text.toString())
        }

        /** A tap on the menu button. */
        @JvmStatic
        fun onMenuClick(activity: AboutUsActivity, view: View) {
            activity.menuClick()
        }
    }

    override fun initData() {

    }

    override fun initView() {
        val manager = ConfigManager(this)
        val appName = mBinding.appName

        appName.text = MmkvUtils.getString("adAppName")
        mBinding.tvAppVersion.text = "v" + manager.getAppVersionName()
        // This value only holds until the filing number is set again below, from MMKV or from this
        // same resource.
        mBinding.tvAppBeiNum.text = getString(R.string.app_bei_num)
        mBinding.imageView.setImageResource(applicationInfo.icon)
        val appChannel = Constant.getChannel(this)

        val icpNum = MmkvUtils.getString("appIcpNum")
        var finalIcpNum = icpNum
        // An empty stored value falls back to the bundled resource string.
        if (finalIcpNum.isEmpty()) {
            finalIcpNum = getString(R.string.app_bei_num)
        }
        mBinding.tvAppBeiNum.text = finalIcpNum
        // Build type and channel are read once here and captured by the listener, so later changes
        // are not seen on tap.
        AppNameClick(Constant.getBuildType(application), appChannel)
        mBinding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish();
            }

            override fun onTitleClick(titleBar: TitleBar?) {
            }

            override fun onRightClick(titleBar: TitleBar?) {
            }
        })

        mBinding.btnMenu.setOnClickListener { onMenuClick(this, it) }

    }

    /**
     * 应用名称 点击三次
     */
    private fun AppNameClick(build: String, appChannel: String?) {
        mBinding.appName.setOnClickListener { onAppNameClick(this, build, appChannel, it) }
        mBinding.tvAppInfo.setOnClickListener { onAppInfoClick(this, it) }
    }



    private fun copyTextToClipboard(text: String?) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
        showToast("文本已复制")
    }

    /**
     * 获取OAID
     */
    private fun getOAID(): String? {

        val uMOaid = UmengManager.getUMOaid(this)
        // The string template turns a null OAID into the text "null", so the result is never null
        // despite the declared type.
        var string = "$uMOaid"
        return string

    }

    /**
     * 获取签名
     */
    private fun getSignInfo(): String? {
        val sha1 = AppSigningUtil.getSha1(this)
        return sha1
    }
    /**
     * 菜单点击
     */
    private fun menuClick() {
        clickNum++
        if (clickNum == 10) {

            AhfwSettingActivity.start(this);
        }
    }
}
