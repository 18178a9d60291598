/*
 * Validates three text inputs plus a chosen option on click, builds a Chinese generation prompt
 * from them and sends it to a sensitive-content check. Mode 0 targets BusinessActivity and any
 * other mode targets XshsActivity. The check's success goes to a CallbackDispatcher carrying the
 * prompt, and its error goes to the matching callback with mode 0. Each subscription is kept in
 * the activity's disposables.
 */
package app.tools.listeners

import android.content.Intent
import android.text.Editable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fentetix.common.factory.CallbackDispatcher
import com.fentetix.common.ui.login.ErrorConsumer
import com.fentetix.common.ui.login.LoginActivity
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.net.RequestClient
import com.zalbedex.chat.ui.tools.BusinessActivity
import com.zalbedex.chat.ui.tools.XshsActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import unnamed.LogHelper

// mode 0 builds a marketing-copy prompt for BusinessActivity, any other mode a sales-script prompt for XshsActivity
class PromptSubmitListener(
    val host: AppCompatActivity,
    val firstInput: Editable?,
    val secondInput: Editable?,
    val thirdInput: Editable?,
    val optionRef: Ref.ObjectRef<String>,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        when (mode) {
        0 -> {
            // Throws ClassCastException unless host is a BusinessActivity when mode is 0.
            val activity = host as BusinessActivity
            val tag = BusinessActivity.REQUEST_FLAG
            // Login is checked before the inputs, so a logged-out user is sent to LoginActivity
            // and no input is read.
            if (!MmkvUtils.isLogin) {
                activity.startActivity(Intent(activity, LoginActivity::class.java))
            } else if (firstInput!!.length <= 0 || secondInput!!.length <= 0 || thirdInput!!.length <= 0) {
                // Reached when any input is empty. The non-null assertions throw for a null
                // Editable, and later fields are only dereferenced when the earlier ones are
                // non-empty.
                ToastUtils.showShort("请输入完整提示词")
            } else {
                val field = firstInput.toString()
                val keyword = secondInput.toString()
                val wordNum = thirdInput.toString()
                // The style comes from optionRef at click time and is not checked here, so it may
                // be empty. With wordNum "300" the text ends in 字数：300字左右 before the closing
                // instructions.
                val prompt = "写一份运营营销文案。领域：$field。关键词：$keyword。风格：${optionRef.element}。字数：${wordNum}字左右。直接输出正文，不要标题，不要多余说明。"
                LogHelper.logWithPrefix("prompt:", prompt, MLog, activity.tag)
                // Runs on the IO scheduler and delivers on the main thread, so both consumers can
                // touch UI.
                val flowable = RequestClient.baseServiceApi.checkSensitive(prompt)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                (activity.disposables).add(
                    flowable.subscribe(
                        ErrorConsumer(9, CallbackDispatcher(7, activity, prompt)),
                        ErrorConsumer(10, BusinessCallback(activity, 0))
                    )
                )
            }
        }

        else -> {
            val activity = host as XshsActivity
            val tag = XshsActivity.INITIAL_VALUE
            if (!MmkvUtils.isLogin) {
                activity.startActivity(Intent(activity, LoginActivity::class.java))
            } else if (firstInput!!.length <= 0 || secondInput!!.length <= 0 || thirdInput!!.length <= 0 || optionRef.element == "") {
                // This branch also rejects an empty option string.
                ToastUtils.showShort("请输入完整提示词")
            } else {
                val product = firstInput.toString()
                val features = secondInput.toString()
                val target = thirdInput.toString()
                val prompt = "生成一套销售话术。产品名称：$product。产品特点：$features。产品介绍：$target。语气：${optionRef.element}。直接输出正文，不要标题，不要多余说明。"
                LogHelper.logWithPrefix("prompt:", prompt, MLog, activity.tag)
                val flowable = RequestClient.baseServiceApi.checkSensitive(prompt)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                (activity.disposables).add(
                    flowable.subscribe(
                        CallbackConsumer(15, CallbackDispatcher(25, activity, prompt)),
                        CallbackConsumer(16, XshsCallback(activity, 0))
                    )
                )
            }
        }

        }
    }
}
