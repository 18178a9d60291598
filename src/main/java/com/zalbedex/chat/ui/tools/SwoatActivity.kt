/*
 * Builds a form screen with subject, description, word-count and two option fields. A live
 * character counter sits under the description, and a submit button is wired. onCreate reads the
 * Editable buffers of the five fields once and hands them to SwotClickListener, which reads
 * whatever those objects hold when it is clicked. The activity-result launcher is registered
 * during construction, and the ad helper runs on every onCreate, including when the activity is
 * recreated.
 */
package com.zalbedex.chat.ui.tools

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.permission.ResultDispatcher
import com.zalbedex.chat.databinding.ActivitySwoatBinding
import com.zalbedex.chat.util.AiTextRequester
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import io.reactivex.disposables.CompositeDisposable
import listeners.InsetsListener
import app.tools.listeners.SwotClickListener

class SwoatActivity : AppCompatActivity() {
    // 基础组件
    lateinit var binding: ActivitySwoatBinding

    // 服务引用
    lateinit var aiTextRequester: AiTextRequester

    // 资源管理
    val disposables = CompositeDisposable()
    val tag = "SwoatActivity"


    companion object {
        const val INITIAL_VALUE = 0
        private const val REQUEST_CODE = 18
    }

    /**
     * Created during construction, which meets the rule that result launchers must be registered
     * before the activity starts.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ResultDispatcher(REQUEST_CODE, this)::onActivityResult
    )


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = ActivitySwoatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(2131363204), InsetsListener(8))

        aiTextRequester = AiTextRequester(this@SwoatActivity)
        ShowAdCommon.showInteractionAd(this,"detailOpenInsert")

        // 设置顶部导航栏返回事件
        binding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                onBackPressed()
            }
        })

        // 设置主题描述字数统计
        binding.etDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 无需实现
            }
            // Runs after every edit, including programmatic ones. For example, 57 typed characters
            // show "57/200", and a null sequence falls back to "0/200".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 实时更新字符计数
                binding.tvDescCounter.text = "${s?.length ?: 0}/200"
            }
            override fun afterTextChanged(s: Editable?) {
                // 无需实现
            }
        })

        // 设置提交按钮
        val subject = binding.etSubject.text
        val desc = binding.etDesc.text
        val wordNum  = binding.etWordNum.text
        val opt1 = binding.editText.text
        val opt2 = binding.editText2.text
        binding.btnSubmit.setOnClickListener(SwotClickListener(
            this, subject, desc, wordNum,
            opt1,
            opt2
        ))
    }
    

}
