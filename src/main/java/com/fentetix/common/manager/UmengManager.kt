/*
 * Manages the analytics and push SDK under privacy consent. init(Application) stores the
 * application context, turns off debug logging in the optional push, share and crash modules
 * through reflection, and always pre-initializes. It fully initializes only when the stored
 * privacy flag is "1" and collection is enabled. onPrivacyPolicyAccepted later runs the same full
 * initialization, so init(Application) must be called first. Consent and collection flags are read
 * from MmkvUtils on every call rather than cached, and OAID is offered both as a callback and as a
 * blocking call.
 */
package com.fentetix.common.manager

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.widget.Toast
import com.fentetix.common.R
import com.fentetix.common.constant.Constant
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.listener.OnGetOaidListener
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.CountDownLatch

/**
 * 友盟統計/推送管理工具
 */
object UmengManager {

    private const val TAG = "UmengManager"
    /**
     * Storage key for the collection switch; isCollectEnabled treats a missing entry as enabled.
     */
    private const val KEY_UMENG_COLLECT_ENABLED = "umeng_collect_enabled"

    /**
     * Set only by init(Application); onPrivacyPolicyAccepted and getOAID check isInitialized
     * first, and initializeSDK relies on it having been set.
     */
    private lateinit var appContext: Context

    /**
     * 初始化友盟 SDK
     * @param application Application 上下文
     */
    fun init(application: Application) {
        appContext = application.applicationContext

        // 通过反射关闭推送、分享、崩溃模块的调试日志
        try {
            // Each reflective lookup falls back to null on its expected exception, so an absent
            // module or member just skips that step instead of aborting the rest.
            val pushAgentClass: Class<*>? = try {
                Class.forName("com.umeng.message.PushAgent")
            } catch (e: ClassNotFoundException) {
                null
            }
            var pushAgent: Any? = null
            if (pushAgentClass != null) {
                val constructor: Constructor<*>? = try {
                    pushAgentClass.getDeclaredConstructor()
                } catch (e: NoSuchMethodException) {
                    null
                }
                if (constructor != null) {
                    // Lets the no-argument constructor be called even if it is not public; the
                    // instance is needed only to receive setDebugMode below.
                    constructor.isAccessible = true
                    pushAgent = try {
                        constructor.newInstance()
                    } catch (e: IllegalArgumentException) {
                        null
                    } catch (e: InstantiationException) {
                        null
                    } catch (e: IllegalAccessException) {
                        null
                    } catch (e: InvocationTargetException) {
                        null
                    }
                }
            }

            var declaredMethod: Method? = null
            if (pushAgentClass != null) {
                declaredMethod = try {
                    pushAgentClass.getDeclaredMethod("setDebugMode", Boolean::class.javaPrimitiveType)
                } catch (e: NoSuchMethodException) {
                    null
                }
                declaredMethod?.isAccessible = true
            }
            // setDebugMode is an instance method, so it runs only when both the method and a
            // constructed instance were obtained.
            if (declaredMethod != null && pushAgent != null) {
                try {
                    declaredMethod.invoke(pushAgent, false)
                } catch (e: IllegalArgumentException) {
                    // 忽略
                } catch (e: IllegalAccessException) {
                    // 忽略
                } catch (e: InvocationTargetException) {
                    // 忽略
                }
            }

            val socializeConfigClass: Class<*>? = try {
                Class.forName("com.umeng.socialize.Config")
            } catch (e: ClassNotFoundException) {
                null
            }
            if (socializeConfigClass != null) {
                try {
                    // Any failure here, such as a missing or final field, is swallowed by this
                    // catch so the crash-module step still runs.
                    socializeConfigClass.getField("DEBUG").set("DEBUG", false)
                } catch (e: Exception) {
                    // 忽略
                }
            }

            val crashClass: Class<*>? = try {
                Class.forName("com.umeng.umcrash.UMCrash")
            } catch (e: ClassNotFoundException) {
                null
            }
            var setDebugMethod: Method? = null
            if (crashClass != null) {
                setDebugMethod = try {
                    crashClass.getDeclaredMethod("setDebug", Boolean::class.javaPrimitiveType)
                } catch (e: NoSuchMethodException) {
                    null
                }
                setDebugMethod?.isAccessible = true
            }
            if (setDebugMethod != null) {
                try {
                    // Invoked with a null receiver, so setDebug is treated as a static method.
                    setDebugMethod.invoke(null, false)
                } catch (e: IllegalArgumentException) {
                    // 忽略
                } catch (e: IllegalAccessException) {
                    // 忽略
                } catch (e: InvocationTargetException) {
                    // 忽略
                }
            }
        } catch (e: Exception) {
            // 忽略
        } catch (e: Throwable) {
            // 忽略
        }

        // 在隐私协议前调用预初始化
        val channel = Constant.getChannel(appContext)
        // An empty key makes checkSecretId show a short toast, but its result is not checked here
        // and preInit still runs with that key.
        val umengAppKey = appContext.getString(R.string.um_secert_id)
        checkSecretId(appContext, umengAppKey)
        UMConfigure.preInit(appContext, umengAppKey, channel)

        // 只有在用户已接受隐私合规时才正式初始化友盟 SDK
        if (isPrivacyPolicyAccepted() && isCollectEnabled()) {
            // When consent is not yet given, onPrivacyPolicyAccepted performs this step later.
            initializeSDK(channel)
        }
    }

