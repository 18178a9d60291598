/*
 * Builds a tool screen from its view binding, calls the shared ad helper on open, and wires a
 * title bar, a radio group and a submit button. The selected type lives in one mutable holder. The
 * radio group listener and the submit ClickHandler both get that same holder, so a click sees
 * whatever was last stored in it. An activity-result launcher is registered when the activity is
 * constructed and passes results to a ResultDispatcher built with this screen's request code.
 */
package com.zalbedex.chat.ui.tools

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.mod_tools.utils.ClickHandler
import com.fentetix.permission.ResultDispatcher
import com.zalbedex.chat.databinding.ActivitySpeechBinding
import com.zalbedex.chat.util.AiTextRequester
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref
import listeners.InsetsListener
import app.tools.listeners.RadioGroupListener

class SpeechActivity : AppCompatActivity() {
    // 基础组件
    lateinit var binding: ActivitySpeechBinding
    
    // 服务引用
    lateinit var aiTextRequester: AiTextRequester
    
    // 资源管理
    val disposables = CompositeDisposable()
    val tag = "SpeechActivity"
    
    
    companion object {
        const val INITIAL_VALUE = 0
        private const val REQUEST_CODE = 17
    }
    
    /**
     * Registered in a property initializer, so it runs during construction.
     * registerForActivityResult must be called before the activity reaches STARTED, and calling it
     * from a later callback would throw.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ResultDispatcher(REQUEST_CODE, this)::onActivityResult)
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        
        // 使用ViewBinding初始化布局
        binding = ActivitySpeechBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // 初始化辅助类
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(2131363204), InsetsListener(7))
        aiTextRequester = AiTextRequester(this@SpeechActivity)
        ShowAdCommon.showInteractionAd(this,"detailOpenInsert")
        
        // 设置顶部导航栏返回事件
        binding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                onBackPressed()
            }
        })
        
        // 选中的类型由单选监听器更新，提交时读取
        val promptType = Ref.ObjectRef<String>()
        promptType.element = "简练"
        binding.rgType.setOnCheckedChangeListener(RadioGroupListener(this, promptType, 8))
        binding.btnSubmit.setOnClickListener(ClickHandler(10, this, promptType))
    }
    
}
