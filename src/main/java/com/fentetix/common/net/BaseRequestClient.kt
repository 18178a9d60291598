/*
 * Builds Retrofit service proxies for two configurable base URLs, and can run a request while the
 * process is bound to a cellular network. init() must run first: it keeps the Application,
 * resolves BASE_URL and FUNC_BASE_URL from Constant (or takes an explicit URL through the setters)
 * and writes both to MMKV. baseServiceApi and funcBaseApi are built lazily from whatever those
 * URLs hold at first access, while create() and createFunc() build a new proxy on each call. Every
 * Retrofit instance gets a logging client carrying CommonHeaderInterceptor, scalar then Gson
 * converters, and the RxJava2 call adapter.
 */
package com.fentetix.common.net

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import androidx.annotation.RequiresApi

import com.fentetix.common.constant.Constant
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The only Context held here is the Application, which lives as long as the process, so this
 * static reference keeps no Activity alive.
 */
@SuppressLint("StaticFieldLeak")
object BaseRequestClient {
    private val TAG = BaseRequestClient::class.java.simpleName

    private var ctx: Application? = null

    /**
     * Read as default arguments when services are built; changing these after baseServiceApi or
     * funcBaseApi is first read does not retarget those cached proxies.
     */
    var BASE_URL: String = ""
    var FUNC_BASE_URL: String = ""

    /**
     * Built once, on first access, from BASE_URL. If BASE_URL is still empty because init() has
     * not run, Retrofit rejects it and throws, and the lazy initializer runs again on the next
     * access.
     */
    val baseServiceApi: BaseServerAPI by lazy {
        createService(BaseServerAPI::class.java)
    }

    val funcBaseApi: BaseServerAPI by lazy {
        createFuncService(BaseServerAPI::class.java)
    }


