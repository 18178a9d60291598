/*
 * Collects a name, a style and a target for a blessing message, hands them to a submit listener
 * along with this activity, and handles the AI result that comes back through the activity result
 * launcher. A non-null reply is forwarded to AIResActivity. On cancel, and on any OK result, the
 * submit button is re-enabled and the loading bar hidden. The style and target choices live in two
 * Ref.ObjectRef holders that are shared between their radio group listeners and the submit
 * listener, and each starts with a default value.
 */
package com.zalbedex.chat.ui.tools

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import com.zalbedex.chat.databinding.ActivityBlessBinding
import com.zalbedex.chat.util.AiTextRequester
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import app.tools.listeners.BlessStyleListener
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

class BlessActivity : AppCompatActivity() {
    companion object {
        const val REQUEST_FLAG = 0
    }

    lateinit var binding: ActivityBlessBinding
    /**
     * Cancel and error paths call clear rather than dispose, so this same container can still take
     * later subscriptions.
     */
    val disposables = CompositeDisposable()

    lateinit var requester: AiTextRequester

    val tag = "BlessActivity"
    /**
     * The launcher is registered in a property initializer, which runs during construction and so
     * before the activity is started, as registerForActivityResult requires. Results arrive only
     * after onCreate, so binding is already assigned when the callback touches the views.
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

                    // A null "message" extra shows a retry toast. Any non-null text is forwarded
                    // under the key AIResActivity reads.
                    if (content != null) {
                        Log.i(tag, "接收到ai回复$content")
                        val bundle = Bundle().apply {
                            putString("ai_response", content)
                        }
                        val intent =
                            Intent(this@BlessActivity, AIResActivity::class.java).apply {
                                putExtras(bundle)
                            }
                        startActivity(intent)
                    } else {
                        Toast.makeText(this, "AI生成异常，请重试", Toast.LENGTH_SHORT).show()
                        Log.e(tag, "接收到空回复$content")
                    }
                } ?: Log.w(tag, "数据为空")
                // These lines come after the let block, so they also run when the OK result
                // carries no data at all.
                binding.btnSubmit.isEnabled = true
                binding.loadingBar.visibility = View.GONE
            }

            else -> {
                disposables.clear()
                Log.e(tag, "错误")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityBlessBinding.inflate(layoutInflater)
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

        // 监听名称长度
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // 不需要实现beforeTextChanged
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter shows the current length in UTF-16 chars over 10. For example,
                // typing 张三 gives "2/10", and a null sequence gives "0/10". Nothing here stops
                // input beyond 10.
                binding.tvNameCounter.text = "${s?.length ?: 0}/10"
            }

            override fun afterTextChanged(s: Editable?) {
                // 不需要实现afterTextChanged
            }
        })

        // A mutable holder is used rather than a plain String so that the radio group listener and
        // the submit listener share one reference. "正式" stays the value until something writes a
        // new one.
        val style = Ref.ObjectRef<String>()
        style.element = "正式"
        binding.rgStyle.setOnCheckedChangeListener(BlessStyleListener(this, style, 0))
        val obj = Ref.ObjectRef<String>()
        obj.element = "个人"
        binding.rgObject.setOnCheckedChangeListener(BlessStyleListener(this, obj, 1))
        // The same style and obj holders given to the radio group listeners are passed here, so
        // the submit listener holds the objects themselves rather than copies of their defaults.
        binding.btnSubmit.setOnClickListener(ActionClickListener(5, this, style, obj))
    }

}
