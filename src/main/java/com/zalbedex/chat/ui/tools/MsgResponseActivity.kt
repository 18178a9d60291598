/*
 * Builds a form of two text fields, a word-count field and six style radio buttons. onCreate
 * inflates the binding, requests an ad, wires the back button and gives each radio button a
 * StyleCheckListener. The message, reply and word-count Editables then go to AiPromptClickListener
 * with code 5.
 */
package com.zalbedex.chat.ui.tools

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.permission.ResultDispatcher
import com.zalbedex.chat.databinding.ActivityMsgResponseBinding
import com.zalbedex.chat.util.AiTextRequester
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import app.tools.listeners.AiPromptClickListener
import app.tools.listeners.StyleCheckListener
import io.reactivex.disposables.CompositeDisposable

class MsgResponseActivity : AppCompatActivity() {
    companion object { const val DEFAULT_CODE = 0 }
    val tag:String = "MsgResponseActivity"
    lateinit var binding: ActivityMsgResponseBinding
    val disposables = CompositeDisposable()
    var aiTextRequester: AiTextRequester? = null
    /**
     * Initial tone value, held on the activity that each StyleCheckListener receives as this.
     */
    var tone: String = "正式"

    /**
     * Uses result code 13, and is registered during construction, before onCreate, as
     * registerForActivityResult requires.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultDispatcher(13, this)::onActivityResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityMsgResponseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        aiTextRequester = AiTextRequester(this@MsgResponseActivity)
        ShowAdCommon.showInteractionAd(this, "detailOpenInsert")
        binding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) = onBackPressed()

        })
        // All six buttons share one list. Each button gets its own StyleCheckListener holding that
        // list, the activity and 0, so every listener can reach the sibling buttons.
        val styleRadioButtons = listOf(binding.rbType, binding.rbType2, binding.rbType3,
            binding.rbType4, binding.rbType5, binding.rbType6)
        styleRadioButtons.forEach { button ->
            button.setOnCheckedChangeListener(StyleCheckListener(styleRadioButtons, this,0))
        }
        val etMsg = binding.etMsg.text
        val etRes = binding.etRes.text
        val etWordNum = binding.etWordNum.text
        binding.btnSubmit.setOnClickListener(AiPromptClickListener(this, etMsg, etRes, etWordNum, 5))
    }

}
