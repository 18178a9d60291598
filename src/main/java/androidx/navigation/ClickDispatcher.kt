/*
 * Routes a view click to one of many actions chosen by the integer kind, and each action casts
 * target to the one type it expects. The simple kinds close an activity or dialog, or pass the
 * target and the clicked view to a static handler on the target's class. The four writing-tool
 * branches share one flow: send a logged-out user to LoginActivity, check that the required fields
 * are filled, build a prompt from them plus a setting read from the activity, and send it through
 * RequestClient. The request runs on an IO thread, and RxJava delivers its result and its error to
 * two CallbackConsumer wrappers on the main thread. Each resulting Disposable is stored in the
 * activity's disposables.
 */
package androidx.navigation

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.fentetix.common.base.AhfwBaseHeadActivity
import com.fentetix.common.factory.CallbackDispatcher
import com.fentetix.common.ui.WebBrowerActivity
import com.fentetix.common.ui.login.LoginActivity
import com.fentetix.common.ui.mine.FeedbackActivity
import com.fentetix.common.ui.mine.PrivateZxActivity
import com.fentetix.common.utils.MmkvUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.net.RequestClient
import com.zalbedex.chat.ui.dialog.TimeTipDialog
import com.zalbedex.chat.ui.tools.AIResActivity
import com.zalbedex.chat.ui.tools.PyqwaActivity
import com.zalbedex.chat.ui.tools.SgczActivity
import com.zalbedex.chat.ui.tools.XskjActivity
import com.zalbedex.chat.ui.tools.YsjsActivity
import com.zalbedex.minor.ui.MinorActivity
import com.zalbedex.minor.ui.MinorPassActivity
import com.zalbedex.minor.ui.MinorTwoActivity
import com.zalbedex.minor.ui.MinorVerifyThePasswordActivity
import com.lorlevex.znaixzzs.ui.main.MainActivity
import app.tools.listeners.CallbackConsumer
import app.tools.listeners.PyqwaResultHandler
import app.tools.listeners.SgczResultHandler
import app.tools.listeners.XskjCallback
import app.tools.listeners.YsjsCallback
import com.fentetix.common.utils.MLog

/** Dispatch onClick() to a specific [kind] from a source object. */
class ClickDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : View.OnClickListener {

