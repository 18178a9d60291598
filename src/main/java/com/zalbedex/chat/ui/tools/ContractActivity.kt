/*
 * Collects a name and a description for a contract, gives both fields' Editables to
 * ActionClickListener with this activity, and handles the AI result through the activity result
 * launcher. A non-null reply opens AIResActivity under "ai_response", and a null one gives a retry
 * toast. Cancel and OK-with-data re-enable the submit button and hide the loading bar. Cancel and
 * unexpected codes clear pending subscriptions.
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
import com.zalbedex.chat.databinding.ActivityContractBinding
import com.zalbedex.chat.util.AiTextRequester
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import io.reactivex.disposables.CompositeDisposable

class ContractActivity : AppCompatActivity() {
    companion object {
        const val REQUEST_FLAG = 0
    }

    lateinit var binding: ActivityContractBinding
    val disposables = CompositeDisposable()

    lateinit var requester: AiTextRequester
    val tag = "ContractActivity"
    /**
     * Created during construction, before the activity starts, as the result API requires. The
     * callback runs after onCreate, so binding is already assigned.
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
                        // This screen logs only that a reply arrived, not its text.
                        Log.i(tag, "接收到 AI 回复")
                        val bundle = Bundle().apply {
                            putString("ai_response", content)
                        }
                        val intent = Intent(this, AIResActivity::class.java).apply {
                            putExtras(bundle)
                        }
                        startActivity(intent)
                    } else {
                        Toast.makeText(this, "AI生成异常，请重试", Toast.LENGTH_SHORT).show()
                        Log.e(tag, "接收到空回复")
                    }
                    // Placed inside let, so a result with no data skips the reset and only logs a
                    // warning.
                    binding.btnSubmit.isEnabled = true
                    binding.loadingBar.visibility = View.GONE
                } ?: Log.w(tag, "数据为空")
            }

            else -> {
                // Other result codes clear subscriptions and log, leaving the button and loading
                // bar as they were.
                disposables.clear();
                Log.e(tag, "发生错误")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityContractBinding.inflate(layoutInflater)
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

        // Both fields' Editable objects are passed rather than Strings, so the listener holds
        // their text buffers and not the empty text present at setup.
        val name = binding.etName.text
        val desc = binding.etDesc.text

        binding.btnSubmit.setOnClickListener(
            ActionClickListener(7, this, name, desc)
        )
    }

}
