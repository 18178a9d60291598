/*
 * Handles the generate button of SwoatActivity. It sends users who are not logged in to
 * LoginActivity, checks the required inputs, builds a SWOT prompt from the five Editables and
 * sends it through RequestClient. The request runs on the io scheduler and reports back on the
 * main thread: to a CallbackDispatcher on success, or to a SwoatCallback on error. Its Disposable
 * is stored in the activity's disposables.
 */
package app.tools.listeners

import android.content.Intent
import android.text.Editable
import android.view.View
import com.fentetix.common.factory.CallbackDispatcher
import com.fentetix.common.ui.login.LoginActivity
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.net.RequestClient
import com.zalbedex.chat.ui.tools.SwoatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SwotClickListener(  private val activity: SwoatActivity,
                          private val subject: Editable,
                          private val desc: Editable,
                          private val wordNum: Editable,
                          private val editText: Editable,
                          private val editText2: Editable) : View.OnClickListener {
    override fun onClick(view: View?) {
        val toLogin = MmkvUtils.isLogin
        if (!toLogin) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            return
        }
        // Only subject, desc and wordNum must be non-empty. editText and editText2 may be blank
        // and then enter the prompt as empty text.
        if (subject.isNotEmpty()) {
            if (desc.isNotEmpty()) {
                if (wordNum.isNotEmpty()) {
                    // Values fill the prompt by position, whatever the local names suggest:
                    // subject becomes the analysis object, and desc becomes the background.
                    val strengths = subject.toString()
                    val weaknesses = desc.toString()
                    val opportunities = editText.toString()
                    val threats = editText2.toString()
                    val num = wordNum.toString()

                    val prompt = "生成一份SWOT分析报告。分析对象：$strengths。背景描述：$weaknesses。优势/劣势：$opportunities。机会/威胁：$threats。字数：${num}字左右。直接输出正文，不要标题，不要多余说明。"

                    MLog.e(activity.tag, "prompt:$prompt")
                    val disposable = RequestClient.baseServiceApi.sendPrompt(prompt)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { CallbackDispatcher(23, activity, prompt)(it) },
                            { SwoatCallback(activity, 0)(it) }
                        )
                    activity.disposables.add(disposable)
                    // Returning here keeps the incomplete-input toast for the failed checks only.
                    return
                }
            }
        }
        ToastUtils.showShort("请输入完整提示词")
    }
}
