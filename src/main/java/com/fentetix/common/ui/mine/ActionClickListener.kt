/*
 * Turns one View.OnClickListener into nine different click handlers. It picks one from actionId
 * and casts the untyped target, firstArg and secondArg to the types that branch expects, so a
 * wrong pairing fails with ClassCastException at click time. One branch forwards to
 * AboutUsActivity, and one toggles a row in LyjyAdapter's shared selectedIds set. Three branches
 * check a file name and hand a task to the activity's executor behind a progress dialog. The rest
 * build a text prompt from screen inputs and send it through RequestClient, always checking login
 * first, then input, and only then subscribing.
 */
package com.fentetix.common.ui.mine

import android.app.Dialog
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.processing.TaskDispatcher
import app.tools.listeners.BlessCallback
import app.tools.listeners.CallbackConsumer
import app.tools.listeners.CommentCallback
import app.tools.listeners.ContractResultHandler
import app.tools.listeners.PptdgResultHandler
import app.tools.listeners.TranslateCallback
import com.fentetix.common.factory.CallbackDispatcher
import com.fentetix.common.ui.login.ErrorConsumer
import com.fentetix.common.ui.login.LoginActivity
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.R
import com.zalbedex.chat.adapter.LyjyAdapter
import com.zalbedex.chat.net.RequestClient
import com.zalbedex.chat.room.Recording
import com.zalbedex.chat.ui.AudioCropActivity
import com.zalbedex.chat.ui.AudioExtractActivity
import com.zalbedex.chat.ui.AudioMergeActivity
import com.zalbedex.chat.ui.tools.BlessActivity
import com.zalbedex.chat.ui.tools.CommentActivity
import com.zalbedex.chat.ui.tools.ContractActivity
import com.zalbedex.chat.ui.tools.PptdgActivity
import com.zalbedex.chat.ui.tools.TranslateActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

