/*
 * Shows a form with two text fields, one radio group and a submit button, all set up in onCreate
 * after the binding is inflated, insets are applied and an ad is requested. A single mutable
 * holder starts with a default report type. It is handed to both the radio group listener and the
 * submit listener, so the value it holds when the button is pressed is the one sent.
 */
package com.zalbedex.chat.ui.tools

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.tools.listeners.AiPromptClickListener
import app.tools.listeners.RadioGroupListener
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.permission.ResultDispatcher
import com.zalbedex.chat.R
import com.zalbedex.chat.databinding.ActivityDayReportBinding
import com.zalbedex.chat.util.AiTextRequester
import listeners.InsetsListener
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

class DayReportActivity : AppCompatActivity() {

    lateinit var binding: ActivityDayReportBinding
    lateinit var aiTextRequester: AiTextRequester
    val disposables = CompositeDisposable()
    val tag = "DayReportActivity"

    /**
     * This is kept as a property initializer because registerForActivityResult has to run before
     * the activity is started.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultDispatcher(8, this)::onActivityResult
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityDayReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main),
            InsetsListener(29)
        )
        aiTextRequester = AiTextRequester(this)

        // Every onCreate, including after recreation, requests this ad again.
        ShowAdCommon.showInteractionAd(this, "detailOpenInsert")

        binding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: TitleBar) {
                onBackPressed()
            }
        })


        // These are Editable objects, not strings, so edits made after onCreate are visible to the
        // submit listener at click time.
        val res = binding.etRes.text
        val job = binding.etJob.text

        // Selected report type, updated by the radio group listener and read on submit
        val type = Ref.ObjectRef<String>()
        // This default is sent if the group is never changed.
        type.element = "日报"
        binding.rgType.setOnCheckedChangeListener(
            RadioGroupListener(this, type, 4)
        )


        binding.btnSubmit.setOnClickListener(
            AiPromptClickListener(this, res, job, type, 1)
        )

    }
}
