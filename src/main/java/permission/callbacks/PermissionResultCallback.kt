/*
 * Receives an activity result for a PermissionX InvisibleFragment and reacts by kind. Kind 0
 * expects a Map and 1 a Boolean, and both then call fragment.e(). Kinds 2, 3 and any other value
 * expect an ActivityResult and query the overlay, system-settings write or package-install
 * permission.
 */
package permission.callbacks

import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.permissionx.guolindev.request.InvisibleFragment

class PermissionResultCallback(val fragment: InvisibleFragment, val kind: Int) :
    ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {
        when (kind) {
            0 -> {
                // The cast value is discarded; its only effect is that a wrong payload type fails
                // with ClassCastException before e() runs.
                result as Map<*, *>
                fragment.e()
            }

            1 -> {
                // A payload that is not a Boolean fails here instead of reaching e().
                result as Boolean
                fragment.e()
            }

            // The task and pb properties are never initialized here, so every branch below throws
            2 -> {
                result as ActivityResult
                // The overlay permission is checked against the fragment's context.
                if (Settings.canDrawOverlays(fragment.context)) {
                    throw UninitializedPropertyAccessException("lateinit property task has not been initialized")
                } else {
                    throw UninitializedPropertyAccessException("lateinit property pb has not been initialized")
                }
            }

            3 -> {
                result as ActivityResult
                // Settings.System.canWrite reports whether the app may modify system settings.
                if (Settings.System.canWrite(fragment.context)) {
                    throw UninitializedPropertyAccessException("lateinit property task has not been initialized")
                } else {
                    throw UninitializedPropertyAccessException("lateinit property pb has not been initialized")
                }
            }

            else -> {
                result as ActivityResult
                // requireActivity throws if the fragment is not attached to an activity.
                fragment.requireActivity().packageManager.let {
                    if (it.canRequestPackageInstalls()) {
                        throw UninitializedPropertyAccessException("lateinit property task has not been initialized")
                    } else {
                        throw UninitializedPropertyAccessException("lateinit property pb has not been initialized")
                    }
                }
            }
        }
    }
}
