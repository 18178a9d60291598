/*
 * Shows a full-screen DialogFragment carrying a permission description, launches the system
 * multi-permission request and routes the answer to the callbacks stored by start. start saves the
 * request in the pending fields, then showDescriptionAndRequest either shows the fragment and
 * defers the launch to onResume through shouldLaunchOnResume, or launches at once if the fragment
 * is already resumed. While the fragment is started, a dim view sits on the host activity's decor
 * and the status bar is recoloured; the original window flags, colour and icon appearance are
 * saved once and restored in onStop. handleResult chooses between success, a toast plus fail, and
 * the "go to settings" dialog, and each of these paths ends in dismissAllowingStateLoss.
 */
package com.fentetix.permission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.fentetix.common.dialog.BindDialog
import com.fentetix.common.ext.showToast
import com.fentetix.common.ext.withAlpha
import com.fentetix.permission.databinding.DialogOpenPermissionBinding
import com.fentetix.permission.databinding.DialogPermissionBinding

/**
 * 应用内权限请求承载 Fragment：
 * 展示权限说明并发起系统权限请求，拒绝或永久拒绝时按统一回调返回，必要时引导去系统设置。
 */
internal class PermissionRequestFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var viewBinding: DialogPermissionBinding? = null
    /**
     * A non-null value means the dim view is attached to the activity decor, which keeps
     * showFullScreenMask from adding a second one.
     */
    private var fullScreenMaskView: View? = null
    /**
     * For these three, null means "not yet captured". Each is saved only on the first
     * applyHostStatusBarMask after onStop, so the later calls from onResume and the posted
     * runnables do not record the masked values as the originals.
     */
    private var originActivityWindowFlags: Int? = null
    private var originStatusBarColor: Int? = null
    private var originLightStatusBars: Boolean? = null

    /**
     * Written by start before the fragment is shown. They are read by onCreateView, requestNow,
     * handleResult and the settings dialog.
     */
    private var pendingPermissions: List<String> = emptyList()
    private var pendingDescription: String = ""
    private var pendingFailMsg: String = ""
    private var pendingFail: (() -> Unit)? = null
    private var pendingDoNotAskAgainCallback: (() -> Boolean)? = null
    private var pendingSuccess: (() -> Unit)? = null
    /**
     * True while the system request must wait for onResume. onResume clears it before calling
     * requestNow, so a later resume does not launch a second time.
     */
    private var shouldLaunchOnResume = false

    /**
     * 给宿主 Activity 的状态栏加遮罩，并记录原始状态以便 onStop 时还原。
     */
    private fun applyHostStatusBarMask() {
        val window = activity?.window ?: return
        // Later calls skip these captures, because the window already carries the mask by then.
        if (originActivityWindowFlags == null) {
            originActivityWindowFlags = window.attributes.flags
        }
        if (originStatusBarColor == null) {
            originStatusBarColor = window.statusBarColor
        }
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        if (originLightStatusBars == null) {
            originLightStatusBars = insetsController.isAppearanceLightStatusBars
        }
        // A status bar colour is drawn only when the window draws system bar backgrounds and is
        // not translucent, so these two lines make the next line visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // 状态栏多遮一层半透明黑色。
        window.statusBarColor = Color.argb(0x99, 0x00, 0x00, 0x00)
        // Dark status bar icons are turned off so that light icons show on the dark overlay.
        insetsController.isAppearanceLightStatusBars = false
    }

    /**
     * 最终收尾：无论成功/失败都要销毁 Fragment。
     */
    private fun detachSelf() {
        dismissAllowingStateLoss()
    }

    /**
     * 根据系统回调结果决定成功、失败或是否弹出“去设置”。
     */
    private fun handleResult(result: Map<String, Boolean>) {
        // If the fragment is detached, it returns without calling any callback and without
        // dismissing.
        val context = activity ?: return
        // A permission counts as permanently denied when it is still not granted and the system
        // reports that no rationale should be shown. This check runs over the whole pending list,
        // not only over the keys in result.
        val permanentlyDenied = pendingPermissions.any { permission ->
            ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED &&
                    !shouldShowRequestPermissionRationale(permission)
        }

        // A permission missing from result counts as not granted. For example, {CAMERA=true,
        // RECORD_AUDIO=false} makes this false.
        val isAllGranted = pendingPermissions.all { permission -> result[permission] == true }
        // Because of short-circuiting, doNotAskAgainCallback is invoked only when something was
        // both refused and permanently denied. If it returns true, the settings dialog replaces
        // the callbacks, so neither success nor fail runs.
        if (!isAllGranted && permanentlyDenied && pendingDoNotAskAgainCallback?.invoke() == true) {
            openAppSettings(context)
            detachSelf()
            return
        }

        if (isAllGranted) {
            pendingSuccess?.invoke()
        } else {
            if (pendingFailMsg.isNotBlank()) {
                pendingFailMsg.showToast()
            }
            pendingFail?.invoke()
        }
        detachSelf()
    }

    /**
     * 监听应用内系统权限请求结果（系统弹窗阶段）。
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        handleResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This applies the library's full-screen dialog theme without a title bar.
        setStyle(STYLE_NO_TITLE, R.style.AhfwPermissionFullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DialogPermissionBinding.inflate(inflater, container, false).apply {
            viewBinding = this
            // The description comes from the value start saved before show, so it must be set
            // before the fragment is added.
            tvDescription.text = pendingDescription
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onStart() {
        super.onStart()
        showFullScreenMask()
        applyHostStatusBarMask()
        // The mask is applied again once the current decor-view message has been handled, so it
        // ends up after any other status bar change made in that same message.
        activity?.window?.decorView?.post { applyHostStatusBarMask() }
        dialog?.window?.let { window ->
            // 这里只保留 Fragment 对自身 Dialog 窗口的适配，Activity 的遮罩与着色交给上面的两处处理。
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // Removing decor padding and adding the layout flags let the dialog window extend
            // under the system bars instead of being inset by them.
            window.decorView.setPadding(0, 0, 0, 0)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onResume() {
        super.onResume()
        applyHostStatusBarMask()
        activity?.window?.decorView?.post { applyHostStatusBarMask() }
        // This is the deferred launch requested by showDescriptionAndRequest when the fragment was
        // not yet resumed.
        if (shouldLaunchOnResume) {
            shouldLaunchOnResume = false
            requestNow()
        }
    }

    override fun onStop() {
        super.onStop()
        hideFullScreenMask()
        // Each saved value is restored and then reset to null, so the next onStart captures fresh
        // originals.
        originStatusBarColor?.let { activity?.window?.statusBarColor = it }
        originStatusBarColor = null
        // Writing the saved flags back undoes both the addFlags and the clearFlags done in
        // applyHostStatusBarMask.
        originActivityWindowFlags?.let { flags ->
            activity?.window?.attributes = activity?.window?.attributes?.apply { this.flags = flags }
        }
        originActivityWindowFlags = null
        activity?.window?.let { window ->
            originLightStatusBars?.let {
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = it
            }
        }
        originLightStatusBars = null
    }

    private fun showFullScreenMask() {
        // The early return makes repeated calls from onStart add only one dim view.
        if (fullScreenMaskView != null) return
        val hostActivity = activity ?: return
        val decor = hostActivity.window?.decorView as? ViewGroup ?: return
        val dim = View(hostActivity).apply {
            setBackgroundColor(android.graphics.Color.BLACK.withAlpha(0.6f))
            // Because the layer is clickable and focusable, touches on the dim layer are consumed
            // instead of reaching the activity's views below it.
            isClickable = true
            isFocusable = true
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        decor.addView(dim)
        fullScreenMaskView = dim
    }

    private fun hideFullScreenMask() {
        val mask = fullScreenMaskView ?: return
        (mask.parent as? ViewGroup)?.removeView(mask)
        fullScreenMaskView = null
    }

    /**
     * 发起系统权限请求；没有待请求的权限时直接回调成功。
     */
    private fun requestNow() {
        // With an empty pending list there is nothing to launch, so the request ends as success.
        if (pendingPermissions.isEmpty()) {
            pendingSuccess?.invoke()
            detachSelf()
            return
        }
        // 使用应用内 ActivityResultLauncher 触发系统权限弹窗。
        permissionLauncher.launch(pendingPermissions.toTypedArray())
    }

    /**
     * 弹出“去设置”弹窗，引导用户到系统应用详情页手动开启权限。
     */
    private fun openAppSettings(context: Context) {
        // The settings dialog's views are filled by bindOpenSettingsDialog.
        val openSettingsDialog = BindDialog(DialogOpenPermissionBinding::class.java)
        openSettingsDialog.setAction { binding, dialog -> bindOpenSettingsDialog(this, context, binding, dialog) }
        // handleResult has already checked that activity is non-null, so the fragment is attached
        // here and requireContext does not throw.
        openSettingsDialog.show(requireContext())
    }

    /**
     * 展示说明弹窗，并在合适生命周期触发系统权限请求。
     */
    private fun showDescriptionAndRequest(activity: FragmentActivity) {
        // 尚未挂载时先 show，等到 onResume 再发起请求。
        if (!isAdded) {
            // The flag is set before posting, so whenever the fragment reaches onResume the
            // request launches.
            shouldLaunchOnResume = true
            activity.window?.decorView?.post {
                val supportFragmentManager = activity.supportFragmentManager
                // The check is repeated inside the posted runnable because an earlier posted show
                // may already have added the fragment. Showing after the state is saved would
                // throw, so in that case show is skipped.
                if (!isAdded && !supportFragmentManager.isStateSaved) {
                    show(supportFragmentManager, TAG)
                }
            }
            return
        }
        // For a fragment that is already added, it launches at once if resumed; otherwise it waits
        // for the next onResume.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            requestNow()
        } else {
            shouldLaunchOnResume = true
        }
    }

    /**
     * 保存本次请求的参数与回调，并发起请求。
     */
    fun start(
        activity: FragmentActivity,
        permissions: List<String>,
        description: String,
        failMsg: String,
        fail: () -> Unit,
        doNotAskAgainCallback: () -> Boolean,
        success: () -> Unit
    ) {
        // On a reused instance these assignments replace whatever an earlier start stored.
        pendingPermissions = permissions
        pendingDescription = description
        pendingFailMsg = failMsg
        pendingFail = fail
        pendingDoNotAskAgainCallback = doNotAskAgainCallback
        pendingSuccess = success

        showDescriptionAndRequest(activity)
    }

    companion object {
        private const val TAG = "AhfwPermissionRequestFragment"

        /**
         * 获取或创建 Fragment 实例，避免多次请求时重复创建弹窗。
         */
        fun obtain(activity: FragmentActivity): PermissionRequestFragment {
            // Looking up the fragment by tag means a request made while one is showing goes to the
            // same dialog instead of stacking a new one.
            return activity.supportFragmentManager.findFragmentByTag(TAG) as? PermissionRequestFragment
                ?: PermissionRequestFragment()
        }

        /** The status bar mask posted from onStart, applied again on the next decor-view message. */
        @JvmStatic
        fun runPostedAction(fragment: PermissionRequestFragment) {
            fragment.applyHostStatusBarMask()
        }

        /** The status bar mask posted from onResume. */
        @JvmStatic
        fun runDelayedAction(fragment: PermissionRequestFragment) {
            fragment.applyHostStatusBarMask()
        }

        /** Fills the "go to settings" dialog: the description and its two buttons. */
        @JvmStatic
        fun bindOpenSettingsDialog(
            fragment: PermissionRequestFragment,
            context: Context,
            binding: DialogOpenPermissionBinding,
            dialog: AlertDialog
        ) {
            // The settings dialog repeats the description of the request that was refused. Cancel
            // only closes the dialog.
            binding.tvDesc.text = fragment.pendingDescription
            binding.tvCancel.setOnClickListener { dialog.dismiss() }
            binding.tvSetting.setOnClickListener { onSettingsClick(dialog, context, it) }
        }

        /** The "go to settings" button: closes the dialog and opens this app's details page. */
        @JvmStatic
        fun onSettingsClick(dialog: AlertDialog, context: Context, view: View) {
            dialog.dismiss()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // The package URI targets this app's own details page. FLAG_ACTIVITY_NEW_TASK lets
                // the start work from any kind of context.
                data = Uri.parse("package:${context.packageName}")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /** The system permission dialog answered. */
        @JvmStatic
        fun onPermissionResult(fragment: PermissionRequestFragment, result: Map<String, Boolean>) {
            fragment.handleResult(result)
        }
    }
}
