/*
 * Routes many asynchronous completions through one Function1 class. Each instance captures an
 * integer selector and two values, and invoke interprets its argument according to that selector.
 * Selectors 0 to 4 unpack their values and forward them to static helpers on factories and
 * activities. Selector 5 pulls text out of a reply that may be wrapped in JSON. Selectors 6 to 27
 * share one flow: they block flagged content, or else show a loading dialog and send the text to
 * an AI requester. Selector 28 cancels a posted runnable, and every other selector aborts a
 * disk-cache edit. Whoever builds an instance must supply target, extra and input of exactly the
 * types the chosen branch casts to, because every branch casts with `as`.
 */
package com.fentetix.common.factory

import android.graphics.Bitmap

import com.fentetix.common.model.ResultBean
import com.fentetix.common.model.ResultResBean
import com.fentetix.common.ui.login.LoginActivity
import com.fentetix.mod_tools.ui.TxtOcrActivity
import com.fentetix.mod_tools.view.LoadingDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.bean.SensitiveCheckData
import com.zalbedex.chat.ui.tools.BlessActivity
import com.zalbedex.chat.ui.tools.BusinessActivity
import com.zalbedex.chat.ui.tools.CommentActivity
import com.zalbedex.chat.ui.tools.CompositionActivity
import com.zalbedex.chat.ui.tools.ContentPolishActivity
import com.zalbedex.chat.ui.tools.ContractActivity
import com.zalbedex.chat.ui.tools.CpjsActivity
import com.zalbedex.chat.ui.tools.DayReportActivity
import com.zalbedex.chat.ui.tools.DspjbActivity
import com.zalbedex.chat.ui.tools.FachActivity
import com.zalbedex.chat.ui.tools.GgcyActivity
import com.zalbedex.chat.ui.tools.JlscActivity
import com.zalbedex.chat.ui.tools.MsgResponseActivity
import com.zalbedex.chat.ui.tools.PptdgActivity
import com.zalbedex.chat.ui.tools.PyqwaActivity
import com.zalbedex.chat.ui.tools.SgczActivity
import com.zalbedex.chat.ui.tools.SpeechActivity
import com.zalbedex.chat.ui.tools.SwoatActivity
import com.zalbedex.chat.ui.tools.TranslateActivity
import com.zalbedex.chat.ui.tools.XshsActivity
import com.zalbedex.chat.ui.tools.XskjActivity
import com.zalbedex.chat.ui.tools.YsjsActivity
import com.zalbedex.chat.util.AiTextRequester

import app.tools.listeners.BlessCallback
import app.tools.listeners.BusinessCallback
import app.tools.listeners.CommentCallback
import app.tools.listeners.CompositionCallback
import app.tools.listeners.ContentPolishCallback
import app.tools.listeners.ContractResultHandler
import app.tools.listeners.CpjsResultHandler
import app.tools.listeners.DayReportResultHandler
import app.tools.listeners.DspjbResultHandler
import app.tools.listeners.FachResponseHandler
import app.tools.listeners.GgcyResponseHandler
import app.tools.listeners.JlscResponseHandler
import app.tools.listeners.MsgResponseHandler
import app.tools.listeners.PptdgResultHandler
import app.tools.listeners.PyqwaResultHandler
import app.tools.listeners.SgczResultHandler
import app.tools.listeners.SpeechCallback
import app.tools.listeners.SwoatCallback
import app.tools.listeners.TranslateCallback
import app.tools.listeners.XshsCallback
import app.tools.listeners.XskjCallback
import app.tools.listeners.YsjsCallback

import java.io.IOException

import kotlin.jvm.internal.Ref

import android.os.Handler

import okhttp3.internal.cache.DiskLruCache

import org.json.JSONObject

