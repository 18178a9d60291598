/*
 * Builds a form of three text fields and a submit button: onCreate inflates the binding, requests
 * an ad for "detailOpenInsert", makes the title bar's left button go back, and keeps a character
 * counter in step with the experience field. Submitting is handed to AiPromptClickListener, along
 * with the Editables of the three fields and code 4.
 */
package com.zalbedex.chat.ui.tools

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.permission.ResultDispatcher
import com.zalbedex.chat.R
import com.zalbedex.chat.databinding.ActivityJlscBinding
import com.zalbedex.chat.util.AiTextRequester
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import app.tools.listeners.AiPromptClickListener
import listeners.InsetsListener
import io.reactivex.disposables.CompositeDisposable

class JlscActivity : AppCompatActivity() {
    companion object { const val DEFAULT_CODE = 0 }
    val tag:String = "JlscActivity"
    lateinit var binding: ActivityJlscBinding
    val disposables = CompositeDisposable()
    var aiTextRequester: AiTextRequester? = null

    /**
     * Registered in a field initializer because registerForActivityResult must run before the
     * activity is started. One ResultDispatcher(12, this) is created then, and it receives every
     * result this launcher returns.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultDispatcher(12, this)::onActivityResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityJlscBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), InsetsListener(3))
        aiTextRequester = AiTextRequester(this@JlscActivity)
        ShowAdCommon.showInteractionAd(this, "detailOpenInsert")
        binding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) = onBackPressed()

        })
        binding.etExperience.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // s is the full new text, so 12 typed characters show "12/50", and a null s shows
                // "0/50".
                binding.tvExperienceCounter.text = "${s?.length ?: 0}/50"
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // Each text is the field's live Editable, read once here, so the listener sees whatever is
        // typed later.
        val etJob = binding.etJob.text
        val etExperience = binding.etExperience.text
        val etWordNum = binding.etWordNum.text
        binding.btnSubmit.setOnClickListener(AiPromptClickListener(this, etJob, etExperience, etWordNum, 4))
    }

}
