/*
 * Takes a piece of text to polish, gives the field's Editable to ClickHandler with this activity,
 * and handles the AI result via the activity result launcher. A non-null "message" opens
 * AIResActivity under "ai_response", and a null one gives a retry toast. Cancel and OK-with-data
 * reset the submit button and loading bar. Cancel and other codes clear pending subscriptions.
 * This screen has no radio choices, so the text field is the only input passed on.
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
import com.fentetix.mod_tools.utils.ClickHandler
import com.zalbedex.chat.R
import com.zalbedex.chat.databinding.ActivityContentPolishBinding
import com.zalbedex.chat.util.AiTextRequester
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import io.reactivex.disposables.CompositeDisposable

class ContentPolishActivity : AppCompatActivity() {
    companion object {
        const val REQUEST_FLAG = 0
    }

    lateinit var binding: ActivityContentPolishBinding
    val disposables = CompositeDisposable()
    lateinit var requester: AiTextRequester

    val tag = "ContentPolishActivity"
    /**
     * Registered in a property initializer, which satisfies the rule that registration happens
     * before the activity is started. binding is assigned in onCreate, before any result can
     * arrive.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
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
                        Log.i(tag, "接收到ai回复$content")
                        val bundle = Bundle().apply {
                            putString("ai_response", content)
                        }
                        val intent =
                            Intent(this@ContentPolishActivity, AIResActivity::class.java).apply {
                                putExtras(bundle)
                            }
                        startActivity(intent)
                    } else {
                        Toast.makeText(this, "AI生成异常，请重试", Toast.LENGTH_SHORT).show()
                        Log.e(tag, "接收到空回复")
                    }
                    // These lines are inside let, so an OK result without data only logs and
                    // leaves the busy state in place.
                    binding.btnSubmit.isEnabled = true
                    binding.loadingBar.visibility = View.GONE
                } ?: Log.w(tag, "数据为空")
            }

            else -> {
                // For any other result code, subscriptions are cleared and an error is logged. The
                // views are not reset.
                disposables.clear()
                Log.e(tag, "发生错误")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityContentPolishBinding.inflate(layoutInflater)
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
        // This is the field's Editable object rather than a String, so what is passed on is the
        // live text buffer, not the empty text present during onCreate.
        val res = binding.etRes.text

        binding.btnSubmit.setOnClickListener(ClickHandler(8, this, res))
    }

}
