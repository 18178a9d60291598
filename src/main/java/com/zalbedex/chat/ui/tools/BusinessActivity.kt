/*
 * Collects a title, source material, a word count and a type choice for a business text, and
 * passes them to PromptSubmitListener. It then handles the AI result returned through the activity
 * result launcher. A non-null reply opens AIResActivity with it under "ai_response", while a null
 * one shows a retry toast. The type choice sits in a Ref.ObjectRef shared by the radio group
 * listener and the submit listener, and it starts as "专业".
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
import com.zalbedex.chat.R
import com.zalbedex.chat.databinding.ActivityBusinessBinding
import com.zalbedex.chat.util.AiTextRequester
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import app.tools.listeners.PromptSubmitListener
import app.tools.listeners.RadioGroupListener
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

class BusinessActivity : AppCompatActivity() {
    companion object {
        const val REQUEST_FLAG = 0
    }

    lateinit var binding: ActivityBusinessBinding
    val disposables = CompositeDisposable()
    lateinit var requester: AiTextRequester
    val tag = "BusinessActivity"
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            // Cancel restores the idle state and clears pending subscriptions, so nothing from the
            // abandoned request is kept.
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
                        val intent =
                            Intent(this@BusinessActivity, AIResActivity::class.java).apply {
                                putExtras(bundle)
                            }
                        startActivity(intent)
                    } else {
                        Toast.makeText(this, "AI生成异常，请重试", Toast.LENGTH_SHORT).show()
                        Log.e(tag, "接收到空回复")
                    }
                    // These lines sit inside the let block, so an OK result with no data skips
                    // them and only logs a warning.
                    binding.btnSubmit.isEnabled = true
                    binding.loadingBar.visibility = View.GONE
                } ?: Log.w(tag, "数据为空")
            }

            else -> {
                // Other result codes clear subscriptions and log, without touching the button or
                // the loading bar.
                disposables.clear()
                Log.e(tag, "发生错误")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityBusinessBinding.inflate(layoutInflater)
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

        // The fields' Editable objects are passed instead of Strings. What the listener receives
        // are the fields' text buffers, not snapshots of the empty text present during onCreate.
        val title = binding.etTitle.text
        val resource = binding.etRes.text
        val wordNum = binding.etWordNum.text

        // The radio group listener and the submit listener get this same holder object, so a value
        // written through one is seen by the other.
        val type = Ref.ObjectRef<String>()
        type.element = "专业"
        binding.rgType.setOnCheckedChangeListener(RadioGroupListener(this, type, 0))
        binding.btnSubmit.setOnClickListener(PromptSubmitListener(this, title, resource, wordNum, type, 0))
    }

}
