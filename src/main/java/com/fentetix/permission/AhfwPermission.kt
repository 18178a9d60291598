/*
 * Turns a caller's permission list into the list actually requested and then either reports
 * success at once or hands the request to a shared PermissionRequestFragment. The Fragment and
 * Activity entry points both lead to requestPermissionsWith. The Fragment entry point fails early
 * when the fragment has no host activity. On Android 13 and later, READ_EXTERNAL_STORAGE is
 * replaced by the two media-read permissions. If the adapted list is empty or already fully
 * granted, success runs synchronously on the caller's thread and no fragment is obtained or shown.
 */
package com.fentetix.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fentetix.common.ext.showToast

object AhfwPermission {

    /**
     * 兼容 Android 13 的读取权限。
     * 业务侧可继续传 READ_EXTERNAL_STORAGE，内部自动补齐新权限。
     */
    private fun adaptPermissions(permissions: List<String>): List<String> {
        // Empty input stays empty on every API level, and the caller then treats it as success.
        if (permissions.isEmpty()) return emptyList()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return permissions

        // A LinkedHashSet keeps first-seen order and drops duplicates. For example, on API 33,
        // [READ_EXTERNAL_STORAGE, READ_MEDIA_IMAGES, CAMERA] becomes [READ_MEDIA_IMAGES,
        // READ_MEDIA_VIDEO, CAMERA].
        val adapted = LinkedHashSet<String>()
        permissions.forEach { permission ->
            if (permission == Manifest.permission.READ_EXTERNAL_STORAGE) {
                adapted.add(Manifest.permission.READ_MEDIA_IMAGES)
                adapted.add(Manifest.permission.READ_MEDIA_VIDEO)
            } else {
                adapted.add(permission)
            }
        }
        return adapted.toList()
    }

    /**
     * Fragment 入口：统一使用自定义权限说明弹窗。
     */
    fun Fragment.requestPermissionsWithDescription(
        permissions: List<String> = emptyList(),
        description: String = "",
        failMsg: String = "",
        fail: () -> Unit = {},
        doNotAskAgainCallback: () -> Boolean = { false },
        success: () -> Unit = {}
    ) {
        // With no host activity there is nothing to request from. The toast is shown only if a
        // context exists and failMsg is not blank, and then fail runs.
        val activity = this.activity
        if (activity == null) {
            if (context != null && failMsg.isNotBlank()) {
                failMsg.showToast()
            }
            fail()
            return
        }
        requestPermissionsWith(activity, permissions, description, failMsg, fail, doNotAskAgainCallback, success)
    }

    /**
     * Activity 入口：统一使用自定义权限说明弹窗。
     */
    fun AppCompatActivity.requestPermissionsWithDescription(
        permissions: List<String>,
        description: String,
        failMsg: String,
        fail: () -> Unit = {},
        doNotAskAgainCallback: () -> Boolean = { false },
        success: () -> Unit = {}
    ) {
        requestPermissionsWith(this, permissions, description, failMsg, fail, doNotAskAgainCallback, success)
    }

    private fun requestPermissionsWith(
        context: Context,
        permissions: List<String>,
        description: String,
        failMsg: String,
        fail: () -> Unit = {},
        doNotAskAgainCallback: () -> Boolean = { false },
        success: () -> Unit = {}
    ) {
        // For a context that is not a FragmentActivity, the method returns without calling fail or
        // success.
        if (context !is FragmentActivity) {
            return
        }
        val targetPermissions = adaptPermissions(permissions)
        // After adaptation, an empty list is only possible for empty input, and it counts as
        // granted.
        if (targetPermissions.isEmpty()) {
            success()
            return
        }

        // Checking current grants first means an already-granted request shows no description
        // dialog.
        val isAllGranted = targetPermissions.all { permission ->
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
        if (isAllGranted) {
            success()
            return
        }

        // obtain returns the fragment already registered under its tag if there is one. start then
        // overwrites that instance's pending permissions and callbacks with this request's values.
        val permissionRequestFragment = PermissionRequestFragment.obtain(context)
        permissionRequestFragment.start(
            activity = context,
            permissions = targetPermissions,
            description = description,
            failMsg = failMsg,
            fail = fail,
            doNotAskAgainCallback = doNotAskAgainCallback,
            success = success
        )
    }

    /** Bodies of the default `fail` and `success` callbacks above: nothing to do. */
    @JvmStatic
    fun defaultCallback() {}

    @JvmStatic
    fun defaultUnitCallbackA() {}

    @JvmStatic
    fun defaultUnitCallbackB() {}

    @JvmStatic
    fun defaultUnitCallbackC() {}

    @JvmStatic
    fun defaultUnitCallbackD() {}

    @JvmStatic
    fun defaultUnitCallbackG() {}

    @JvmStatic
    fun defaultUnitCallbackI() {}

    /** Bodies of the default `doNotAskAgainCallback`: the settings dialog is not offered. */
    @JvmStatic
    fun defaultFalseCallbackF(): Boolean = false

    @JvmStatic
    fun defaultFalseCallbackH(): Boolean = false
}
