/*
 * Builds a screen with one content field and a radio group of options, and wires a submit button
 * that receives both. The radio group listener and ActionClickListener share one mutable holder
 * that starts as "中文", so a click reads the latest selection. The content is passed as the field's
 * live Editable. The result launcher is registered at construction with request code 19, and the
 * ad helper runs on each onCreate.
 */
package com.zalbedex.chat.ui.tools

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.common.ui.mine.ActionClickListener
import com.fentetix.permission.ResultDispatcher
import com.zalbedex.chat.databinding.ActivityTranslateBinding
import com.zalbedex.chat.util.AiTextRequester
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref
import listeners.InsetsListener
import app.tools.listeners.RadioGroupListener

class TranslateActivity : AppCompatActivity() {
    // 基础组件
    lateinit var binding: ActivityTranslateBinding
    
    // 服务引用
    lateinit var aiTextRequester: AiTextRequester
    
    // 资源管理
    val disposables = CompositeDisposable()
    val tag = "TranslateActivity"
    
    
    companion object {
        const val INITIAL_VALUE = 0
        private const val REQUEST_CODE = 19
    }
    
    /**
     * Runs during construction; a launcher registered after the activity has started would throw
     * instead.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultDispatcher(REQUEST_CODE, this)::onActivityResult)
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        
        binding = ActivityTranslateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(2131363204), InsetsListener(9))
        aiTextRequester = AiTextRequester(this@TranslateActivity)
        ShowAdCommon.showInteractionAd(this,"detailOpenInsert")
        
        // 设置顶部导航栏返回事件
        binding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            // Only the left button is overridden, and it behaves like the system back action. The
            // other title-bar callbacks are not handled here.
            override fun onLeftClick(titleBar: TitleBar) {
                onBackPressed()
            }
        })
        
        
        // Captured as the field's Editable rather than a String, so the click listener sees text
        // entered after this line runs.
        val content = binding.etContent.text
        // 选中的目标语言由单选监听器更新，提交时读取
        val promptType = Ref.ObjectRef<String>()
        promptType.element = "中文"
        binding.rgType.setOnCheckedChangeListener(RadioGroupListener(this, promptType, 9))
        // 设置提交按钮
        binding.btnSubmit.setOnClickListener(ActionClickListener(9, this, content, promptType))
    }
    
}
