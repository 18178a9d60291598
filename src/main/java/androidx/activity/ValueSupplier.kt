/*
 * Returns a value from a parameterless call chosen by type, so one class can serve as many
 * zero-argument lambdas. Most branches delegate to a static helper. Branches 6, 5 and 4 build a
 * directory path under the app's storage, create the directory if needed and return the path.
 * Types outside 0 to 28 fall through to the permission default callback.
 */
package androidx.activity

import android.os.Environment

import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.ViewModelLazy
import androidx.savedstate.internal.SavedStateRegistryImpl

import com.fentetix.common.net.BaseRequestClient
import com.fentetix.common.ui.splash.AhfwSplashActivity
import com.fentetix.common.ui.splash.`AhfwSplashActivity$initAdConfig$1`
import com.fentetix.common.utils.MmkvUtils
import com.fentetix.mod_tools.ui.BdOcrDemoActivity
import com.fentetix.mod_tools.ui.GenWebQRActivity
import com.fentetix.mod_tools.ui.Img2PdfActivity
import com.fentetix.mod_tools.ui.TxtOcrActivity
import com.fentetix.mod_tools.utils.PictureSelectorUtils
import com.fentetix.permission.AhfwPermission
import com.zalbedex.chat.constant.AppConstant
import com.zalbedex.chat.net.RequestClient

import java.io.File

import unnamed.StringUtils

/**
 * Supplier分发
 */
class ValueSupplier(val type: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            28 -> PictureSelectorUtils.alwaysTrue()
            27 -> PictureSelectorUtils.returnUnit();
            26 -> TxtOcrActivity.alwaysFalse()
            25 -> TxtOcrActivity.returnUnit()
            24 -> Img2PdfActivity.alwaysTrue()
            23 -> Img2PdfActivity.unitResult()
            22 -> GenWebQRActivity.returnFalse()
            21 -> GenWebQRActivity.returnUnit()
            20 -> BdOcrDemoActivity.returnUnitNoOp()
            19 -> BdOcrDemoActivity.returnFalse()
            18 -> BdOcrDemoActivity.returnUnitNoOpAlt()
            // Branches 17 to 7 only return what the named getter or factory returns, with no
            // caching of their own.
            17 -> MmkvUtils.getSharedGson()
            16 -> MmkvUtils.getSharedMmkv()
            15 -> `AhfwSplashActivity$initAdConfig$1`.onErrorComplete()
            14 -> AhfwSplashActivity.createSplashViewModel()
            13 -> BaseRequestClient.getSharedFuncBaseApi()
            12 -> BaseRequestClient.getSharedBaseServiceApi()
            11 -> RequestClient.obtainFileConvertAPI()
            10 -> RequestClient.obtainBaiduAIAPi()
            9 -> RequestClient.createAiOkHttpClient()
            8 -> RequestClient.obtainFuncBaseApi()
            7 -> RequestClient.obtainBaseServiceApi()
            6 -> {

                val file: File
                // External storage is used only when its state is MEDIA_MOUNTED; otherwise the
                // photo directory goes under the internal cache dir.
                if ((Environment.MEDIA_MOUNTED == Environment.getExternalStorageState())) {
                    file = File(
                        AppConstant.application.getExternalFilesDir(
                            Environment.DIRECTORY_PICTURES
                        ), "fw_merge_photo"
                    )
                } else {
                    file = File(AppConstant.application.cacheDir, "fw_merge_photo")
                }

                // mkdirs also creates missing parents. Its result is not checked, so the path is
                // returned even if creation failed.
                if (!file.exists()) {
                    file.mkdirs()
                }
                // Callers receive the result of StringUtils.concat applied to the directory path
                // and the separator.
                StringUtils.concat(file.absolutePath, File.separator
                )
            }

            5 -> {
                val dirPath = androidx.camera.core.impl.utils.a_2.i(
                    AppConstant.application.cacheDir.absolutePath,
                    File.separator, "mergePhotoCache"
                )
                // When a_2.D returns false, the directory is created. Otherwise every entry
                // directly inside it is deleted, so an existing directory is emptied on each call.
                // File.delete does not remove non-empty subdirectories, and a null listFiles
                // result skips the loop.
                if (!com.google.android.gms.internal.mlkit_vision_common.a_2.D(dirPath)) {
                    File(dirPath).mkdirs()
                } else {
                    File(dirPath).listFiles()?.forEach { it.delete() }
                }
                dirPath
            }

            4 -> {
                // Built with a trailing separator, so callers can append a file name directly.
                val dirPath = AppConstant.application.cacheDir.absolutePath + File.separator + "photo" + File.separator
                // Unlike branch 5, an existing photo directory keeps its contents between calls.
                if (!com.google.android.gms.internal.mlkit_vision_common.a_2.D(dirPath)) {
                    File(dirPath).mkdirs()
                }
                dirPath
            }

            3 -> {
                SavedStateRegistryImpl.b()
            }

            2 -> ViewModelLazy.a()
            1 -> ActivityResultRegistry.a()
            0 -> ImmLeaksCleaner.a()
            else -> {
                // Reached for any type outside 0 to 28, including negatives.
                AhfwPermission.defaultUnitCallbackA()
            }
        }
    }
}