    private fun <T> createService(
        services: Class<T>,
        baseUrl: String = BASE_URL
    ): T {
        MLog.i(TAG, "baseUrl:$baseUrl")
        val retrofitBuilder = Retrofit.Builder().apply {
            // Retrofit throws on an empty or malformed URL, and on one whose path does not end in
            // '/'.
            baseUrl(baseUrl)
            client(
                RetrofitLogUtils.createLoggingClient(
                    interceptors = arrayOf(
                        CommonHeaderInterceptor()
                    )
                )
            )
            // Order matters: Retrofit uses the first factory that accepts a type, so String and
            // primitive bodies are handled as plain text and everything else, such as ResultBean,
            // falls through to Gson.
            addConverterFactory(ScalarsConverterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        }
        return retrofitBuilder.build().create(services)
    }

    /**
     * Built the same way as createService; only the logged label and the default URL,
     * FUNC_BASE_URL, differ.
     */
    private fun <T> createFuncService(
        services: Class<T>,
        baseUrl: String = FUNC_BASE_URL
    ): T {
        MLog.i(TAG, "funcBaseUrl:$baseUrl")
        val retrofitBuilder = Retrofit.Builder().apply {
            baseUrl(baseUrl)
            client(
                RetrofitLogUtils.createLoggingClient(
                    interceptors = arrayOf(
                        CommonHeaderInterceptor()
                    )
                )
            )
            addConverterFactory(ScalarsConverterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        }
        return retrofitBuilder.build().create(services)
    }

    /**
     * Builds an uncached proxy for an explicit base URL, leaving BASE_URL and baseServiceApi
     * unchanged.
     */
    fun <T> create(baseUrl: String, service: Class<T>): T {
        return createService(service, baseUrl)
    }

    fun <T> createFunc(baseUrl: String, service: Class<T>): T {
        return createFuncService(service, baseUrl)
    }


    /**
     * request a cellular network and bind it to current process
     * then execute the request.
     * finally unbind from cellular network to allow it to be reused by other apps
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun <T> executeWithCellularPriority(requestBlock: (BaseServerAPI) -> T) {
        val application = ctx
        if (application == null) {
            MLog.e(TAG, "Context not initialized! Please call init(context) first.")
            throw IllegalStateException("BaseRequestClient not initialized! Please call init(context) first.")
        }

        val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: run {
                MLog.e(TAG, "ConnectivityManager not available")
                throw IllegalStateException("ConnectivityManager not available")
            }

        // Matches any network that is cellular and offers internet access, so the system may bring
        // up mobile data even while Wi-Fi is the default.
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        // store network callback reference for cleanup
        val callback = object : ConnectivityManager.NetworkCallback() {
            // bindProcessToNetwork routes every socket in the process, not just this request. The
            // finally block always unbinds, even when requestBlock throws. In that case the
            // exception is logged and the callback is still unregistered below.
            override fun onAvailable(network: Network) {
                // bind current process to cellular network
                val bound = connectivityManager.bindProcessToNetwork(network)
                // On every path, requestBlock receives baseServiceApi and runs on the thread that
                // delivers ConnectivityManager callbacks, not on the caller's thread. Its result
                // of type T is dropped.
                if (bound) {
                    try {
                        // execute request once network is available
                        requestBlock(baseServiceApi)
                    } catch (e: Exception) {
                        MLog.e(TAG, "Error executing request with cellular network: ${e.message}")
                    } finally {
                        // unbind network after request completes to allow cellular network to be reused
                        connectivityManager.bindProcessToNetwork(null)
                        MLog.d(TAG, "Unbound from cellular network")
                    }
                } else {
                    MLog.w(TAG, "Failed to bind to cellular network, falling back to default")
                    // fallback to execute request without binding
                    requestBlock(baseServiceApi)
                }
                // unregister callback after request is executed
                connectivityManager.unregisterNetworkCallback(this)
            }

            // Reached when the matched cellular network goes away; the request is not retried
            // here.
            override fun onLost(network: Network) {
                super.onLost(network)
                MLog.w(TAG, "Cellular network lost")
                connectivityManager.unregisterNetworkCallback(this)
            }

            // Called when no matching network appears within the 2000 ms timeout given to
            // requestNetwork, so requestBlock runs on whatever network is the default.
            override fun onUnavailable() {
                super.onUnavailable()
                MLog.w(TAG, "Cellular network unavailable, falling back to WiFi")
                // also execute request if network unavailable (fallback to default path)
                requestBlock(baseServiceApi)
                connectivityManager.unregisterNetworkCallback(this)
            }
        }

        // requestNetwork returns at once, and the request runs later in one of the callbacks
        // above, so this method returns before requestBlock runs unless the catch path is taken.
        // The timeout overload needs API 26, hence the RequiresApi annotation.
        try {
            MLog.d(TAG, "Requesting cellular network with 2s timeout")
            // timeout to avoid indefinite hanging
            connectivityManager.requestNetwork(networkRequest, callback, 2000)
        } catch (e: Exception) {
            MLog.e(TAG, "Error requesting cellular network")
            // The callback may never have been registered if requestNetwork threw, so a failure to
            // unregister is swallowed. Here requestBlock runs synchronously on the caller's
            // thread.
            runCatching { connectivityManager.unregisterNetworkCallback(callback) }
            // fallback to execute request without binding
            requestBlock(baseServiceApi)
        }
    }

    /**
     * Resets BASE_URL to the fixed default, then overrides it with the value stored under
     * "baseUrl" when that value is non-empty. Because init() and setBaseUrl() write that key,
     * after init this normally returns the current BASE_URL.
     */
    fun getBaseUrl():String {
        BASE_URL = "https://api.example/"
        val baseUrl = MmkvUtils.getString("baseUrl", "")
        if (baseUrl.isNotEmpty()) {
            BASE_URL = baseUrl
            return baseUrl
        }
        return "https://api.example/"
    }

    fun getContext(): Context? {
        return ctx
    }

    /**
     * Must run before any service is used or executeWithCellularPriority is called. It stores the
     * Application for CommonHeaderInterceptor and the cellular request, then resolves and persists
     * both base URLs.
     */
    fun init(context: Application) {
        ctx = context
        setBaseUrl(context)
        setFuncBaseUrl(context)
        MLog.i(TAG, "BaseRequestClient initialized with BASE_URL: $BASE_URL")
        MLog.i(TAG, "BaseRequestClient initialized with FUNC_BASE_URL: $FUNC_BASE_URL")
    }

    /**
     * A null url means Constant.getBaseUrl(context) is used. Either way the value is persisted
     * under "baseUrl", which getBaseUrl() reads back, and an already created baseServiceApi keeps
     * its old URL.
     */
    fun setBaseUrl(context: Context, url: String? = null) {
        if (url != null) {
            BASE_URL = url
        } else {
            BASE_URL = Constant.getBaseUrl(context)
        }
        MmkvUtils.putString("baseUrl", BASE_URL)
    }

    /**
     * Works like setBaseUrl, but for FUNC_BASE_URL, persisted under "funcBaseUrl".
     */
    fun setFuncBaseUrl(context: Context, url: String? = null) {
        if (url != null) {
            FUNC_BASE_URL = url
        } else {
            FUNC_BASE_URL = Constant.getFuncBaseUrl(context)
        }
        MmkvUtils.putString("funcBaseUrl", FUNC_BASE_URL)
    }

    /**
     * Builds a new proxy against BASE_URL as it stands at call time, so unlike baseServiceApi it
     * picks up URL changes.
     */
    fun <T> create(service: Class<T>): T {
        return createService(service)
    }

    fun <T> createFunc(service: Class<T>): T {
        return createFuncService(service)
    }
}
