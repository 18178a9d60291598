/*
 * Builds a form with a long text field and live counter, one radio group of styles and a submit
 * button. Unlike the other tool screens here, it hands the submit click to ClickHandler with only
 * the activity and the shared style holder, so onCreate captures no field text. The holder starts
 * with a default value and is passed by reference to both the radio group listener and
 * ClickHandler.
 */
package com.zalbedex.chat.ui.tools

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.tools.listeners.RadioGroupListener
import listeners.InsetsListener
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.mod_tools.utils.ClickHandler
import com.fentetix.permission.ResultDispatcher
import com.zalbedex.chat.R
import com.zalbedex.chat.databinding.ActivityDspjbBinding
import com.zalbedex.chat.util.AiTextRequester
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

class DspjbActivity : AppCompatActivity() {

    lateinit var binding: ActivityDspjbBinding
    lateinit var aiTextRequester: AiTextRequester
    val disposables = CompositeDisposable()
    val tag = "DspjbActivity"

    /**
     * registerForActivityResult must be called before the activity is started, which a property
     * initializer guarantees.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultDispatcher(9, this)::onActivityResult
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityDspjbBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main),
            InsetsListener(0)
        )
        aiTextRequester = AiTextRequester(this)


        // This runs on every onCreate, so recreation, for example rotation, triggers another ad
        // request.
        ShowAdCommon.showInteractionAd(this, "detailOpenInsert")

        binding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: TitleBar) {
                onBackPressed()
            }
        })

        binding.etCoreContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows length over a cap of 300; 120 characters show as 120/300, and a null
                // sequence shows 0/300. Nothing here blocks input past the cap.
                binding.tvCoreContentCounter.text = "${s?.length ?: 0}/300"
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })



        // Selected style, updated by the radio group listener and read on submit
        val type = Ref.ObjectRef<String>()
        // This default is what ClickHandler finds if the user never changes the group.
        type.element = "广告推广"
        // The same holder object goes to this listener and to ClickHandler below, so whatever it
        // holds at click time is what ClickHandler sees.
        binding.rgStyle.setOnCheckedChangeListener(
            RadioGroupListener(this, type, 5)
        )


        binding.btnSubmit.setOnClickListener(
            ClickHandler(
                9,
                this,
                type
            )
        )
    }
}
