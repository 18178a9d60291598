/*
 * Routes taps from many screens through one View.OnClickListener: kind picks a branch, and target
 * and extra are cast to whatever that branch expects, so a mismatched pairing throws
 * ClassCastException only when the view is clicked. Some branches hand off to static handlers
 * elsewhere, others act on a fragment or forward the click to a view holder. The four writing-tool
 * branches share one flow: check login, check the form fields, build a Chinese prompt, send it off
 * the main thread, and pass the result or error back on the main thread. Each of those requests is
 * added to the activity's disposables.
 */
package com.fentetix.mod_tools.utils

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.tools.listeners.CompositionCallback
import app.tools.listeners.ContentPolishCallback
import app.tools.listeners.DspjbResultHandler
import app.tools.listeners.SpeechCallback
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.common.factory.CallbackDispatcher
import com.fentetix.common.ui.login.LoginActivity
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils
import com.fentetix.permission.PermissionRequestFragment
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.bean.RoleBean
import com.zalbedex.chat.net.RequestClient
import com.zalbedex.chat.ui.AiTextChatActivity
import com.zalbedex.chat.ui.fragment.HomeFragment
import com.zalbedex.chat.ui.fragment.RoleFragment
import com.zalbedex.chat.ui.tools.CompositionActivity
import com.zalbedex.chat.ui.tools.ContentPolishActivity
import com.zalbedex.chat.ui.tools.DspjbActivity
import com.zalbedex.chat.ui.tools.SpeechActivity
import com.zalbedex.chat.util.WatermarkTextView
import com.zalbedex.chat.util.isNightTime
import com.zalbedex.chat.util.showTimeTipDialog
import com.zalbedex.minor.ui.MinorPassTwoActivity
import com.youth.banner.adapter.BannerAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/** Shared click listener; [kind] selects which action runs on [target] and [extra]. */
class ClickHandler(val kind: Int, val target: Any?, val extra: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind other than 0 through 9, including negative values, reaches the else branch and
        // is treated as the speech screen.
        when (kind) {
            0 -> DialogUtils.onCloseClicked(target as AlertDialog, extra as () -> Unit, view)
            1 -> PermissionRequestFragment.onSettingsClick(target as AlertDialog, extra as Context, view)
            2 -> {
                // A null prompt skips the whole branch, so not even the login redirect happens.
                val prompt = target as String?
                val host = extra as HomeFragment
                // The checks run in order: not logged in opens login, then a minor at night gets
                // the time tip dialog, and only then does the chat open.
                val launcher = host.launcher
                prompt?.let { value ->
                    if (!MmkvUtils.isLogin) {
                        // Uses the nullable host.context, whereas the chat launch below uses
                        // requireContext, which throws if the fragment is detached.
                        launcher.launch(Intent(host.context, LoginActivity::class.java))
                    } else if (isNightTime() && host.isMinor) {
                        host.showTimeTipDialog()
                    } else {
                        // The chat screen receives the prompt under "text_content" and the minor
                        // flag under "is_minor".
                        launcher.launch(Intent(host.requireContext(), AiTextChatActivity::class.java).apply {
                            putExtra("text_content", value)
                            putExtra("is_minor", host.isMinor)
                        })
                    }
                }
            }
            // Keeps exactly one role selected: every entry in chatList is cleared before the
            // tapped bean is marked.
            3 -> {
                val fragment = target as RoleFragment
                val bean = extra as RoleBean
                // The interaction ad is requested before the selection changes, so it runs on
                // every tap, even on the role that is already selected.
                ShowAdCommon.showInteractionAd(fragment.activity as AppCompatActivity, "detailOpenInsert")
                for (role in fragment.chatList) {
                    role.isSelect = false
                }
                bean.isSelect = true
                // A full rebind is used because any row may have lost its selected state in the
                // loop above.
                fragment.chatAdapter.notifyDataSetChanged()
                // mRole is assigned after this call, so showRole still sees the previous
                // selection in that field.
                fragment.showRole(bean, true)
                fragment.mRole = bean
            }
            4 -> {
                // Kind 4 carries both the action and its argument, so the listener itself adds no
                // behaviour beyond calling it.
                val function = target as (WatermarkTextView) -> Unit
                val textView = extra as WatermarkTextView
                function.invoke(textView)
            }
            5 -> MinorPassTwoActivity.confirmPassSetting(target as MinorPassTwoActivity, extra as String, view)
            // callOnClick runs whatever listener is set on the item view, so a tap on this view
            // acts as a tap on the whole row.
            6 -> (extra as RecyclerView.ViewHolder).itemView.callOnClick()
            7 -> {
                val act = target as CompositionActivity
                // The ObjectRef is read only at click time, so a type chosen after this listener
                // was built is still used.
                val type = extra as Ref.ObjectRef<String>
                if (!MmkvUtils.isLogin) {
                    act.startActivity(Intent(act, LoginActivity::class.java))
                } else {
                    val et1 = act.binding.etTitle.text
                    val et2 = act.binding.etRes.text
                    val et3 = act.binding.etWordNum.text
                    // All three fields must be non-empty, and the word count is passed on as raw
                    // text. For example, type 记叙, title 春天, keyword 花 and count 500 give
                    // 写一篇记叙文。标题：春天。必须包含关键词：花。字数：500字左右。 followed by the fixed instruction.
                    if (et1.isNotEmpty() && et2.isNotEmpty() && et3.isNotEmpty()) {
                        val title = et1.toString()
                        val keyword = et2.toString()
                        val typeStr = type.element
                        val num = et3.toString()
                        val prompt = buildString {
                            append("写一篇")
                            append(typeStr)
                            append("文。标题：")
                            append(title)
                            append("。必须包含关键词：")
                            append(keyword)
                            append("。字数：")
                            append(num)
                            append("字左右。直接输出作文正文，不要输出标题，不要任何多余说明。")
                        }
                        MLog.d(act.tag, "prompt:$prompt")
                        // The request runs on the IO scheduler and both callbacks run on the main
                        // thread. The success path gets dispatcher code 9 together with the prompt
                        // that produced it.
                        val d1 = RequestClient.baseServiceApi.sendPrompt(prompt)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                Consumer { r -> CallbackDispatcher(9, act, prompt).invoke(r) },
                                Consumer { e -> CompositionCallback(act, 0).invoke(e) }
                            )
                        // Every valid tap starts a new request; holding them in the activity's
                        // disposables lets that activity cancel them all together.
                        act.disposables.add(d1)
                    } else {
                        ToastUtils.showShort("请输入完整提示词")
                    }
                }
            }
            8 -> {
                val act = target as ContentPolishActivity
                // A logged-in user must supply a non-null Editable here, because the !! check
                // below throws otherwise.
                val e = extra as Editable?
                if (!MmkvUtils.isLogin) {
                    act.startActivity(Intent(act, LoginActivity::class.java))
                } else if (e!!.isNotEmpty()) {
                    val s = e.toString()
                    // The whole input is appended after a fixed instruction to polish it while
                    // keeping its meaning, so an input of abc gives 润色以下内容，保持原意，提升表达：abc.
                    val prompt = "润色以下内容，保持原意，提升表达：$s"
                    MLog.d(act.tag, "prompt:$prompt")
                    // Same threading as the composition branch, but success goes to dispatcher
                    // code 10 and errors to ContentPolishCallback.
                    val d2 = RequestClient.baseServiceApi.sendPrompt(prompt)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            Consumer { r -> CallbackDispatcher(10, act, prompt).invoke(r) },
                            Consumer { err -> ContentPolishCallback(act, 0).invoke(err) }
                        )
                    act.disposables.add(d2)
                } else {
                    ToastUtils.showShort("请输入完整提示词")
                }
            }
            9 -> {
                val act = target as DspjbActivity
                val type = extra as Ref.ObjectRef<String>
                if (!MmkvUtils.isLogin) {
                    act.startActivity(Intent(act, LoginActivity::class.java))
                } else {
                    val et1 = act.binding.etTheme.text
                    val et2 = act.binding.etCoreContent.text
                    // Only theme and core content are required; the style comes from the ObjectRef
                    // and is not checked.
                    if (et1.isNotEmpty() && et2.isNotEmpty()) {
                        val topic = et1.toString()
                        val coreCotent = et2.toString()
                        val type2 = type.element
                        val prompt = buildString {
                            append("请为我创作一个短视频脚本。视频主题：")
                            append(topic)
                            append("。核心内容：")
                            append(coreCotent)
                            append("。风格：")
                            append(type2)
                            append("。请输出分镜脚本，包括镜头画面、台词/旁白、时长分配、背景音乐建议等。")
                        }
                        MLog.d(act.tag, "prompt:$prompt")
                        // The storyboard script result is routed with dispatcher code 14, and
                        // errors go to DspjbResultHandler.
                        val d3 = RequestClient.baseServiceApi.sendPrompt(prompt)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                Consumer { r -> CallbackDispatcher(14, act, prompt).invoke(r) },
                                Consumer { er -> DspjbResultHandler(act, 0).invoke(er) }
                            )
                        act.disposables.add(d3)
                    } else {
                        ToastUtils.showShort("请输入完整提示词")
                    }
                }
            }
            else -> {
                // The speech form reuses the same field names as the composition form, but it
                // frames them as a speech with a style instead of required keywords.
                val act = target as SpeechActivity
                val type = extra as Ref.ObjectRef<String>
                if (!MmkvUtils.isLogin) {
                    act.startActivity(Intent(act, LoginActivity::class.java))
                } else {
                    val et1 = act.binding.etTitle.text
                    val et2 = act.binding.etRes.text
                    val et3 = act.binding.etWordNum.text
                    // As in the composition branch, all three fields must be non-empty before any
                    // request is sent.
                    if (et1.isNotEmpty() && et2.isNotEmpty() && et3.isNotEmpty()) {
                        val title = et1.toString()
                        val content = et2.toString()
                        val type2 = type.element
                        val num = et3.toString()
                        val prompt = buildString {
                            append("写一份发言稿。标题：")
                            append(title)
                            append("。内容：")
                            append(content)
                            append("。风格：")
                            append(type2)
                            append("。字数：")
                            append(num)
                            append("字左右。直接输出正文，不要多余说明。")
                        }
                        MLog.d(act.tag, "prompt:$prompt")
                        // The speech result is routed with dispatcher code 22, and errors go to
                        // SpeechCallback.
                        val d4 = RequestClient.baseServiceApi.sendPrompt(prompt)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                Consumer { r -> CallbackDispatcher(22, act, prompt).invoke(r) },
                                Consumer { err -> SpeechCallback(act, 0).invoke(err) }
                            )
                        act.disposables.add(d4)
                    } else {
                        ToastUtils.showShort("请输入完整提示词")
                    }
                }
            }
        }
    }
}
