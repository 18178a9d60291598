/*
 * Builds a form with product, features and target fields plus a row of type options. It keeps a
 * live character counter under the features field and wires a submit button. The three fields'
 * Editable buffers and a mutable type holder go to PromptSubmitListener. RadioGroupListener
 * receives the same holder, so a submit reads the latest selection. The holder starts empty and is
 * written only by code outside this activity. The result launcher is registered at construction
 * with request code 20, and the ad helper runs on every onCreate.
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
import com.zalbedex.chat.databinding.ActivityXshsBinding
import com.zalbedex.chat.util.AiTextRequester
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref
import listeners.InsetsListener
import app.tools.listeners.PromptSubmitListener
import app.tools.listeners.RadioGroupListener

class XshsActivity : AppCompatActivity() {
    // 基础组件
    lateinit var binding: ActivityXshsBinding
    
    // 服务引用
    lateinit var aiTextRequester: AiTextRequester
    
    // 资源管理
    val disposables = CompositeDisposable()
    val tag = "XshsActivity"
    
    
    companion object {
        const val INITIAL_VALUE = 0
        private const val REQUEST_CODE = 20
    }
    
    /**
     * Created as a property initializer, so registration happens before the activity starts, as
     * the result API requires.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ResultDispatcher(REQUEST_CODE, this)::onActivityResult
    )
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        
        binding = ActivityXshsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(2131363204), InsetsListener(10))
        aiTextRequester = AiTextRequester(this@XshsActivity)
        ShowAdCommon.showInteractionAd(this,"detailOpenInsert")
        
        // 设置顶部导航栏返回事件
        binding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                onBackPressed()
            }
        })
        
        
        // 设置产品特点字数统计
        binding.etFeatures.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 无需实现
            }

            // For example, 120 characters of features show "120/200". The count is just the
            // sequence length, and null gives 0.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 实时更新字符计数
                binding.tvFeaturesCounter.text = "${s?.length ?: 0}/200"
            }

            override fun afterTextChanged(s: Editable?) {
                // 无需实现
            }
        })
        // Read only after setContentView has populated the binding. They are kept as Editable
        // objects so the listener sees text typed later.
        val product = binding.etProduct.text
        val features = binding.etFeatures.text
        val target = binding.etTarget.text
        // 选中的类型由单选监听器更新，提交时读取
        val promptType = Ref.ObjectRef<String>()
        promptType.element = ""
        // Attached only to the first row's group. It receives the same holder that the submit
        // listener reads, along with the activity.
        binding.rgTypeRow1.setOnCheckedChangeListener(RadioGroupListener(promptType, this))
        // 设置提交按钮
        binding.btnSubmit.setOnClickListener(PromptSubmitListener(this, product, features, target,
            promptType, 1))
    }
    
}