/**
 * Shared callback whose behaviour is selected by [kind]; [target] and [extra] are the captured values.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
) : Function1<Any?, Any?> {

    /**
     * invoke chooses a branch from kind alone and casts target, extra and input to that branch's
     * types. A value of the wrong type makes the cast throw, and so does a null cast to a non-null
     * type. Branches 0 to 4 and the fallback return whatever their delegate returns, and every
     * other branch falls through to the final Unit. For example, kind 3 returns the value of
     * LoginActivity.onLoginResult, while kind 6 returns Unit whether it warns or sends.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 receives a failure as input and hands it to the helper, together with the
                // captured factory and FactoryCallBack. The helper's return value becomes invoke's
                // result.
                val factory = target as FeedbackFactory
                val callback = extra as FactoryCallBack
                val throwable = input as Throwable
                return FeedbackFactory.handleFeedbackError(factory, callback, throwable)
            }
            1 -> {
                val callback = target as RequestCallback<*>
                // Ref.ObjectRef is the mutable box Kotlin uses for captured variables. Passing the
                // box rather than its element means the helper sees whatever the element holds
                // when the result arrives, not what it held when this dispatcher was built.
                val factoryRef = extra as Ref.ObjectRef<*>
                val resultBean = input as ResultBean<*>
                return PreConfigFactory.onAppInfoResult(callback, factoryRef, resultBean)
            }
            2 -> {
                val callback = target as RequestCallback<*>
                // Kind 2 takes the same callback and result types as kind 1, but receives the
                // PreConfigFactory itself instead of a box holding one.
                val factory = extra as PreConfigFactory
                val resultBean = input as ResultBean<*>
                return PreConfigFactory.onFeedbackConfigResult(callback, factory, resultBean)
            }
            3 -> {
                // Arguments reach the helper in field order: target as a String, then extra as the
                // LoginActivity, then the response delivered as input.
                return LoginActivity.onLoginResult(target as String, extra as LoginActivity, input as ResultResBean<*>)
            }
            4 -> {
                // Field order is kept here too: the captured Bitmap, then the activity, then the
                // String that arrives as input.
                return TxtOcrActivity.handleOcrResult(target as Bitmap, extra as TxtOcrActivity, input as String)
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val onResult = target as (String) -> Unit
                // This cast only asserts that extra is an AiTextRequester; the branch never uses
                // the value afterwards.
                extra as AiTextRequester
                var rawText = input as String
                // Replies may be wrapped in JSON; fall back to the raw text otherwise.
                try {
                    // JSONObject accepts only a JSON object. Input {"content":"hi"} yields hi.
                    // Input {"id":1} parses but has no content key, so the whole original string
                    // is kept. Plain hello, or a JSON array, fails to parse; the catch swallows
                    // the exception and the text passes on unchanged.
                    rawText = JSONObject(rawText).optString("content", rawText)
                } catch (e: Exception) {
                }
                // onResult runs exactly once on every path, including a parse failure, and the
                // branch then returns Unit.
                onResult(rawText)
            }
            6 -> {
                // Kinds 6 to 27 each capture an activity as target and the text to send as extra.
                // Their input is the result of a sensitivity check on that text.
                val activity = target as BlessActivity
                val content = extra as String
                val result = input as ResultBean<*>
                // Sending is blocked only when all three conditions hold: code is 200, data is
                // non-null, and isSensitive is true. A code of 500, a null data or isSensitive
                // false all lead to the send path. Non-null data of any other type makes the cast
                // throw.
                if (result.code == 200 && (result.data as SensitiveCheckData?)?.isSensitive == true) {
                    // The toast asks the user to edit content suspected of breaking the rules and
                    // try again. Nothing is sent and no loading dialog is shown.
                    ToastUtils.showShort("当前发送内容涉嫌违规，请修改后重试")
                } else {
                    // The loading dialog is requested before sendMessage starts, so it comes
                    // before either callback can run.
                    LoadingDialogFragment.showAILoading(activity)
                    // The two callbacks are the same class built with different integer selectors,
                    // and they are passed by position. This activity uses 2 then 0, while most
                    // branches use 1 then 2, so swapping them changes which selector receives
                    // which of sendMessage's two notifications. The value sendMessage returns is
                    // added to the activity's disposables.
                    activity.requester.sendMessage(
                        content,
                        BlessCallback(activity, 2),
                        BlessCallback(activity, 0)
                    ).let(activity.disposables::add)
                }
            }
            7 -> {
                // Kind 7 follows kind 6 for BusinessActivity, with the common selector pair 1 then
                // 2 on the requester field.
                val activity = target as BusinessActivity
                val content = extra as String
                val result = input as ResultBean<*>
                if (result.code == 200 && (result.data as SensitiveCheckData?)?.isSensitive == true) {
                    ToastUtils.showShort("当前发送内容涉嫌违规，请修改后重试")
                } else {
                    LoadingDialogFragment.showAILoading(activity)
                    activity.requester.sendMessage(
                        content,
                        BusinessCallback(activity, 1),
                        BusinessCallback(activity, 2)
                    ).let(activity.disposables::add)
                }
            }
            8 -> {
                // Kinds 8 to 11 differ from kind 7 only in the activity class and the callback
                // class.
                val activity = target as CommentActivity
                val content = extra as String
                val result = input as ResultBean<*>
                if (result.code == 200 && (result.data as SensitiveCheckData?)?.isSensitive == true) {
                    ToastUtils.showShort("当前发送内容涉嫌违规，请修改后重试")
                } else {
                    LoadingDialogFragment.showAILoading(activity)
                    activity.requester.sendMessage(
                        content,
                        CommentCallback(activity, 1),
                        CommentCallback(activity, 2)
                    ).let(activity.disposables::add)
                }
            }
            9 -> {
                val activity = target as CompositionActivity
                val content = extra as String
                val result = input as ResultBean<*>
                if (result.code == 200 && (result.data as SensitiveCheckData?)?.isSensitive == true) {
                    ToastUtils.showShort("当前发送内容涉嫌违规，请修改后重试")
                } else {
                    LoadingDialogFragment.showAILoading(activity)
                    activity.requester.sendMessage(
                        content,
                        CompositionCallback(activity, 1),
                        CompositionCallback(activity, 2)
                    ).let(activity.disposables::add)
                }
            }
            10 -> {
                val activity = target as ContentPolishActivity
                val content = extra as String
                val result = input as ResultBean<*>
                if (result.code == 200 && (result.data as SensitiveCheckData?)?.isSensitive == true) {
                    ToastUtils.showShort("当前发送内容涉嫌违规，请修改后重试")
                } else {
                    LoadingDialogFragment.showAILoading(activity)
                    activity.requester.sendMessage(
                        content,
                        ContentPolishCallback(activity, 1),
                        ContentPolishCallback(activity, 2)
                    ).let(activity.disposables::add)
                }
            }
            11 -> {
                val activity = target as ContractActivity
                val content = extra as String
                val result = input as ResultBean<*>
                if (result.code == 200 && (result.data as SensitiveCheckData?)?.isSensitive == true) {
                    ToastUtils.showShort("当前发送内容涉嫌违规，请修改后重试")
                } else {
                    LoadingDialogFragment.showAILoading(activity)
                    activity.requester.sendMessage(
                        content,
                        ContractResultHandler(activity, 1),
                        ContractResultHandler(activity, 2)
                    ).let(activity.disposables::add)
                }
            }
            12 -> {
                // Kind 12 reads its requester from aiTextRequester rather than requester, and uses
                // selectors 0 then 1.
                val activity = target as CpjsActivity
                val content = extra as String
                val result = input as ResultBean<*>
                if (result.code == 200 && (result.data as SensitiveCheckData?)?.isSensitive == true) {
                    ToastUtils.showShort("当前发送内容涉嫌违规，请修改后重试")
                } else {
                    LoadingDialogFragment.showAILoading(activity)
                    activity.aiTextRequester.sendMessage(
                        content,
                        CpjsResultHandler(activity, 0),
                        CpjsResultHandler(activity, 1)
                    ).let(activity.disposables::add)
                }
            }
            13 -> {
                // Kinds 13 and 14 use aiTextRequester with the pair 1 then 2.
                val activity = target as DayReportActivity
                val content = extra as String
                val result = input as ResultBean<*>
                if (result.code == 200 && (result.data as SensitiveCheckData?)?.isSensitive == true) {
                    ToastUtils.showShort("当前发送内容涉嫌违规，请修改后重试")
                } else {
                    LoadingDialogFragment.showAILoading(activity)
                    activity.aiTextRequester.sendMessage(
                        content,
                        DayReportResultHandler(activity, 1),
                        DayReportResultHandler(activity, 2)
                    ).let(activity.disposables::add)
                }
            }
            14 -> {
                val activity = target as DspjbActivity
                val content = extra as String
                val result = input as ResultBean<*>
                if (result.code == 200 && (result.data as SensitiveCheckData?)?.isSensitive == true) {
                    ToastUtils.showShort("当前发送内容涉嫌违规，请修改后重试")
                } else {
                    LoadingDialogFragment.showAILoading(activity)
                    activity.aiTextRequester.sendMessage(
                        content,
                        DspjbResultHandler(activity, 1),
                        DspjbResultHandler(activity, 2)
                    ).let(activity.disposables::add)
                }
            }
            15 -> {
                // Like kind 12, kind 15 passes selectors 0 then 1.
                val activity = target as FachActivity
                val content = extra as String
                val result = input as ResultBean<*>
                if (result.code == 200 && (result.data as SensitiveCheckData?)?.isSensitive == true) {
                    ToastUtils.showShort("当前发送内容涉嫌违规，请修改后重试")
                } else {
                    LoadingDialogFragment.showAILoading(activity)
                    activity.aiTextRequester.sendMessage(
                        content,
                        FachResponseHandler(activity, 0),
                        FachResponseHandler(activity, 1)
                    ).let(activity.disposables::add)
                }
            }
            16 -> {
                // Kind 16 also passes 0 then 1, on aiTextRequester.
                val activity = target as GgcyActivity
                val content = extra as String
                val result = input as ResultBean<*>
                if (result.code == 200 && (result.data as SensitiveCheckData?)?.isSensitive == true) {
                    ToastUtils.showShort("当前发送内容涉嫌违规，请修改后重试")
                } else {
                    LoadingDialogFragment.showAILoading(activity)
                    activity.aiTextRequester.sendMessage(
                        content,
                        GgcyResponseHandler(activity, 0),
                        GgcyResponseHandler(activity, 1)
                    ).let(activity.disposables::add)
                }
            }
            17 -> {
                val activity = target as JlscActivity
                val content = extra as String
                val result = input as ResultBean<*>
                if (result.code == 200 && (result.data as SensitiveCheckData?)?.isSensitive == true) {
                    ToastUtils.showShort("当前发送内容涉嫌违规，请修改后重试")
                } else {
                    LoadingDialogFragment.showAILoading(activity)
                    // Here aiTextRequester is a nullable field and must be set. The !! throws if
                    // it is null, and by then showAILoading has already run.
                    activity.aiTextRequester!!.sendMessage(
                        content,
                        JlscResponseHandler(activity, 1),
                        JlscResponseHandler(activity, 2)
                    ).let(activity.disposables::add)
                }
            }
            18 -> {
                // Kind 18 has the same non-null requirement on aiTextRequester as kind 17, with
                // selectors 1 then 2.
                val activity = target as MsgResponseActivity
                val content = extra as String
                val result = input as ResultBean<*>
                if (result.code == 200 && (result.data as SensitiveCheckData?)?.isSensitive == true) {
                    ToastUtils.showShort("当前发送内容涉嫌违规，请修改后重试")
                } else {
                    LoadingDialogFragment.showAILoading(activity)
                    activity.aiTextRequester!!.sendMessage(
                        content,
                        MsgResponseHandler(activity, 1),
                        MsgResponseHandler(activity, 2)
                    ).let(activity.disposables::add)
                }
            }
            19 -> {
                val activity = target as PptdgActivity
                val content = extra as String
                val result = input as ResultBean<*>
                if (result.code == 200 && (result.data as SensitiveCheckData?)?.isSensitive == true) {
                    ToastUtils.showShort("当前发送内容涉嫌违规，请修改后重试")
                } else {
                    LoadingDialogFragment.showAILoading(activity)
                    // Kinds 19 to 21 also assert aiTextRequester with !! before sending.
                    activity.aiTextRequester!!.sendMessage(
                        content,
                        PptdgResultHandler(activity, 1),
                        PptdgResultHandler(activity, 2)
                    ).let(activity.disposables::add)
                }
            }
            20 -> {
                val activity = target as PyqwaActivity
                val content = extra as String
                val result = input as ResultBean<*>
                if (result.code == 200 && (result.data as SensitiveCheckData?)?.isSensitive == true) {
                    ToastUtils.showShort("当前发送内容涉嫌违规，请修改后重试")
                } else {
                    LoadingDialogFragment.showAILoading(activity)
                    activity.aiTextRequester!!.sendMessage(
                        content,
                        PyqwaResultHandler(activity, 1),
                        PyqwaResultHandler(activity, 2)
                    ).let(activity.disposables::add)
                }
            }
            21 -> {
                val activity = target as SgczActivity
                val content = extra as String
                val result = input as ResultBean<*>
                if (result.code == 200 && (result.data as SensitiveCheckData?)?.isSensitive == true) {
                    ToastUtils.showShort("当前发送内容涉嫌违规，请修改后重试")
                } else {
                    LoadingDialogFragment.showAILoading(activity)
                    activity.aiTextRequester!!.sendMessage(
                        content,
                        SgczResultHandler(activity, 1),
                        SgczResultHandler(activity, 2)
                    ).let(activity.disposables::add)
                }
            }
            22 -> {
                // Kinds 22 to 26 read aiTextRequester without an assertion and pass selectors 1
                // then 2.
                val activity = target as SpeechActivity
                val content = extra as String
                val result = input as ResultBean<*>
                if (result.code == 200 && (result.data as SensitiveCheckData?)?.isSensitive == true) {
                    ToastUtils.showShort("当前发送内容涉嫌违规，请修改后重试")
                } else {
                    LoadingDialogFragment.showAILoading(activity)
                    activity.aiTextRequester.sendMessage(
                        content,
                        SpeechCallback(activity, 1),
                        SpeechCallback(activity, 2)
                    ).let(activity.disposables::add)
                }
            }
            23 -> {
                val activity = target as SwoatActivity
                val content = extra as String
                val result = input as ResultBean<*>
                if (result.code == 200 && (result.data as SensitiveCheckData?)?.isSensitive == true) {
                    ToastUtils.showShort("当前发送内容涉嫌违规，请修改后重试")
                } else {
                    LoadingDialogFragment.showAILoading(activity)
                    activity.aiTextRequester.sendMessage(
                        content,
                        SwoatCallback(activity, 1),
                        SwoatCallback(activity, 2)
                    ).let(activity.disposables::add)
                }
            }
            24 -> {
                // The flow matches kind 22, with TranslateActivity and TranslateCallback.
                val activity = target as TranslateActivity
                val content = extra as String
                val result = input as ResultBean<*>
                if (result.code == 200 && (result.data as SensitiveCheckData?)?.isSensitive == true) {
                    ToastUtils.showShort("当前发送内容涉嫌违规，请修改后重试")
                } else {
                    LoadingDialogFragment.showAILoading(activity)
                    activity.aiTextRequester.sendMessage(
                        content,
                        TranslateCallback(activity, 1),
                        TranslateCallback(activity, 2)
                    ).let(activity.disposables::add)
                }
            }
            25 -> {
                val activity = target as XshsActivity
                val content = extra as String
                val result = input as ResultBean<*>
                if (result.code == 200 && (result.data as SensitiveCheckData?)?.isSensitive == true) {
                    ToastUtils.showShort("当前发送内容涉嫌违规，请修改后重试")
                } else {
                    LoadingDialogFragment.showAILoading(activity)
                    activity.aiTextRequester.sendMessage(
                        content,
                        XshsCallback(activity, 1),
                        XshsCallback(activity, 2)
                    ).let(activity.disposables::add)
                }
            }
            26 -> {
                // Kind 26 ends the aiTextRequester group; its callbacks are XskjCallback with
                // selectors 1 then 2.
                val activity = target as XskjActivity
                val content = extra as String
                val result = input as ResultBean<*>
                if (result.code == 200 && (result.data as SensitiveCheckData?)?.isSensitive == true) {
                    ToastUtils.showShort("当前发送内容涉嫌违规，请修改后重试")
                } else {
                    LoadingDialogFragment.showAILoading(activity)
                    activity.aiTextRequester.sendMessage(
                        content,
                        XskjCallback(activity, 1),
                        XskjCallback(activity, 2)
                    ).let(activity.disposables::add)
                }
            }
            27 -> {
                val activity = target as YsjsActivity
                val content = extra as String
                val result = input as ResultBean<*>
                if (result.code == 200 && (result.data as SensitiveCheckData?)?.isSensitive == true) {
                    ToastUtils.showShort("当前发送内容涉嫌违规，请修改后重试")
                } else {
                    LoadingDialogFragment.showAILoading(activity)
                    // Kind 27 alone reads its requester from a field named aiRequester.
                    activity.aiRequester.sendMessage(
                        content,
                        YsjsCallback(activity, 1),
                        YsjsCallback(activity, 2)
                    ).let(activity.disposables::add)
                }
            }
            28 -> {
                // This branch cancels a delayed resume that was posted to this Handler.
                // Removing the runnable keeps it from running after cancellation; if it has
                // already run, removeCallbacks has no effect.
                val handler = target as Handler
                val resumed = extra as Runnable
                // This cast is to a nullable type, so a null input is accepted here. The value is
                // never consulted; removal happens whatever arrives.
                input as Throwable?
                handler.removeCallbacks(resumed)
            }
            else -> {
                // This cast only asserts the type of the captured cache, which is not used
                // further.
                target as DiskLruCache
                input as IOException
                // Every kind outside 0 to 28 ends here, including negative values. The input is
                // the IOException that ended the edit. abort() discards the edit held in extra and
                // releases its lock, so the same key can be edited again, and its Unit result is
                // returned.
                return (extra as DiskLruCache.Editor).abort()
            }
        }
        // Kinds 5 through 28 reach this line. A Function1 declared to return Any? must return a
        // value, so they return Unit.
        return Unit
    }
}