// Click listener shared by several screens; actionId selects which screen's behaviour runs.
class ActionClickListener(
    val actionId: Int,
    val target: Any,
    val firstArg: Any,
    val secondArg: Any
) : View.OnClickListener {
    /**
     * The listener keeps no state of its own between clicks; everything it changes lives in the
     * objects passed to the constructor.
     */
    override fun onClick(view: View) {
        when (actionId) {
            // Both strings and the clicked view are forwarded unchanged; this listener adds no
            // logic of its own for this case.
            0 -> AboutUsActivity.onAppNameClick(target as AboutUsActivity, firstArg as String, secondArg as String, view)
            1 -> {
                val adapter = target as LyjyAdapter
                val item = firstArg as Recording
                val checkBox = secondArg as CheckBox
                
                // In selection mode a tap toggles whether the item's id is in the adapter's set,
                // instead of opening the item.
                if (adapter.selectionMode) {
                    val selectedIds = adapter.selectedIds
                    // Toggle example: with selectedIds = {3, 5}, tapping item 5 removes it, giving
                    // {3}, and tapping item 7 then adds it, giving {3, 7}.
                    if (selectedIds.contains(item.id)) {
                        selectedIds.remove(item.id)
                    } else {
                        selectedIds.add(item.id)
                    }
                    // The checkbox is set from the set after the toggle rather than flipped on its
                    // own, so the view mirrors selectedIds even if the two had drifted apart.
                    checkBox.isChecked = selectedIds.contains(item.id)
                } else {
                    // Outside selection mode the item goes to the adapter's primaryListener, and
                    // the selection set is left untouched.
                    adapter.primaryListener.invoke(item)
                }
            }
            2 -> {
                val activity = target as AudioCropActivity
                val editText = firstArg as EditText
                val dialog = secondArg as AlertDialog
                
                // The trim drops every leading and trailing character at or below a space, control
                // characters included, so "  clip\t" becomes "clip" and input made only of blanks
                // becomes empty.
                val fileName = editText.text.toString().trim { it <= ' ' }
                // On an empty name a toast is shown and the naming dialog stays open so the user
                // can correct it; no task is started.
                if (TextUtils.isEmpty(fileName)) {
                    Toast.makeText(activity, "请输入文件名", Toast.LENGTH_SHORT).show()
                    return
                }
                // The naming dialog is closed before the progress dialog opens, so the two are
                // never shown together.
                dialog.dismiss()
                val progressView = LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null)
                // Built non-cancelable so back presses and outside taps cannot hide it while the
                // task runs; it is passed to the task, and nothing in this listener dismisses it.
                val progressDialog: Dialog = AlertDialog.Builder(activity, R.style.TransparentDialog)
                    .setView(progressView)
                    .setCancelable(false)
                    .create()
                progressDialog.show()
                // The work is handed to the activity's executor instead of running inline in
                // onClick; the task receives the activity, the trimmed name and the progress
                // dialog.
                activity.executor.execute(TaskDispatcher(10, activity, fileName, progressDialog))
            }
            3 -> {
                val activity = target as AudioExtractActivity
                val editText = firstArg as EditText
                val dialog = secondArg as AlertDialog
                
                // Same check as the AudioCropActivity branch: the name is trimmed, and an empty
                // name keeps the dialog open with a toast.
                val fileName = editText.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(fileName)) {
                    Toast.makeText(activity, "请输入文件名", Toast.LENGTH_SHORT).show()
                    return
                }
                dialog.dismiss()
                val progressView = LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null)
                val progressDialog: Dialog = AlertDialog.Builder(activity, R.style.TransparentDialog)
                    .setView(progressView)
                    .setCancelable(false)
                    .create()
                progressDialog.show()
                // Mirrors the AudioCropActivity branch; only the activity type and the first
                // TaskDispatcher argument differ.
                activity.executor.execute(TaskDispatcher(12, activity, fileName, progressDialog))
            }
            4 -> {
                val activity = target as AudioMergeActivity
                val editText = firstArg as EditText
                val dialog = secondArg as AlertDialog
                
                val fileName = editText.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(fileName)) {
                    Toast.makeText(activity, "请输入文件名", Toast.LENGTH_SHORT).show()
                    return
                }
                dialog.dismiss()
                val progressView = LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null)
                val progressDialog: Dialog = AlertDialog.Builder(activity, R.style.TransparentDialog)
                    .setView(progressView)
                    .setCancelable(false)
                    .create()
                progressDialog.show()
                // Third copy of the same flow, here for AudioMergeActivity, again differing only
                // in the activity type and the first TaskDispatcher argument.
                activity.executor.execute(TaskDispatcher(14, activity, fileName, progressDialog))
            }
            5 -> {
                val activity = target as BlessActivity
                // The ObjectRef boxes are read through element when the click happens, so the
                // prompt uses whatever theme and recipient were chosen last, not the values at the
                // time the listener was built.
                val selectedTheme = firstArg as Ref.ObjectRef<String>
                val blessing = secondArg as Ref.ObjectRef<String>
                
                // Without a login the user is sent to LoginActivity and the click ends there;
                // inputs are not read and the request is not retried after login, so the user must
                // tap again.
                if (!MmkvUtils.isLogin) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                    return
                }
                
                // A null text becomes an empty string, which leads to the incomplete-input toast
                // below.
                val holidayName = activity.binding.etName.text?.toString() ?: ""
                val wordCount = activity.binding.etTextNum.text?.toString() ?: ""
                
                // Only emptiness is checked; both fields go into the prompt exactly as typed.
                if (holidayName.isNotEmpty() && wordCount.isNotEmpty()) {
                    val prompt = "请根据以下要求生成节日祝福语：节日名称是$holidayName,风格是${selectedTheme.element}的,祝福对象是${blessing.element},字数是${wordCount}字以上"
                    MLog.i(activity.tag, "prompt:$prompt")
                    
                    // subscribeOn(io) runs the request off the main thread, and
                    // observeOn(mainThread) delivers both outcomes on the main thread so the
                    // handlers can touch views; the first consumer, built with the prompt, takes
                    // the result and the second takes any error.
                    val callback = RequestClient.baseServiceApi.sendPrompt(prompt)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ErrorConsumer(7, CallbackDispatcher(6, activity, prompt)),
                            ErrorConsumer(8, BlessCallback(activity, 1))
                        )
                    // subscribe returns a Disposable, which is kept in the activity's disposables
                    // rather than dropped.
                    activity.disposables.add(callback)
                } else {
                    ToastUtils.showShort("请输入完整提示词")
                }
            }
            6 -> {
                val activity = target as CommentActivity
                // The Editable is the live field content, so isNotEmpty and the prompt both see
                // the text as it is at click time.
                val businessName = firstArg as Editable
                val commentText = secondArg as Ref.ObjectRef<String>
                
                if (!MmkvUtils.isLogin) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                    return
                }
                
                // Only the typed text is required; commentText comes from the boxed selection and
                // is not checked here.
                if (businessName.isNotEmpty()) {
                    val prompt = "写一条${commentText.element}。评价内容：$businessName。50字左右，直接输出评论正文，不要多余说明。"
                    MLog.i(activity.tag, "prompt:$prompt")
                    
                    val callback = RequestClient.baseServiceApi.sendPrompt(prompt)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ErrorConsumer(11, CallbackDispatcher(8, activity, prompt)),
                            ErrorConsumer(12, CommentCallback(activity, 0))
                        )
                    activity.disposables.add(callback)
                } else {
                    ToastUtils.showShort("请输入完整提示词")
                }
            }
            7 -> {
                val activity = target as ContractActivity
                val contractType = firstArg as Editable
                val contractDescription = secondArg as Editable
                
                if (!MmkvUtils.isLogin) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                    return
                }
                
                // Both the contract name and the description must be non-empty; if either is empty
                // the toast appears and no request is sent.
                if (contractType.isNotEmpty() && contractDescription.isNotEmpty()) {
                    val prompt = "写一份合同。合同名称：$contractType。内容描述：$contractDescription。直接输出合同正文，不要多余说明。"
                    MLog.i(activity.tag, "prompt:$prompt")
                    
                    val callback = RequestClient.baseServiceApi.sendPrompt(prompt)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ErrorConsumer(17, CallbackDispatcher(11, activity, prompt)),
                            ErrorConsumer(18, ContractResultHandler(activity, 0))
                        )
                    activity.disposables.add(callback)
                } else {
                    ToastUtils.showShort("请输入完整提示词")
                }
            }
            8 -> {
                val activity = target as PptdgActivity
                val pptTitle = firstArg as Editable
                val pptContent = secondArg as Editable
                
                if (!MmkvUtils.isLogin) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                    return
                }
                
                // Same pattern as the contract branch, but the result and error sides are wrapped
                // in CallbackConsumer instead of ErrorConsumer.
                if (pptTitle.isNotEmpty() && pptContent.isNotEmpty()) {
                    val prompt = "生成一份PPT大纲。PPT主题：$pptTitle。核心内容：$pptContent。直接输出正文，不要标题，不要多余说明。"
                    MLog.i(activity.tag, "prompt:$prompt")
                    
                    val callback = RequestClient.baseServiceApi.sendPrompt(prompt)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            CallbackConsumer(3, CallbackDispatcher(19, activity, prompt)),
                            CallbackConsumer(4, PptdgResultHandler(activity, 0))
                        )
                    activity.disposables.add(callback)
                } else {
                    ToastUtils.showShort("请输入完整提示词")
                }
            }
            else -> {
                // Every actionId outside 0 to 8 lands here, so target must be a TranslateActivity
                // or this cast throws.
                val activity = target as TranslateActivity
                val translateText = firstArg as Editable
                val targetLanguage = secondArg as Ref.ObjectRef<String>
                
                if (!MmkvUtils.isLogin) {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                    return
                }
                
                // Only the source text is required; the target language is taken from the boxed
                // selection as it stands.
                if (translateText.isNotEmpty()) {
                    val prompt = "请将以下内容翻译为${targetLanguage.element}：$translateText"
                    MLog.i(activity.tag, "prompt:$prompt")
                    
                    // Same threading and consumer order as the other prompt branches; the first
                    // consumer carries the prompt into CallbackDispatcher.
                    val callback = RequestClient.baseServiceApi.sendPrompt(prompt)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            CallbackConsumer(13, CallbackDispatcher(24, activity, prompt)),
                            CallbackConsumer(14, TranslateCallback(activity, 0))
                        )
                    activity.disposables.add(callback)
                } else {
                    // This toast differs from the other prompt branches and names the missing
                    // translation text.
                    ToastUtils.showShort("请输入翻译内容")
                }
            }
        }
    }
}
