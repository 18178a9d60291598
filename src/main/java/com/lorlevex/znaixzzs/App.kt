/*
 * Sets up process-wide state when the app starts. It stores itself in two shared holders, centres
 * toasts, and initializes key-value storage and the Aliyun manager. It then turns logging off,
 * while isDebug reports true to the base class.
 */
package com.lorlevex.znaixzzs

import android.view.Gravity
import com.fentetix.aliyun.manger.AliyunManager
import com.fentetix.common.base.AhfwApplication
import com.fentetix.common.utils.MLog
import com.zalbedex.chat.constant.AppConstant
import com.zalbedex.combase.helper.AppHelper
import com.zalbedex.combase.utils.MMKVUtil
import com.hjq.toast.Toaster
import com.hjq.toast.style.LocationToastStyle

class App : AhfwApplication() {

    override fun isDebug(): Boolean {
        return true
    }

    override fun onCreate() {
        super.onCreate()
        AppConstant.app = this
        isDebug()
        AppHelper.app = this
        Toaster.init(this)
        Toaster.setStyle(LocationToastStyle(Toaster.getStyle(), Gravity.CENTER)) //  吐个司
        MMKVUtil.init(this)
        AliyunManager.init(this);
        // This runs after the init calls above, so any logging during them still follows MLog's
        // earlier setting.
        MLog.enabled = false
    }
}
