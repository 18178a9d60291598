/*
 * Builds a form screen with two text fields, a live counter on the second field, two rows of tone
 * buttons and a submit button, all wired in onCreate after the binding is inflated, insets are
 * applied and an ad is requested. A single mutable tone holder, preset to a default, is shared
 * between the first row's listener and the submit listener. The second row uses typeRowListener,
 * and whichever tone the holder has when the button is pressed is the one sent.
 */
package com.zalbedex.chat.ui.tools

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.tools.listeners.AiPromptClickListener
import app.tools.listeners.RadioGroupListener
import app.tools.listeners.GgcyTypeCheckListener
import listeners.InsetsListener
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.permission.ResultDispatcher
import com.zalbedex.chat.R
import com.zalbedex.chat.databinding.ActivityGgcyBinding
import com.zalbedex.chat.util.AiTextRequester
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

class GgcyActivity : AppCompatActivity() {

    lateinit var binding: ActivityGgcyBinding
    lateinit var aiTextRequester: AiTextRequester
    val disposables = CompositeDisposable()
    val tag = "GgcyActivity"

    /**
     * This is a property initializer because AndroidX throws IllegalStateException if
     * registerForActivityResult is called after the activity reaches STARTED.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultDispatcher(11, this)::onActivityResult
    )

    /**
     * This is built during construction, before onCreate assigns typeListener. Any read of
     * typeListener before then throws UninitializedPropertyAccessException.
     */
    val typeRowListener = GgcyTypeCheckListener(this, 0)

    /** The first row's listener, which records the chosen type; the second row's listener puts it back. */
    lateinit var typeListener: RadioGroupListener


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityGgcyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main),
            InsetsListener(2)
        )
        aiTextRequester = AiTextRequester(this)


        // This runs on every onCreate, so recreating the activity requests the ad again.
        ShowAdCommon.showInteractionAd(this, "detailOpenInsert")

        binding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: TitleBar) {
                onBackPressed()
            }
        })

        binding.etSellingPoints.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows length over a cap of 50; 7 characters show as 7/50, and a null sequence
                // shows 0/50. The count is display only and does not limit input.
                binding.tvSellingCounter.text = "${s?.length ?: 0}/50"
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })


        // These are Editable objects, which typing changes in place, so the submit listener reads
        // the text as of the click rather than the empty fields present now.
        val et1 = binding.etProductName.text
        val et2 = binding.etSellingPoints.text
        // Selected tone, updated by the radio group listeners and read on submit
        val type = Ref.ObjectRef<String>()
        // This default is sent if the user submits without choosing a tone.
        type.element = "正式的"
        binding.rgTypeRow1.setOnCheckedChangeListener(
            RadioGroupListener(this, type, 7).also { typeListener = it }
        )

        binding.rgTypeRow2.setOnCheckedChangeListener(
            typeRowListener
        )


        binding.btnSubmit.setOnClickListener(
            AiPromptClickListener(this, et1, et2, type, 3)
        )

    }
}
