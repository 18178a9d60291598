/*
 * Shows a contact screen where two rows and a title open help screens or a feedback page in the
 * in-app browser, and a label shows a customer service phone number. The phone number is read
 * first from the MMKV key "service_phone". Only when that value is empty is it fetched through
 * PreConfigFactory, stored under the same key and shown. The click handlers are static companion
 * methods that take the activity, and initView attaches them to the views before calling
 * initFeedbackConfig. The class also holds helpers that open a chat in an external messaging app
 * and show a popup above a given view.
 */
package com.fentetix.common.ui.mine

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.fentetix.common.R
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.fentetix.common.databinding.UiActivityConnectUsBinding
import com.fentetix.common.factory.PreConfigFactory
import com.fentetix.common.factory.RequestCallback
import com.fentetix.common.feedback.qiyu.QiyuConfig
import com.fentetix.common.model.FeedbackConfigBean
import com.fentetix.common.ui.WebBrowerActivity
import com.fentetix.common.utils.IntentStarter
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class ConnectUsActivity : AhfwBaseActivity<UiActivityConnectUsBinding, AhfwViewModel>(
    UiActivityConnectUsBinding::inflate, AhfwViewModel::class.java
) {
    /**
     * The companion's onFeedbackClick reads this private tag through the activity it is passed.
     */
    private val TAG = "ConnectUsActivity"
    companion object {
        fun start(any:Context) {
            IntentStarter.create(any).startActivity(ConnectUsActivity::class.java)
        }

        /** The example title: opens the illustrated help. */
        @JvmStatic
        fun onHelpStep2Click(activity: ConnectUsActivity, view: View) {
            activity.startActivity(Intent(activity, AdHelpStep2Activity::class.java))
        }

        /** The first row: opens the ad help screen. */
        @JvmStatic
        fun onHelpClick(activity: ConnectUsActivity, view: View) {
            activity.startActivity(Intent(activity, AdHelpActivity::class.java))
        }

        /** The second row: opens the feedback page in the browser screen. */
        @JvmStatic
        fun onFeedbackClick(activity: ConnectUsActivity, view: View) {
            // QiyuConfig builds the URL from the activity context, and it is handed to
            // WebBrowerActivity under the extra key "url".
            val url = QiyuConfig(activity).getFeedbackUrl()
            MLog.d(activity.TAG, "url:${url}")
            val intent = Intent(activity, WebBrowerActivity::class.java)
            intent.putExtra("url", url)
            activity.startActivity(intent)
        }
    }

    override fun initData() {
    }

    fun initFeedbackConfig(){
        // A cached non-empty number is shown at once and the method returns without a request, so
        // a stored number is not fetched again here.
        var ph = MmkvUtils.getString("service_phone")
        if (ph.isNotEmpty()){
            mBinding.tvFeedbackPhone.text = "客服电话："+ph
            return
        }

        PreConfigFactory(this).getFeedbackConfig(object : RequestCallback<FeedbackConfigBean> {
            override fun onFinish(bean: FeedbackConfigBean) {
                bean?.let {
                    // The value is stored even when it is empty. Because the cache check treats an
                    // empty string as missing, the next call will request it again.
                    MmkvUtils.putString("service_phone", it.servicePhone)
                    if (it.servicePhone.isNotEmpty()){
                        mBinding.tvFeedbackPhone.text = "客服电话："+it.servicePhone
                    }
                }
            }

            override fun onError(message: String) {
            }
        })
    }

    override fun initView() {
        mBinding.tvExampleTitle.setOnClickListener { onHelpStep2Click(this, it) }
        mBinding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }

            override fun onTitleClick(titleBar: TitleBar?) {

            }

            override fun onRightClick(titleBar: TitleBar?) {

            }
        })
        mBinding.llFunc1.setOnClickListener { onHelpClick(this, it) }
        mBinding.llFunc2.setOnClickListener { onFeedbackClick(this, it) }

        // Runs last in initView, once the listeners are attached. It either fills the label from
        // the cache or starts the config request.
        initFeedbackConfig()
    }
    /**
     * 判断QQ是否安装
     */
    fun isQQInstalled(): Boolean {
        // getPackageInfo throws NameNotFoundException when the package is absent, which maps to
        // false. Any successful lookup means the app is installed.
        return try {
            packageManager.getPackageInfo("com.tencent.mobileqq", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * 跳转QQ聊天页面
     */
    fun jumpQQ() {
        if (isQQInstalled()) {
            try {
                // The uin in this URI is the same literal that showPopupWindow writes into the
                // popup.
                val qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=123456789"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            } catch (e: Exception) {
                showToast("无法打开QQ，请确保QQ应用正常")
            }
        } else {
            showToast("未安装QQ，请先安装QQ应用")
        }
    }

    /**
     * 显示PopupWindow
     */
    @SuppressLint("SetTextI18n")
    fun showPopupWindow(anchorView: android.view.View) {
        // 加载布局文件
        val inflater = LayoutInflater.from(this)
        val popupView = inflater.inflate(R.layout.ui_qq_popup, null)

        // 设置QQ号
        popupView.findViewById<TextView>(R.id.tv_qq_num).text = "123456789"

        // 创建PopupWindow
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        // 获取anchorView的位置
        val location = IntArray(2)
        // After this call, location holds the anchor's top-left corner in screen pixels, as x then
        // y.
        anchorView.getLocationOnScreen(location)

        // 计算PopupWindow的位置（显示在anchorView上方）
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // Measuring with UNSPECIFIED gives the popup's natural size before it is shown. Without
        // this, measuredWidth and measuredHeight would still be 0.
        popupView.measure(unspecified, unspecified)
        // This centres the popup horizontally on the anchor. For example, an anchor at x=100 and
        // 200 wide with a popup 120 wide gives 100 + 100 - 60 = 140.
        val xOffset = location[0] + anchorView.width / 2 - popupView.measuredWidth / 2
        // This places the popup's bottom edge 100 px above the anchor's top. For example, an
        // anchor top of 800 and a popup 150 high give 800 - 150 - 100 = 550.
        val yOffset = location[1] - popupView.measuredHeight - 100

        // 显示PopupWindow
        popupWindow.showAtLocation(anchorView.rootView, Gravity.NO_GRAVITY, xOffset, yOffset)

        // 设置点击外部可关闭
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(null)
    }
}