    /**
     * The value of kind picks the branch, and target must be the exact type that branch casts it to, or
     * the cast throws ClassCastException when the view is clicked.
     */
    override fun onClick(v: View) {
        // Each branch is tied to one target type, so the kind and the target must be chosen
        // together wherever a ClickDispatcher is built; kinds that match no numbered branch go to
        // else.
        when (kind) {
            1 -> (target as AhfwBaseHeadActivity<*, *>).finish()
            2 -> (target as WebBrowerActivity).finish()
            3 -> FeedbackActivity.onFeedbackClick((target as FeedbackActivity), v)
            4 -> PrivateZxActivity.onDeleteAccountClick((target as PrivateZxActivity), v)
            // Only the dialog is closed here, and nothing else runs on this click.
            5 -> (target as AlertDialog).dismiss()
            6 -> {
                var dialog = (target as TimeTipDialog)
                // The launcher, when set, runs before the dialog closes; when it is null, the
                // click only closes the dialog.
                dialog.launcher?.invoke()
                dialog.dismiss()
            }
            7 -> MinorActivity.openPassPage((target as MinorActivity), v)
            8 -> MinorPassActivity.onNextClick((target as MinorPassActivity), v)
            9 -> MinorTwoActivity.openVerifyPage((target as MinorTwoActivity), v)
            10 -> MinorVerifyThePasswordActivity.verifyPassword((target as MinorVerifyThePasswordActivity), v)
            13 -> {
                val activity = (target as MainActivity)
                // false jumps straight to the page without a scroll animation; page 2 has no tab.
                activity.mBinding.viewPager.setCurrentItem(2, false)
                // Clearing the bottom bar means no tab appears selected while the viewPager shows
                // this page.
                activity.mBinding.bottomTab.clearSelection()
            }
            14 -> {
                val activity = (target as AIResActivity)
                val editText = activity.binding.etRes
                // The whole field is copied as it stands, so an empty field puts an empty string
                // on the clipboard and the toast still shows.
                val textToCopy = editText.getText().toString()
                val clipboard =
                    activity.getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
                // "Copied Text" is only the clip's label; the copied content is textToCopy.
                val clip = ClipData.newPlainText("Copied Text", textToCopy)
                // Setting the primary clip replaces whatever was on the clipboard before.
                clipboard.setPrimaryClip(clip)
                ToastUtils.showShort("文本已复制")
            }
            15 -> {
                val activity: PyqwaActivity = (target as PyqwaActivity)
                val DEFAULT_CODE: Int = PyqwaActivity.DEFAULT_CODE
                // The login check comes before any input is read, so a logged-out user is sent to
                // login with no toast and no request.
                if (!MmkvUtils.isLogin) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                    return
                }
                val sTheme = activity.binding.etTheme
                val etTheme: CharSequence? = sTheme.getText()

                // Only the length is checked, without trimming, so a theme of three spaces (length
                // 3) passes and goes into the prompt as typed.
                if (etTheme!!.length > 0) {
                  var  kuo_s_etTheme: String = etTheme.toString()
                    val prompt =
                        "请帮我写一条朋友圈文案。文案主题：" + kuo_s_etTheme + "。类型：" + activity.tone + "。要求适合发朋友圈，可以适当添加emoji表情，语言自然有感染力，直接输出正文，不要多余说明。"
                    // The full prompt is logged under the activity's tag before it is sent.
                    MLog.d(activity.tag, "prompt:" + prompt)
                    val requst =
                        RequestClient.baseServiceApi.sendPrompt(prompt)
                    // subscribeOn moves the network call off the main thread, and observeOn brings
                    // both callbacks back to it so they can update views.
                    val subscribe: io.reactivex.disposables.Disposable =
                        requst.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(
                                CallbackConsumer(
                                    5,
                                    CallbackDispatcher(
                                        20,
                                        activity,
                                        prompt
                                    )
                                ), CallbackConsumer(
                                    6,
                                    PyqwaResultHandler(activity, 0)
                                )
                            )
                    // Keeping the Disposable in the activity's disposables leaves a handle through
                    // which this request can be cancelled.
                    activity.disposables.add(subscribe)
                } else {
                    // An empty theme sends nothing and only shows this toast.
                    ToastUtils.showShort("请输入主题")
                }
            }
            16 -> {
                val activity: SgczActivity = (target as SgczActivity)
                val DEFAULT_CODE: Int = SgczActivity.DEFAULT_CODE
                // As in the copywriting branch, a logged-out user is redirected before the fields
                // are read.
                if (!MmkvUtils.isLogin) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                    return
                }
                val cacTheme = activity.binding.etTheme
                val cacKey = activity.binding.etKeywords
                val etTheme: CharSequence? = cacTheme.getText()
                val etKey: CharSequence? = cacKey.getText()

                // Both fields are required, and because && short-circuits, etKey is read only when
                // the theme is non-empty; for example, theme "秋" with empty keywords fails and
                // shows the toast.
                if (etTheme!!.length > 0 && etKey!!.length > 0) {
                    val kuo_s_etTheme = etTheme.toString()
                    val kuo_s_etKey = etKey.toString()
                    val prompt =
                        "请创作一首" + activity.poemType + "。诗歌主题：" + kuo_s_etTheme + "。诗歌表达关键词：" + kuo_s_etKey + "。直接输出诗歌正文，不要标题，不要多余说明。"
                    MLog.d(activity.tag, "prompt:" + prompt)
                    val requst =
                        RequestClient.baseServiceApi.sendPrompt(prompt)
                    // The threading and the consumer pairing match the copywriting branch, but
                    // with their own code numbers and SgczResultHandler as the error handler.
                    val subscribe: io.reactivex.disposables.Disposable =
                        requst.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(
                                CallbackConsumer(
                                    7,
                                    CallbackDispatcher(
                                        21,
                                        activity,
                                        prompt
                                    )
                                ), CallbackConsumer(
                                    8,
                                    SgczResultHandler(activity, 0)
                                )
                            )
                    // The subscription is tied to this activity's disposables, not to any other
                    // screen's.
                    activity.disposables.add(subscribe)
                } else {
                    // The same prompt-incomplete toast is shown when either field is empty.
                    ToastUtils.showShort("请输入完整提示词")
                }
            }
            17 -> {
                val activity: XskjActivity = (target as XskjActivity)
                val DEFAULT_CODE: Int = XskjActivity.INITIAL_VALUE
                // Without login the branch opens LoginActivity and returns, so the typed title and
                // names stay in place.
                if (!MmkvUtils.isLogin) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                    return
                }
                val cacTitle = activity.binding.etTitle
                val cacKey =
                    activity.binding.etCharacters
                val etTitle: CharSequence? = cacTitle.getText()
                val etKey: CharSequence? = cacKey.getText()

