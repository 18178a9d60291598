/*
 * Builds a form of six style radio buttons and a submit button: onCreate inflates the binding,
 * applies InsetsListener(5) to the root view, requests an ad and wires the back button. Submission
 * goes to ClickDispatcher(15, this), which uses the same number this activity gives its
 * ResultDispatcher. No field text is passed to it here.
 */
package com.zalbedex.chat.ui.tools

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.navigation.ClickDispatcher
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.permission.ResultDispatcher
import com.zalbedex.chat.R
import com.zalbedex.chat.databinding.ActivityPyqwaBinding
import com.zalbedex.chat.util.AiTextRequester
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import listeners.InsetsListener
import app.tools.listeners.StyleCheckListener
import io.reactivex.disposables.CompositeDisposable

class PyqwaActivity : AppCompatActivity() {
    companion object { const val DEFAULT_CODE = 0 }
    val tag:String = "PyqwaActivity"
    lateinit var binding: ActivityPyqwaBinding
    val disposables = CompositeDisposable()
    var aiTextRequester: AiTextRequester? = null
    /**
     * Initial tone value, held on the activity that the check and click listeners receive as this.
     */
    var tone: String = "专业"
    /**
     * Registered at construction, before the activity starts, as registerForActivityResult
     * requires.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultDispatcher(15, this)::onActivityResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityPyqwaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), InsetsListener(5))
        aiTextRequester = AiTextRequester(this@PyqwaActivity)
        ShowAdCommon.showInteractionAd(this, "detailOpenInsert")
        binding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) = onBackPressed()

        })
        // Each of the six buttons gets its own StyleCheckListener, built from the shared list, the
        // activity and 1.
        val styleRadioButtons = listOf(binding.rbStyle1, binding.rbStyle2, binding.rbStyle3,
            binding.rbStyle4, binding.rbStyle5, binding.rbStyle6)
        styleRadioButtons.forEach { button ->
            button.setOnCheckedChangeListener(StyleCheckListener(styleRadioButtons,this,1))

        }
        binding.btnSubmit.setOnClickListener(ClickDispatcher(15, this))
    }

}
