/*
 * A settings screen that lists stored values (ad switch, request base URL, function base URL, user
 * id, login phone, device id, signing SHA-1, OAID) and lets some of them be changed. initView
 * fills the views through refreshUi and wires each control to a static handler in the companion
 * object, which receives the activity explicitly. The two URL dialogs save the typed text through
 * MmkvUtils and then call refreshUi so the labels show the new values.
 */
package com.fentetix.common.ui.setting

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import com.fentetix.common.R
import com.fentetix.common.base.AhfwBaseHeadActivity
import com.fentetix.common.base.AhfwViewModel
import com.fentetix.common.constant.Constant
import com.fentetix.common.databinding.ActivityAhfwSettingBinding
import com.fentetix.common.manager.UmengManager
import com.fentetix.common.utils.AppSigningUtil
import com.fentetix.common.utils.IntentStarter
import com.fentetix.common.utils.MmkvUtils

class AhfwSettingActivity : AhfwBaseHeadActivity<ActivityAhfwSettingBinding, AhfwViewModel>(
    ActivityAhfwSettingBinding::inflate,
    AhfwViewModel::class.java
) {
    override fun initData() {
    }

    override fun initView() {
        super.initView()
        setTitle("配置页面")
        // This runs before the switch listener below is attached. Loading the saved ad state into
        // the switch therefore does not call onOpenAdCheckedChanged and write the same value back.
        refreshUi()
        mBinding.btnCopyUrl.setOnClickListener { onCopyUrlClick(this, it) }
        mBinding.swOpenAd.setOnCheckedChangeListener { button, isChecked -> onOpenAdCheckedChanged(this, button, isChecked) }

        mBinding.btnSwitchUrl.setOnClickListener { onShowInputDialogClick(this, it) }
        mBinding.btnSwitchFuncUrl.setOnClickListener { onShowInputFuncDialogClick(this, it) }

    }

    /**
     * 刷新UI
     */
    private fun refreshUi() {
        mBinding.swOpenAd.isChecked = MmkvUtils.isOpenAd
        mBinding.tvAdState.text = if (MmkvUtils.isOpenAd) "广告已开启" else "广告已关闭"
        // ifBlank replaces an empty or whitespace-only URL with the placeholder, so the label is
        // never left empty.
        mBinding.tvRequestUrl.text = Constant.getBaseUrl(this).ifBlank { "未设置" }
        mBinding.tvRequestFuncUrl.text = Constant.getFuncBaseUrl(this).ifBlank { "未设置" }
        mBinding.tvUserId.text = MmkvUtils.userId.toString().ifBlank { "未设置" }
        mBinding.tvLoginPhone.text = MmkvUtils.loginPhone.ifBlank { "未设置" }
        mBinding.tvDeviceId.text = MmkvUtils.deviceId.ifBlank { "未设置" }
        mBinding.tvSha1.text = AppSigningUtil.getSha1(this)
        // The old OAID is cleared first, so a stale value is not shown while the new request is
        // pending.
        mBinding.tvOaid.text = ""
        //获取OAID
        UmengManager.getOAID { oaid: String ->
            runOnUiThread {
                mBinding.tvOaid.text = oaid.ifBlank { "未获取到" }
            }
        }
        
    }

    @SuppressLint("MissingInflatedId")
    private fun showInputDialog() {
        val builder = AlertDialog.Builder(this)
        // Inflate the layout
        val inflater = layoutInflater
        // The view is inflated without a parent because the dialog becomes its parent through
        // setView.
        val dialogView = inflater.inflate(R.layout.base_url_input, null)

        // Initialize the EditText with the layout view
        val editText = dialogView.findViewById<EditText>(R.id.etBaseUrl).apply {
            // Inside apply, `this` is the EditText, so the activity must be named explicitly to
            // act as the Context.
            setText(Constant.getBaseUrl(this@AhfwSettingActivity))
        }
        builder.setView(dialogView)
            .setTitle("请输入内容")
            .setPositiveButton("确认") { dialog, which -> onInputDialogConfirm(editText, this, dialog, which) }
            .setNegativeButton("取消") { dialog, which -> onInputDialogCancel(dialog, which) }
        // Show the dialog
        builder.create().show()
    }
    /**
     * This dialog shares the base_url_input layout with showInputDialog. The two differ only in
     * the prefilled URL and the confirm handler.
     */
    @SuppressLint("MissingInflatedId")
    private fun showInputFuncDialog() {
        val builder = AlertDialog.Builder(this)
        // Inflate the layout
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.base_url_input, null)

        // Initialize the EditText with the layout view
        val editText = dialogView.findViewById<EditText>(R.id.etBaseUrl).apply {
            setText(Constant.getFuncBaseUrl(this@AhfwSettingActivity))
        }
        builder.setView(dialogView)
            .setTitle("请输入内容")
            .setPositiveButton("确认") { dialog, which -> onInputFuncDialogConfirm(editText, this, dialog, which) }
            .setNegativeButton("取消") { dialog, which -> onInputFuncDialogCancel(dialog, which) }
        // Show the dialog
        builder.create().show()
    }
    companion object {
        fun start(any: Context) {
            IntentStarter.create(any).startActivity( AhfwSettingActivity::class.java)
        }

        /** The ad switch: shows and saves its state. */
        @JvmStatic
        fun onOpenAdCheckedChanged(activity: AhfwSettingActivity, button: CompoundButton, isChecked: Boolean) {
            // Only the state label is updated here. A full refreshUi is not needed for a switch
            // change.
            activity.mBinding.tvAdState.text = if (isChecked) "广告已开启" else "广告已关闭"
            //保存广告开关状态
            MmkvUtils.isOpenAd = isChecked
            // Both the persisted flag and the in-memory Constant.isOpenAd are set, so the two stay
            // in step.
            Constant.isOpenAd = isChecked
        }

        /** The copy button: puts the shown request URL on the clipboard. */
        @JvmStatic
        fun onCopyUrlClick(activity: AhfwSettingActivity, view: View) {
            // Only the request base URL is copied, never the function URL. A blank value shows a
            // toast and leaves the clipboard unchanged.
            val url = Constant.getBaseUrl(activity)
            if (url.isBlank()) {
                activity.showToast("URL为空")
                return
            }
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("request_url", url))
            activity.showToast("已复制")
        }

        @JvmStatic
        fun onShowInputDialogClick(activity: AhfwSettingActivity, view: View) {
            activity.showInputDialog()
        }

        @JvmStatic
        fun onShowInputFuncDialogClick(activity: AhfwSettingActivity, view: View) {
            activity.showInputFuncDialog()
        }

        /** The base URL dialog confirmed. */
        @JvmStatic
        fun onInputDialogConfirm(editText: EditText, activity: AhfwSettingActivity, dialog: DialogInterface, which: Int) {
            val url = editText.text.toString()
            // The text is saved exactly as typed. No trimming or validation happens here.
            MmkvUtils.setRequestUrl(activity, url)
            // refreshUi re-reads every field, so the OAID request also runs again.
            activity.refreshUi()
        }

        /** The function URL dialog confirmed. */
        @JvmStatic
        fun onInputFuncDialogConfirm(editText: EditText, activity: AhfwSettingActivity, dialog: DialogInterface, which: Int) {
            val url = editText.text.toString()
            MmkvUtils.setRequestFuncUrl(activity, url)
            activity.refreshUi()
        }

        @JvmStatic
        fun onInputDialogCancel(dialog: DialogInterface, which: Int) {
            // cancel only closes the dialog. Nothing is saved, and the stored URL keeps its
            // previous value.
            dialog.cancel()
        }

        @JvmStatic
        fun onInputFuncDialogCancel(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }
    }
}
