/*
 * Builds a text-generation prompt from on-screen fields when a button is tapped and sends it to
 * the sensitive-content check endpoint, for one of six tool screens picked by the constructor's
 * kind. onClick routes each kind to its own private handler. Each handler casts activity and
 * payload to what that kind expects, sends a logged-out user to the login screen, and stops with a
 * toast if a required field is empty. Otherwise it logs the prompt and subscribes, giving the
 * prompt to the success callback and a screen-specific handler to the error callback.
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
import com.zalbedex.chat.ui.tools.CpjsActivity
import com.zalbedex.chat.ui.tools.DayReportActivity
import com.zalbedex.chat.ui.tools.FachActivity
import com.zalbedex.chat.ui.tools.GgcyActivity
import com.zalbedex.chat.ui.tools.JlscActivity
import com.zalbedex.chat.ui.tools.MsgResponseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * For kinds 0 to 3, payload is a Ref.ObjectRef holding the chosen style string. For other kinds it
 * is a third Editable holding the word count. The activity must be the screen matching kind, or
 * the casts in the handlers throw ClassCastException.
 */
class AiPromptClickListener(
    val activity: AppCompatActivity,
    val firstText: Editable?,
    val secondText: Editable?,
    val payload: Any?,
    val kind: Int
) : View.OnClickListener {

    private fun onClick0(view: View?) {
        val activity = this.activity as CpjsActivity
        // element is read only at click time, so the prompt uses whatever value the holder has
        // when the button is tapped.
        val typeRef = payload as Ref.ObjectRef<*>

        // The login check comes before the input check, so a logged-out user with empty fields is
        // sent to LoginActivity and does not see the toast.
        if (!MmkvUtils.isLogin) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            return
        }

        // isEmpty looks only at length, so fields holding only spaces pass this check.
        if (firstText!!.isEmpty() || secondText!!.isEmpty()) {
            ToastUtils.showShort("请输入完整提示词")
            return
        }
        var type = typeRef.element as String
        // -1 is RadioGroup's value for "nothing checked", so the second row overrides only when
        // one of its buttons is selected. A checked button not listed in the when keeps the
        // holder's value. For example, with rbType5 checked, type becomes the fixed phrase
        // whatever element holds.
        if (activity.binding.rgTypeRow2.checkedRadioButtonId != -1) {
            type = when (activity.binding.rgTypeRow2.checkedRadioButtonId) {
                activity.binding.rbType5.id -> "热情的"
                else -> type
            }
        }

        // The first field fills the product-name slot and the second the description slot. These
        // are followed by the style and a fixed instruction to return body text only.
        val prompt = "生成一份产品介绍文案。产品名称：" + firstText.toString() + "。产品简介：" + secondText.toString() + "。风格：" + type + "。直接输出正文，不要标题，不要多余说明。"
        MLog.e(activity.tag, "prompt:$prompt")

        // The check runs on the IO scheduler and delivers results on the main thread, so callbacks
        // can show toasts and start activities. The resulting Disposable is kept in the activity's
        // collection alongside its other subscriptions.
        RequestClient.baseServiceApi.checkSensitive(prompt)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ErrorConsumer(19, CallbackDispatcher(12, activity, prompt)),
                ErrorConsumer(20, CpjsResultHandler(activity, 2))
            )
            .also { activity.disposables.add(it) }

    }


    private fun onClick1(view: View?) {
        val activity = this.activity as DayReportActivity
        val typeRef = payload as Ref.ObjectRef<*>

        if (!MmkvUtils.isLogin) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            return
        }

        if (firstText!!.isEmpty() || secondText!!.isEmpty()) {
            ToastUtils.showShort("请输入完整提示词")
            return
        }
        // This screen has no second radio row, so the style comes only from the holder.
        val type = typeRef.element as String

        // The slot order is reversed here: secondText fills the position slot and firstText fills
        // the work-content slot.
        val prompt = "写一份${type}。岗位：${secondText}。工作内容：${firstText}。直接输出正文，不要标题，不要多余说明。"
        MLog.e(activity.tag, "prompt:$prompt")

        RequestClient.baseServiceApi.checkSensitive(prompt)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ErrorConsumer(21, CallbackDispatcher(13, activity, prompt)),
                ErrorConsumer(22, DayReportResultHandler(activity, 0))
            )
            .also { activity.disposables.add(it) }

    }


    private fun onClick2(view: View?) {
        val activity = this.activity as FachActivity
        val typeRef = payload as Ref.ObjectRef<*>

        if (!MmkvUtils.isLogin) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            return
        }


        if (firstText!!.isEmpty() || secondText!!.isEmpty()) {
            ToastUtils.showShort("请输入完整提示词")
            return
        }

        var type = typeRef.element as String
        // Each of the four listed buttons replaces type with a fixed plan name. For example, with
        // rbType7 checked the prompt asks for the human-resources plan.
        if (activity.binding.rgTypeRow2.checkedRadioButtonId != -1) {
            type = when (activity.binding.rgTypeRow2.checkedRadioButtonId) {
                activity.binding.rbType5.id -> "财务计划"
                activity.binding.rbType6.id -> "培训计划"
                activity.binding.rbType7.id -> "人力资源计划"
                activity.binding.rbType8.id -> "个人发展计划"
                else -> type
            }
        }

        // secondText is inserted as a word count, but only its non-emptiness is checked, so any
        // text is accepted.
        val prompt = "写一份${type}。标题：${firstText}。字数：${secondText}字左右。直接输出正文，不要标题，不要多余说明。"
        MLog.e(activity.tag, "prompt:$prompt")

        RequestClient.baseServiceApi.checkSensitive(prompt)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ErrorConsumer(25, CallbackDispatcher(15, activity, prompt)),
                ErrorConsumer(26, FachResponseHandler(activity, 2))
            )
            .also { activity.disposables.add(it) }

    }


    private fun onClick3(view: View?) {
        val activity = this.activity as GgcyActivity
        val typeRef = payload as Ref.ObjectRef<*>

        if (!MmkvUtils.isLogin) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            return
        }

        if (firstText!!.isEmpty() || secondText!!.isEmpty()) {
            ToastUtils.showShort("请输入完整提示词")
            return
        }

        var type = typeRef.element as String
        // Only rbType3 and rbType4 override the style; any other checked button in the row leaves
        // the holder's value.
        if (activity.binding.rgTypeRow2.checkedRadioButtonId != -1) {
            type = when (activity.binding.rgTypeRow2.checkedRadioButtonId) {
                activity.binding.rbType3.id -> "有趣的"
                activity.binding.rbType4.id -> "猎奇的"
                else -> type
            }
        }

        val prompt = "生成一份广告创意文案。商品名称：${firstText}。商品卖点：${secondText}。风格：${type}。直接输出正文，不要标题，不要多余说明。"
        MLog.e(activity.tag, "prompt:$prompt")

        RequestClient.baseServiceApi.checkSensitive(prompt)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ErrorConsumer(27, CallbackDispatcher(16, activity, prompt)),
                ErrorConsumer(28, GgcyResponseHandler(activity, 2))
            )
            .also { activity.disposables.add(it) }

    }


    private fun onClick4(view: View?) {
        val activity = this.activity as JlscActivity
        // Here payload is the word-count Editable rather than a holder. It is null-asserted and
        // checked together with the two text fields.
        val wordNum = payload as Editable?

        if (!MmkvUtils.isLogin) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            return
        }

        if (firstText!!.isEmpty() || secondText!!.isEmpty() || wordNum!!.isEmpty()) {
            ToastUtils.showShort("请输入完整提示词")
            return
        }
        val prompt =
            "生成一份简历。求职岗位：" + firstText.toString() + "。工作经历：" + secondText.toString() + "。字数：" + wordNum.toString() + "字左右。直接输出正文，不要标题，不要多余说明。"
        MLog.e(activity.tag, "prompt:$prompt")

        // Unlike kinds 0 to 3, the error side is wrapped in CallbackConsumer rather than
        // ErrorConsumer.
        RequestClient.baseServiceApi.checkSensitive(prompt)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ErrorConsumer(29, CallbackDispatcher(17, activity, prompt)),
                CallbackConsumer(
                    0,
                    JlscResponseHandler(activity, 0)
                )
            )
            .also { activity.disposables.add(it) }

    }


    private fun onClick5(view: View?) {
        val activity = this.activity as MsgResponseActivity
        val wordNum = payload as Editable?

        if (!MmkvUtils.isLogin) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            return
        }

        if (firstText!!.isEmpty() || secondText!!.isEmpty() || wordNum!!.isEmpty()) {
            ToastUtils.showShort("请输入完整提示词")
            return
        }
        // The style comes from activity.tone, read at click time, not from payload.
        val prompt =
            "写一条消息回复。原始消息：" + firstText.toString() + "。想表达：" + secondText.toString() + "。风格：" + activity.tone + "。字数：" + wordNum.toString() + "字左右。直接输出回复内容，不要多余说明。"
        MLog.e(activity.tag, "prompt:$prompt")

        // Both success and error callbacks use CallbackConsumer here.
        RequestClient.baseServiceApi.checkSensitive(prompt)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallbackConsumer(1, CallbackDispatcher(18, activity, prompt)),
                CallbackConsumer(
                    2,
                    MsgResponseHandler(activity, 0)
                )
            )
            .also { activity.disposables.add(it) }

    }


    /**
     * Any kind outside 0 to 4, including negatives, falls to the last branch. For example, kind 9
     * runs onClick5 and casts activity to MsgResponseActivity.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> onClick0(view)
            1 -> onClick1(view)
            2 -> onClick2(view)
            3 -> onClick3(view)
            4 -> onClick4(view)
            else -> onClick5(view)
        }
    }
}