    /**
     * 隐私合规：正式初始化友盟 SDK
     * @param channel 渠道名
     */
    private fun initializeSDK(channel: String) {
        val umengAppKey = appContext.getString(R.string.um_secert_id)
        val umPushAppKey = appContext.getString(R.string.um_push_secert_id)
        // An empty key skips all full initialization, and checkSecretId shows its toast again.
        if (checkSecretId(appContext, umengAppKey)) {
            // 初始化友盟
            UMConfigure.init(appContext, umengAppKey, channel, UMConfigure.DEVICE_TYPE_PHONE, umPushAppKey)

            // 设置页面采集模式为自动
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

            // Enables process-level event reporting; it is set after init, just like the page
            // mode.
            UMConfigure.setProcessEvent(true)

            // Reports consent as granted to the SDK; this is reached only through
            // init(Application) or onPrivacyPolicyAccepted, which both check the collection switch
            // first.
            UMConfigure.submitPolicyGrantResult(appContext, true)
            
            MLog.d(TAG, "友盟SDK初始化完成")
        }
    }

    /**
     * 判断当前是否运行在主进程
     * @param context 上下文
     * @return 无法获取进程名或进程名与包名一致时返回 true
     */
    private fun isMainProcess(context: Context): Boolean {
        val myPid = android.os.Process.myPid()
        val packageName = context.packageName
        val processName: String? = if (Build.VERSION.SDK_INT >= 28) {
            Application.getProcessName()
        } else {
            try {
                val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                manager?.runningAppProcesses?.firstOrNull { it.pid == myPid }?.processName
            } catch (e: Throwable) {
                null
            }
        }
        return processName == null || processName == packageName
    }

    /**
     * 隐私合规：用户同意隐私协议后调用，正式初始化友盟 SDK
     */
    fun onPrivacyPolicyAccepted() {
        // Returns silently if init(Application) has not run, because there is no context to
        // initialize with.
        if (!::appContext.isInitialized) return
        // Only the collection switch is checked here; the caller is expected to invoke this after
        // the user accepts, so the stored privacy flag is not re-read.
        if (isCollectEnabled()) {
            val channel = Constant.getChannel(appContext)
            initializeSDK(channel)
        }
    }

    /**
     * 隐私合规：获取数据采集启用状态
     * @return 是否启用数据采集
     */
    fun isCollectEnabled(): Boolean {
        // Defaults to true, so collection stays on until setCollectEnabled(false) is stored.
        return MmkvUtils.getBoolean(KEY_UMENG_COLLECT_ENABLED, true)
    }

