/*
 * Takes the text to comment on plus a comment type, hands both to ActionClickListener with this
 * activity, and handles the AI result through the activity result launcher. On an OK result with
 * data, a non-null reply is forwarded to AIResActivity and the submit button and loading bar are
 * reset. A null reply gives a retry toast instead of opening AIResActivity. The type starts as
 * "好评" inside a Ref.ObjectRef that the radio group listener and the submit listener share.
 */
package com.zalbedex.chat.ui.tools

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.common.ui.mine.ActionClickListener
import com.zalbedex.chat.R
import com.zalbedex.chat.databinding.ActivityCommentBinding
import com.zalbedex.chat.util.AiTextRequester
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import app.tools.listeners.RadioGroupListener
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

class CommentActivity : AppCompatActivity() {
    companion object {
        const val REQUEST_FLAG = 0
    }

    lateinit var binding: ActivityCommentBinding
    val disposables = CompositeDisposable()
    lateinit var requester: AiTextRequester
    val tag = "CommentActivity"
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            // Cancelling re-enables submit, hides the loading bar and drops pending subscriptions
            // tied to the abandoned request.
            RESULT_CANCELED -> {
                Log.w(tag, "取消")
                binding.btnSubmit.isEnabled = true
                binding.loadingBar.visibility = View.GONE
                disposables.clear()
            }

            RESULT_OK -> {
                result.data?.let {
                    val content = it.getStringExtra("message")
                    if (content != null) {
                        Log.i(tag, "接收到 AI 回复: $content")
                        val bundle = Bundle().apply {
                            putString("ai_response", content)
                        }
                        // Here this still means the activity, because neither the launcher
                        // callback nor let rebinds it. let exposes the result Intent as it.
                        val intent = Intent(this, AIResActivity::class.java).apply {
                            putExtras(bundle)
                        }
                        startActivity(intent)
                    } else {
                        Toast.makeText(this, "AI生成异常，请重试", Toast.LENGTH_SHORT).show()
                        Log.e(tag, "接收到空回复")
                    }
                    // This reset runs for both a reply and a null reply, but not when the result
                    // has no data, because it lives inside let.
                    binding.btnSubmit.isEnabled = true
                    binding.loadingBar.visibility = View.GONE
                } ?: Log.w(tag, "数据为空")
            }

            else -> {
                // For unexpected result codes, only subscriptions are cleared and the error is
                // logged. The busy state is left as it is.
                disposables.clear()
                Log.e(tag, "发生错误")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityCommentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        requester = AiTextRequester(this)
        ShowAdCommon.showInteractionAd(this, "detailOpenInsert")
        binding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                onBackPressed()
            }
        })

        // The content field's Editable is passed rather than its String value, so the submit
        // listener holds the field's text buffer instead of the empty text present at setup.
        val content = binding.etContent.text
        val type = Ref.ObjectRef<String>()
        // The default stays "好评" until the radio group listener writes through the shared holder.
        // The submit listener gets that same holder.
        type.element = "好评"
        binding.rgType.setOnCheckedChangeListener(RadioGroupListener(this, type, 1))
        binding.btnSubmit.setOnClickListener(ActionClickListener(6, this, content, type))

    }

}
