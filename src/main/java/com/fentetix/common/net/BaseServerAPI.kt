/*
 * Declares the server's HTTP endpoints as a Retrofit interface, which BaseRequestClient turns into
 * proxies for both BASE_URL and FUNC_BASE_URL. Paths have no leading slash, so Retrofit resolves
 * them under the base URL's own path. Every call returns an RxJava Single that performs the HTTP
 * call only when subscribed, on the subscribing thread, because the adapter is created without a
 * scheduler. @Query arguments become URL query parameters, and @Body objects are serialized to
 * JSON by the Gson converter.
 */
package com.fentetix.common.net

import com.fentetix.common.model.AdCodeConfig
import com.fentetix.common.model.AdConfigModel
import com.fentetix.common.model.AdData
import com.fentetix.common.model.AppDevices
import com.fentetix.common.model.AppInfoBean
import com.fentetix.common.model.DeviceAppListBody
import com.fentetix.common.model.FeedbackConfigBean
import com.fentetix.common.model.FuncData
import com.fentetix.common.model.Login
import com.fentetix.common.model.LoginData
import com.fentetix.common.model.ResultBean
import com.fentetix.common.model.ResultResBean
import com.fentetix.common.model.SmsCode
import com.fentetix.common.net.bean.AppTime
import com.fentetix.common.net.bean.DeviceInfoData
import com.fentetix.common.net.bean.ErrorLog
import com.fentetix.common.net.bean.EventLog
import com.fentetix.common.net.bean.Feedback
import com.fentetix.common.net.bean.Id
import com.fentetix.common.net.bean.StartEventLog

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BaseServerAPI {
    /**
     * Every argument is a non-null String, so each named query parameter is always sent, even when
     * empty.
     */
    @GET("api/config/getAdCodeConfig")
    fun getCodeConfig(
        @Query("pkg_name") pkgName: String,
        @Query("channel") channel: String,
        @Query("device_id") deviceId: String,
        @Query("an_id") an_id: String,
        @Query("is_vpn") isVPN: String,
        @Query("is_black_check") isBlackCheck: String
    ): Single<ResultBean<AdCodeConfig>>

    @GET("api/config/getFuncConfig")
    fun getFuncConfig(
        @Query("pkg_name") pkgName: String,
        @Query("channel") channel: String,
        @Query("app_version") versionName: String,
        @Query("oaid") oaid: String,
        @Query("an_id") an_id: String,
        @Query("is_black_check") isBlackCheck: String,
        @Query("user_id") userId: String?
    ): Single<ResultBean<FuncData>>

    /**
     * Differs from getConfig in several ways: the /v2 path, version in place of version_name, an
     * added is_black_check, a nullable user_id that is omitted when null, and an AdData result.
     */
    @GET("api/config/getAdConfig/v2")
    fun getAdConfig(
        @Query("pkg_name") pkgName: String,
        @Query("channel") channel: String,
        @Query("version") version: String,
        @Query("device_id") deviceId: String,
        @Query("an_id") an_id: String,
        @Query("is_vpn") isVPN: String,
        @Query("is_black_check") isBlackCheck: String,
        @Query("user_id") userId: String?
    ): Single<ResultBean<AdData>>

    @GET("api/app/info")
    fun getAppInfo(
        @Query("pkg_name") pkgName: String,
        @Query("channel") channel: String,
        @Query("app_version") code: String,
        @Query("is_black_check") isBlackCheck: String
    ): Single<ResultBean<AppInfoBean>>

    /**
     * user_id is an Int here, so it is always sent, including when it is 0.
     */
    @GET("api/config/getAdConfig")
    fun getConfig(
        @Query("pkg_name") pkgName: String,
        @Query("device_id") deviceId: String,
        @Query("an_id") an_id: String,
        @Query("channel") channel: String,
        @Query("version_name") versionName: String,
        @Query("is_vpn") isVPN: String,
        @Query("user_id") userId: Int
    ): Single<ResultBean<AdConfigModel>>

    @GET("api/config/getFeedbackConfig")
    fun getFeedbackConfig(
        @Query("app_alias") appAlias: String,
        @Query("channel") channel: String,
        @Query("oaid") oaid: String
    ): Single<ResultBean<FeedbackConfigBean>>

    // 发送上传事件
    @POST("api/adEvent/submitEvent")
    fun submitEvent(@Body eventLog: EventLog): Single<ResultBean<String>>

    // 发送上传事件
    @POST("api/adEvent/submitEvent")
    fun startEvent(@Body eventLog: StartEventLog): Single<ResultBean<AppDevices>>

    /**
     * submitEvent and startEvent above post to the same path with different body and response
     * types; the declared type decides how each response is parsed.
     */
    @POST("api/app/deviceData")
    fun uploadDeviceAppInfo(@Body info: DeviceInfoData): Single<ResultBean<AppDevices>>

    @POST("api/app/analyzeInfo")
    fun uploadAppTime(@Body info: AppTime): Single<ResultBean<String>>

    /**
     * A GET that reports device identifiers as query parameters, unlike uploadDeviceInfo, which
     * posts a DeviceInfoData body to a different path.
     */
    @GET("api/app/deviceInfo")
    fun submitDevice(
        @Query("pkg_name") pkgName: String,
        @Query("oaid") oaid: String,
        @Query("an_id") an_id: String,
        @Query("channel") channel: String
    ): Single<ResultBean<String>>

    @POST("api/log/deviceInfo")
    fun uploadDeviceInfo(@Body info: DeviceInfoData): Single<ResultBean<String>>

    @POST("api/log/uploadAdError")
    fun uploadError(@Body errorLog: ErrorLog): Single<ResultBean<Id>>

    @GET("api/app/preInitApp")
    fun preInit(
        @Query("pkg_name") pkgName: String,
        @Query("channel") channel: String,
        @Query("version") version: String,
        @Query("d_uid") dUid: String,
        @Query("event_uuid") eventUuid: String
    ): Single<ResultBean<String>>

    @POST("api/login/sendCode")
    fun sendCode(@Body smsCode: SmsCode): Single<ResultBean<String?>>

    /**
     * The only call returning ResultResBean rather than ResultBean, with both the wrapper and its
     * data declared nullable.
     */
    @POST("api/login/submit")
    fun loginSubmit(@Body() login: Login?): Single<ResultResBean<LoginData?>?>

    @POST("api/feedback/submit")
    fun submitFeedback(@Body feedback: Feedback): Single<ResultBean<String?>>

    @POST("api/black/appList")
    fun uploadAppList(@Body body: DeviceAppListBody): Single<ResultBean<String?>>
}