    /**
     * 隐私合规：设置数据采集启用状态
     * @param enabled 是否启用
     */
    fun setCollectEnabled(enabled: Boolean) {
        // Only persists the flag; an SDK that is already initialized is not stopped, and the value
        // takes effect on the next init or acceptance.
        MmkvUtils.putBoolean(KEY_UMENG_COLLECT_ENABLED, enabled)
    }

    /**
     * 检查隐私协议是否已接受
     * @return 是否已接受
     */
    private fun isPrivacyPolicyAccepted(): Boolean {
        // Accepted only when the stored string is exactly "1"; a missing key or any other value
        // counts as not accepted.
        return MmkvUtils.getString("isPrivacyPolicyAccepted", "") == "1"
    }

    /**
     * 获取友盟 OAID
     * @param callback 回调
     */
    fun getOAID(callback: (String) -> Unit) {
        if (!::appContext.isInitialized) {
            // Before init(Application), the callback fires at once with an empty string instead of
            // querying the SDK.
            callback("")
            return
        }
        
        UMConfigure.getOaid(appContext, object : OnGetOaidListener {
            override fun onGetOaid(oaid: String?) {
                MLog.d(TAG, "OAID: $oaid")
                // A null OAID is passed on as an empty string, so callers always receive a
                // non-null value.
                callback(oaid ?: "")
            }
        })
    }

    /**
     * 获取友盟 OAID（阻塞方式）
     * @param context 上下文
     * @return OAID 字符串
     */
    fun getUMOaid(context: Context): String? {
        // A count of one makes await return after the single listener callback; the one-element
        // array carries the value out of the anonymous listener.
        val countDownLatch = CountDownLatch(1)
        val oaidArray = arrayOfNulls<String>(1)
        
        UMConfigure.getOaid(context.applicationContext, object : OnGetOaidListener {
            override fun onGetOaid(oaid: String?) {
                // Stores an empty string for a null OAID, so null is returned only when the wait
                // is interrupted.
                oaidArray[0] = oaid ?: ""
                countDownLatch.countDown()
            }
        })
        
        try {
            // Blocks the calling thread with no timeout until the listener fires.
            countDownLatch.await()
        } catch (e: InterruptedException) {
            // When interrupted before the listener fires, the slot is still unset and null is
            // returned; the interrupt flag is restored for the caller.
            e.printStackTrace()
            Thread.currentThread().interrupt()
        }
        
        return oaidArray[0]
    }

    /**
     * 使用指定渠道初始化友盟 SDK
     * @param context 上下文
     * @param channel 渠道
     */
    fun init(context: Context, channel: String?) {
        val umengAppKey = context.resources.getString(R.string.um_secert_id)
        val umPushAppKey = context.resources.getString(R.string.um_push_secert_id)
        
        if (!checkSecretId(context, umengAppKey)) return
        
        // 初始化友盟
        UMConfigure.init(context, umengAppKey, channel, UMConfigure.DEVICE_TYPE_PHONE, umPushAppKey)
        
        // 设置页面采集模式为自动
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        
        UMConfigure.setProcessEvent(true)
        
        UMConfigure.submitPolicyGrantResult(context, true)
    }

    /**
     * 旧版兼容方法
     * @param context 上下文
     * @param callback 回调
     * @deprecated 请使用 getOAID(callback: (String) -> Unit)
     */
    @Deprecated("请使用 getOAID(callback: (String) -> Unit)", ReplaceWith("getOAID(callback)"))
    fun getOAID(context: Context, callback: (String) -> Unit) {
        // The context argument is ignored; the result depends on the context stored by
        // init(Application).
        getOAID(callback)
    }

    /**
     * 检查 SecretId 是否已配置
     * @param context 上下文
     * @param umengAppKey 友盟 AppKey
     * @return 是否有效
     */
    private fun checkSecretId(context: Context, umengAppKey: String): Boolean {
        // Only emptiness is checked: a blank or wrongly filled key still passes, while an empty
        // one shows a short toast and returns false.
        if (umengAppKey.isEmpty()) {
            Toast.makeText(context, "未配置友盟um_secert_id", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }
}
