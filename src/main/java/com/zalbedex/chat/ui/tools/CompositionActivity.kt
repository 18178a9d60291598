/*
 * Lets the user pick a composition type, gives it to ClickHandler together with this activity, and
 * handles the AI result that comes back through the activity result launcher. A non-null "message"
 * is forwarded to AIResActivity, and a null one shows a retry toast. Cancel and OK-with-data both
 * restore the submit button and hide the loading bar. The type starts as "记述" in a Ref.ObjectRef
 * shared between the radio group listener and the click handler.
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
import com.zalbedex.chat.databinding.ActivityCompositionBinding
import com.zalbedex.chat.util.AiTextRequester
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import app.tools.listeners.RadioGroupListener
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

class CompositionActivity : AppCompatActivity() {
    companion object {
        const val REQUEST_FLAG = 0
    }

    lateinit var binding: ActivityCompositionBinding
    val disposables = CompositeDisposable()
    lateinit var requester: AiTextRequester
    val tag = "CompositionActivity"
    /**
     * The launcher is registered at construction time, before the activity starts, as the result
     * API requires. Its callback only fires after onCreate, so binding is set by then.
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
                            Intent(this@CompositionActivity, AIResActivity::class.java).apply {
                                putExtras(bundle)
                            }
                        startActivity(intent)
                    } else {
                        Toast.makeText(this, "AI生成异常，请重试", Toast.LENGTH_SHORT).show()
                        Log.e(tag, "接收到空回复")
                    }
                    // Inside let, so this reset is skipped when the OK result carries no data.
                    binding.btnSubmit.isEnabled = true
                    binding.loadingBar.visibility = View.GONE
                } ?: Log.w(tag, "数据为空")
            }

            else -> {
                // Other codes clear subscriptions and log an error, but leave the button and
                // loading bar unchanged.
                disposables.clear()
                Log.e(tag, "发生错误")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityCompositionBinding.inflate(layoutInflater)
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

        // One holder object is shared by the radio group listener and the click handler, so a new
        // choice written through it is visible to both.
        val type = Ref.ObjectRef<String>()
        type.element = "记述"
        binding.rgType.setOnCheckedChangeListener(RadioGroupListener(this, type, 2))

        // Only the type holder is passed alongside the activity. No field text is handed over in
        // this call.
        binding.btnSubmit.setOnClickListener(ClickHandler(7, this, type))
    }

}
