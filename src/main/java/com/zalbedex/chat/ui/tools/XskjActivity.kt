/*
 * Builds a screen with eight style buttons and a submit button, after edge-to-edge layout, an
 * insets listener, the ad call and a title-bar back handler. Each button gets its own
 * StyleCheckListener, but all of them share one list of the eight buttons and this activity. The
 * submit ClickDispatcher's only inputs from this screen are a number and the activity reference,
 * so any form state it uses has to come through the activity, such as its binding or
 * selectedStyle.
 */
package com.zalbedex.chat.ui.tools

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.navigation.ClickDispatcher
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.permission.ResultDispatcher
import com.zalbedex.chat.databinding.ActivityXskjBinding
import com.zalbedex.chat.util.AiTextRequester
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import io.reactivex.disposables.CompositeDisposable
import listeners.InsetsListener
import app.tools.listeners.StyleCheckListener

class XskjActivity : AppCompatActivity() {
    // 基础组件
    lateinit var binding: ActivityXskjBinding
    
    // 服务引用
    lateinit var aiTextRequester: AiTextRequester
    
    // 资源管理
    val disposables = CompositeDisposable()
    val tag = "XskjActivity"

    // 当前选中的类型
    var selectedStyle = "不限"
    
    
    companion object {
        const val INITIAL_VALUE = 0
        private const val REQUEST_CODE = 21
    }
    
    /**
     * Registered during construction, before the activity starts, as result launchers require.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ResultDispatcher(REQUEST_CODE, this)::onActivityResult
    )
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        
        binding = ActivityXskjBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(2131363204), InsetsListener(11))
        aiTextRequester = AiTextRequester(this@XskjActivity)

        ShowAdCommon.showInteractionAd(this,"detailOpenInsert")


        // 设置顶部导航栏返回事件
        binding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                onBackPressed()
            }
        })

        // 设置类型选择监听逻辑
        val radioButtons = listOf(
            binding.rbType1,
            binding.rbType2,
            binding.rbType3,
            binding.rbType4,
            binding.rbType5,
            binding.rbType6,
            binding.rbType7,
            binding.rbType8
        )
        
        // 为每个RadioButton设置选中监听器
        radioButtons.forEach { radioButton ->
            radioButton.setOnCheckedChangeListener(StyleCheckListener(radioButtons, this, 3))
        }


        // 设置提交按钮
        binding.btnSubmit.setOnClickListener(ClickDispatcher(17, this))
    }
    
}
