/*
 * Builds a form of a title field and a content field. onCreate inflates the binding, turns on
 * edge-to-edge drawing, applies InsetsListener(4) to the root view, requests an ad, and wires the
 * back button and a 50-character counter. Submission goes to ActionClickListener with code 8 and
 * the Editables of both fields.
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
import com.fentetix.common.ui.mine.ActionClickListener
import com.fentetix.permission.ResultDispatcher
import com.zalbedex.chat.R
import com.zalbedex.chat.databinding.ActivityPptdgBinding
import com.zalbedex.chat.util.AiTextRequester
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import listeners.InsetsListener
import io.reactivex.disposables.CompositeDisposable

class PptdgActivity : AppCompatActivity() {
    companion object { const val DEFAULT_CODE = 0 }
    val tag:String = "PptdgActivity"
    lateinit var binding: ActivityPptdgBinding
    val disposables = CompositeDisposable()
    var aiTextRequester: AiTextRequester? = null

    /**
     * ResultDispatcher(14, this) is built once at construction through the bound reference, and it
     * receives every result from this launcher.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultDispatcher(14, this)::onActivityResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityPptdgBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edge-to-edge drawing lets content run behind the system bars, so the window insets for
        // the view with id main are passed to InsetsListener(4).
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), InsetsListener(4))
        aiTextRequester = AiTextRequester(this@PptdgActivity)
        ShowAdCommon.showInteractionAd(this, "detailOpenInsert")
        binding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) = onBackPressed()

        })
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty field shows "0/50" and 60 pasted characters show "60/50", because this
                // line only reports the length.
                binding.tvContentCounter.text = "${s?.length ?: 0}/50"
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        val etTitle = binding.etTitle.text
        val etContent = binding.etContent.text
        binding.btnSubmit.setOnClickListener(ActionClickListener(8, this, etTitle, etContent))
    }

}
