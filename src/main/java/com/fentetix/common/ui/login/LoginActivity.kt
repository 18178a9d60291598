/*
 * Logs a user in with a phone number and an SMS code. The get-code button checks the number and
 * the agreement checkbox, disables itself for a 60-second countdown and asks the server to send a
 * code. The login button checks the inputs and the code format, then submits them. On a reply with
 * code 0, onLoginResult stores the user, token, phone and VIP dates in MmkvUtils, posts a
 * LoginEvent, opens the app's main activity and closes this screen. Both requests run on the io
 * scheduler, deliver on the main thread and are passed to RxLifecycleManager.autoDispose with this
 * activity.
 */
package com.fentetix.common.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.CountDownTimer
import android.widget.Toast
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwBaseMainActivity
import com.fentetix.common.constant.Constant
import com.fentetix.common.databinding.ActivityLoginBinding
import com.fentetix.common.event.AppEvent
import com.fentetix.common.event.RxBus
import com.fentetix.common.manager.ConfigManager
import com.fentetix.common.manager.RxLifecycleManager
import com.fentetix.common.manager.UmengManager
import com.fentetix.common.model.Login
import com.fentetix.common.model.LoginData
import com.fentetix.common.model.ResultResBean
import com.fentetix.common.model.SmsCode
import com.fentetix.common.net.BaseRequestClient
import com.fentetix.common.net.CallBack
import com.fentetix.common.ui.WebBrowerActivity
import com.zalbedex.chat.ui.vm.LoginViewModel
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginActivity : AhfwBaseActivity<ActivityLoginBinding, LoginViewModel>(
ActivityLoginBinding::inflate, LoginViewModel::class.java) {


    /**
     * Holds at most one running countdown. sendVerificationCode cancels the old one before
     * replacing it, and onDestroy cancels it so it stops ticking once the screen is gone.
     */
    private var countDownTimer: CountDownTimer? = null
    private var isSendCode = false
    override fun initData() {

    }

    override fun initView() {
        // A missing extra reads as false, so an interstitial ad shows only when a caller sets it
        // explicitly.
        val isShowAd = intent.getBooleanExtra("isShowAd", false)
        if (isShowAd == true) {
            ShowAdCommon.showInteractionAd(this, "detailOpenInsert")
        }

        mBinding.getCodeButton.setOnClickListener {
            val phoneNum = mBinding.phoneInput.text.toString().trim()
            // The input is trimmed first, then must be exactly 11 characters, all digits. For
            // example, "13800138000" passes, while a 10-digit number or one containing a letter
            // shows the invalid-number toast.
            if (phoneNum.length == 11 && phoneNum.matches(Regex("\\d+"))) {
                // Consent is checked only after the number is valid, so the format message takes
                // priority over the consent message.
                if(mBinding.cbCheck.isChecked == false){
                    Toast.makeText(this, "未勾选同意隐私协议和用户协议", Toast.LENGTH_SHORT).show()
                }else{
                    sendVerificationCode(phoneNum)
                    isSendCode = true
                }
            } else {
                Toast.makeText(this, "请输入有效的11位手机号", Toast.LENGTH_SHORT).show()
            }
        }

        mBinding.loginButton.setOnClickListener {
            // Here consent is checked before the fields are checked. Only emptiness is tested at
            // this point; the code's format is checked in performLogin.
            if(mBinding.cbCheck.isChecked == true){
                val phoneNum = mBinding.phoneInput.text.toString().trim()
                val code = mBinding.codeInput.text.toString().trim()
                if (phoneNum.isEmpty() || code.isEmpty()) {
                    showToast("手机号或验证码不能为空")
                } else {
                    performLogin(phoneNum, code)
                }
            }else{
                showToast("请先勾选隐私协议和用户协议")
            }
        }

        mBinding.privacyLink.setOnClickListener {
            openPrivacyActivity("privacy_policy")
        }

        mBinding.userLink.setOnClickListener {
            openPrivacyActivity("user_agreement")
        }
        mBinding.ivBack.setOnClickListener {
            finish()
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // 清理CountDownTimer
        countDownTimer?.cancel()
    }

    /**
     * Walks the activities declared in the package, in the order PackageManager returns them. It
     * returns the first one that loads and is a strict subclass of AhfwBaseMainActivity. Classes
     * that fail to load are skipped. If the package info can't be read, or nothing matches, it
     * returns the base class.
     */
    private fun findMainActivityClass(): Class<out AhfwBaseMainActivity<*, *>> {
        val pm = packageManager
        val activities = try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).activities
        } catch (e: Throwable) {
            null
        } ?: return AhfwBaseMainActivity::class.java

        for (info in activities) {
            val cls = try {
                Class.forName(info.name)
            } catch (e: Throwable) {
                null
            }
            if (cls != null &&
                AhfwBaseMainActivity::class.java.isAssignableFrom(cls) &&
                cls != AhfwBaseMainActivity::class.java) {
                @Suppress("UNCHECKED_CAST")
                return cls as Class<out AhfwBaseMainActivity<*, *>>
            }
        }
        return AhfwBaseMainActivity::class.java
    }

    private fun sendVerificationCode(phoneNum: String) {
        // The button stays disabled until onFinish, so repeated taps can't start extra requests
        // during the countdown.
        mBinding.getCodeButton.isEnabled = false

        // 启动倒计时
        countDownTimer?.cancel()
        // The countdown lasts 60000 ms and ticks every 1000 ms. The label uses integer division,
        // so 59400 ms left shows "59s".
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                mBinding.getCodeButton.text = "${seconds}s"
            }

            override fun onFinish() {
                mBinding.getCodeButton.isEnabled = true
                mBinding.getCodeButton.text = "获取验证码"
            }
        }.start()

        // The request is sent after the timer starts. A failed send shows a toast but does not
        // reset the countdown.
        sendCode(phoneNum)
    }

    fun openPrivacyActivity(type: String) {
        MmkvUtils.putBoolean("isOpenPolicy", true)
        val configManager = ConfigManager(this)
        // Any other type falls through to an empty url, which is still passed to the browser.
        val url: String = if(type.equals("privacy_policy")) {
            configManager.getPrivacyPolicyUrl()
        } else if(type.equals("user_agreement")) {
            configManager.getPersonPolicyUrl()
        } else {
            ""
        }
        val intent = Intent(this, WebBrowerActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    private fun performLogin(phoneNum: String, code: String) {
        // The code must be exactly six digits. "123456" is submitted, while "12345" or "12a456"
        // shows the format toast.
        if (code.length == 6 && code.matches(Regex("\\d+"))) {
            submit(phoneNum, code)
        } else {
            Toast.makeText(this, "验证码格式错误", Toast.LENGTH_SHORT).show()
        }
    }


    @SuppressLint("CheckResult")
    fun sendCode(phoneNum: String) {
        val pkgName = packageName
        val channel = Constant.getChannel(this)
        // The OAID comes from the "OAID" key in storage. If that is empty, it falls back to
        // UmengManager. submit uses the same lookup.
        var oaid = MmkvUtils.getString("OAID","")!!
        if(oaid.isEmpty()){
            oaid = UmengManager.getUMOaid(this).toString()
        }
        val smsCode = SmsCode(channel,pkgName,phoneNum,oaid,)
        RxLifecycleManager.autoDispose(BaseRequestClient.baseServiceApi
            .sendCode(smsCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()),this)
            .subscribe(object : CallBack<String?>() {
                // Shows a toast, then leaves the return value to the base CallBack.
                override fun onError(e: String, code: Int): Boolean {
                    showToast("验证码发送失败")
                    return super.onError(e, code)
                }
                // A successful send needs no handling; the user just waits for the SMS.
                override fun onResult(result: String?) {
                }
            })
    }

    @SuppressLint("CheckResult")
    fun submit(phoneNum:String, code:String){
        // The try block only catches exceptions thrown while the request is built and subscribed.
        // Errors that arrive asynchronously go to the error lambda, which only logs them.
        try {
            val pkgName = packageName
            val appName = Constant.getAppName(this)
            val channel = Constant.getChannel(this)
            var oaid = MmkvUtils.getString("OAID","")!!
            if(oaid.isEmpty()){
                oaid = UmengManager.getUMOaid(this).toString()
            }
            RxLifecycleManager.autoDispose(BaseRequestClient.baseServiceApi
                .loginSubmit(Login(appName,channel,pkgName,phoneNum,code,oaid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),this)
                .subscribe(
                    { res ->
                        MLog.d("res:$res")
                        // A null reply is dropped without any message to the user.
                        if (res != null) {
                            onLoginResult(phoneNum, this, res)
                        }
                    },
                    { throwable ->
                        MLog.e("login error2: ${throwable.message}")
                    }
                )

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    companion object {
        /** The login reply for [phoneNum]. */
        @JvmStatic
        fun onLoginResult(phoneNum: String, activity: LoginActivity, res: ResultResBean<*>) {
            // Code 0 means success. Missing fields fall back to user id 0, an empty token, isVip
            // false and empty dates.
            if(res.code == 0){
                val userId = (res.res as LoginData?)?.user_id?:0
                val tokenId = (res.res as LoginData?)?.token_id?:""
                MmkvUtils.userId = userId
                MmkvUtils.userTokenId = tokenId?:""
                MmkvUtils.loginPhone = phoneNum
                MmkvUtils.isLogin = true

                val isVip = (res.res as LoginData?)?.is_vip?:false
                val start = (res.res as LoginData?)?.start_date?:""
                val end = (res.res as LoginData?)?.expire_date?:""
                MmkvUtils.putBoolean("isVip",isVip)
                MmkvUtils.putString("vipStartDate",start)
                MmkvUtils.putString("vipExpireDate",end)

                // The event is posted after every value is stored, so subscribers that read
                // MmkvUtils see the new login.
                RxBus.post(AppEvent.LoginEvent(true))
                activity.startActivity(Intent(activity, activity.findMainActivityClass()))
                activity.finish()
            }else{
                // On a non-zero code, the server's message is shown and logged, and the screen
                // stays open for another try.
                activity.showToast(res.msg)
                MLog.e("login error1: ${res.msg}")
            }
        }
    }
}
