/*
 * Builds a form of a keywords field, six type radio buttons and a submit button. onCreate inflates
 * the binding, applies InsetsListener(6), requests an ad, wires the back button and a
 * 100-character counter, and gives each radio button a StyleCheckListener built with 2. Submission
 * goes to ClickDispatcher(16, this), whose number matches the ResultDispatcher registered below.
 */
package com.zalbedex.chat.ui.tools

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.navigation.ClickDispatcher
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.permission.ResultDispatcher
import com.zalbedex.chat.R
import com.zalbedex.chat.databinding.ActivitySgczBinding
import com.zalbedex.chat.util.AiTextRequester
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import listeners.InsetsListener
import app.tools.listeners.StyleCheckListener
import io.reactivex.disposables.CompositeDisposable

class SgczActivity : AppCompatActivity() {
    companion object { const val DEFAULT_CODE = 0 }
    val tag:String = "SgczActivity"
    lateinit var binding: ActivitySgczBinding
    val disposables = CompositeDisposable()
    var aiTextRequester: AiTextRequester? = null
    /**
     * Initial poemType value, held on the activity that the check and click listeners receive as
     * this.
     */
    var poemType: String = "五言律诗"
    /**
     * Registered while the activity is constructed, since registerForActivityResult must be called
     * before the activity starts.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultDispatcher(16, this)::onActivityResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivitySgczBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), InsetsListener(6))
        aiTextRequester = AiTextRequester(this@SgczActivity)
        ShowAdCommon.showInteractionAd(this, "detailOpenInsert")
        binding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) = onBackPressed()

        })
        binding.etKeywords.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Counts against 100 here rather than 50, so 37 characters show "37/100" and a
                // null s shows "0/100".
                binding.tvKeywordsCounter.text = "${s?.length ?: 0}/100"
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // The same list object is passed to all six listeners.
        val styleRadioButtons = listOf(binding.rbType1, binding.rbType2, binding.rbType3,
            binding.rbType4, binding.rbType5, binding.rbType6)
        styleRadioButtons.forEach { button ->
            button.setOnCheckedChangeListener(StyleCheckListener(styleRadioButtons,this,2))
        }
        binding.btnSubmit.setOnClickListener(ClickDispatcher(16, this))
    }

}