                // The story title and the character names must both be non-empty; the character
                // field is passed as one string, so several names stay in whatever form the user
                // typed them.
                if (etTitle!!.length > 0 && etKey!!.length > 0) {
                    val kuo_s_etTitle: String = etTitle.toString()
                    val kuo_s_etKey: String = etKey.toString()
                    val prompt =
                        "请为我搭建一个小说框架。小说主题：" + kuo_s_etTitle + "。角色名：" + kuo_s_etKey + "。类型：" + activity.selectedStyle + "。请输出完整的小说框架，包括主要人物设定、故事大纲、分卷/分章结构、核心冲突和高光设计。"
                    MLog.d(activity.tag, "prompt:" + prompt)
                    val requst =
                        RequestClient.baseServiceApi.sendPrompt(prompt)
                    // The result goes to a CallbackDispatcher built with kind 26, and errors go to
                    // XskjCallback.
                    val subscribe: io.reactivex.disposables.Disposable =
                        requst.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(
                                CallbackConsumer(
                                    17,
                                    CallbackDispatcher(
                                        26,
                                        activity,
                                        prompt
                                    )
                                ), CallbackConsumer(
                                    18,
                                    XskjCallback(activity, 0)
                                )
                            )
                    // The subscription is kept in this activity's disposables.
                    activity.disposables.add(subscribe)
                } else {
                    ToastUtils.showShort("请输入完整提示词")
                }
            }
            else -> {
                // The else branch handles every kind outside 0 to 17, so any such value must come
                // with a YsjsActivity as target.
                val activity: YsjsActivity = (target as YsjsActivity)
                val DEFAULT_CODE: Int = YsjsActivity.DEFAULT_CODE
                // Login is checked first here as well, so no field is read for a logged-out user.
                if (!MmkvUtils.isLogin) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                    return
                }
                val cacFilmName =
                    activity.binding.etFilmName
                val cacWordNum =
                    activity.binding.etWordNum
                val etFilmName: CharSequence? = cacFilmName.getText()
                val etWordNum: CharSequence? = cacWordNum.getText()

                // The word count is put into the prompt as typed and is not parsed as a number, so
                // any non-empty text such as "about 500" passes the check.
                if (etFilmName!!.length > 0 && etWordNum!!.length > 0) {
                    val kuo_s_etFilmName = etFilmName.toString()
                    val kuo_s_etWordNum = etWordNum.toString()
                    // The film name and the word count fill the prompt, which asks for narration
                    // of roughly that many characters.
                    val prompt =
                        "请为我写一段影视解说文案。影视名称：" + kuo_s_etFilmName + "。字数：" + kuo_s_etWordNum + "字左右。要求解说引人入胜，语言生动流畅，可适当设置悬念或点评，直接输出解说正文，不要多余说明。"
                    MLog.d(activity.tag, "prompt:" + prompt)
                    val requst =
                        RequestClient.baseServiceApi.sendPrompt(prompt)
                    // The result goes to a CallbackDispatcher with kind 27 that carries the
                    // prompt, and errors go to YsjsCallback.
                    val subscribe: io.reactivex.disposables.Disposable =
                        requst.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(
                                CallbackConsumer(
                                    19,
                                    CallbackDispatcher(
                                        27,
                                        activity,
                                        prompt
                                    )
                                ), CallbackConsumer(
                                    20,
                                    YsjsCallback(activity, 0)
                                )
                            )
                    // Storing the Disposable here keeps a handle through which this request can be
                    // cancelled.
                    activity.disposables.add(subscribe)
                } else {
                    // When either field is empty, no request is built and only this toast appears.
                    ToastUtils.showShort("请输入完整提示词")
                }
            }
        }
    }

}
