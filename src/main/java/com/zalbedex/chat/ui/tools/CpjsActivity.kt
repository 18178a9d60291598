/*
 * Builds a form screen with two text fields, a live character counter on the second field, two
 * rows of radio buttons and a submit button, all wired in onCreate after the binding is inflated,
 * insets are applied and an ad is requested. One mutable holder for the chosen style is shared. It
 * is given to the first row's listener and to the submit listener, so the click sends whatever
 * value the holder has at that moment rather than the value it had in onCreate.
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
import app.tools.listeners.CpjsRowCheckListener
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.permission.ResultDispatcher
import com.zalbedex.chat.R
import com.zalbedex.chat.databinding.ActivityCpjsBinding
import com.zalbedex.chat.util.AiTextRequester
import listeners.InsetsListener
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

class CpjsActivity : AppCompatActivity() {

    lateinit var binding: ActivityCpjsBinding
    lateinit var aiTextRequester: AiTextRequester
    val disposables = CompositeDisposable()
    val tag = "CpjsActivity"

    /**
     * This is a property initializer because AndroidX accepts registerForActivityResult only
     * before the activity reaches STARTED. Registering later, such as from a click, throws
     * IllegalStateException.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultDispatcher(7, this)::onActivityResult
    )

    /**
     * This is built while the activity is constructed, before onCreate assigns typeListener. Any
     * read of typeListener before that assignment throws UninitializedPropertyAccessException.
     */
    val typeRowListener = CpjsRowCheckListener(this, 0)

    /** The first row's listener, which records the chosen type; the second row's listener puts it back. */
    lateinit var typeListener: RadioGroupListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityCpjsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main),
            InsetsListener(28)
        )
        aiTextRequester = AiTextRequester(this)

        // This runs on every onCreate, so a recreated activity, for example after rotation,
        // requests the ad again.
        ShowAdCommon.showInteractionAd(this, "detailOpenInsert")

        binding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: TitleBar) {
                onBackPressed()
            }
        })

        binding.etIntro.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length over a cap of 50; 12 typed characters show as 12/50,
                // and a null sequence shows 0/50. The watcher only displays the count and does not
                // trim input.
                binding.tvIntroCounter.text = "${s?.length ?: 0}/50"
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // These are the Editable objects, captured before any typing. Typing changes them in
        // place, so the submit listener can read the text as it stands at click time.
        val et1 = binding.etProductName.text
        val et2 = binding.etIntro.text
        // Selected style, updated by the radio group listener and read on submit
        val type = Ref.ObjectRef<String>()
        // This default is used when the user submits without touching either row.
        type.element = "有说服力"
        binding.rgTypeRow1.setOnCheckedChangeListener(
            RadioGroupListener(this, type, 3).also { typeListener = it }
        )

        binding.rgTypeRow2.setOnCheckedChangeListener(
            typeRowListener
        )

        binding.btnSubmit.setOnClickListener(
            AiPromptClickListener(this, et1, et2, type, 0)
        )
    }
}
