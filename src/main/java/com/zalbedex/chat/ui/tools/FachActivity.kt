/*
 * Builds a form screen with two text fields, two rows of radio buttons and a submit button, wired
 * in onCreate after the binding is inflated, insets are applied and an ad is requested. One
 * mutable type holder, preset to a default, is given to the first row's listener and to the submit
 * listener. The second row uses typeRowListener, and the value in the holder at click time is what
 * the request carries.
 */
package com.zalbedex.chat.ui.tools

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.tools.listeners.AiPromptClickListener
import app.tools.listeners.RadioGroupListener
import app.tools.listeners.FachTypeCheckListener
import listeners.InsetsListener
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.permission.ResultDispatcher
import com.zalbedex.chat.R
import com.zalbedex.chat.databinding.ActivityFachBinding
import com.zalbedex.chat.util.AiTextRequester
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref

class FachActivity : AppCompatActivity() {

    lateinit var binding: ActivityFachBinding
    lateinit var aiTextRequester: AiTextRequester
    val disposables = CompositeDisposable()
    val tag = "FachActivity"

    /**
     * Registration has to happen before the activity is started, so it sits in a property
     * initializer.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultDispatcher(10, this)::onActivityResult
    )

    /**
     * This is created during construction, before onCreate assigns typeListener. Reading
     * typeListener earlier than that assignment throws UninitializedPropertyAccessException.
     */
    val typeRowListener = FachTypeCheckListener(this, 0)

    /** The first row's listener, which records the chosen type; the second row's listener puts it back. */
    lateinit var typeListener: RadioGroupListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityFachBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.main),
            InsetsListener(1)
        )
        aiTextRequester = AiTextRequester(this)

        // This is requested again on every onCreate, including after recreation.
        ShowAdCommon.showInteractionAd(this, "detailOpenInsert")

        binding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: TitleBar) {
                onBackPressed()
            }
        })

        // These are the fields' Editable objects, which typing changes in place, so the submit
        // listener sees the text as of the click.
        val title = binding.etTitle.text
        val wordNum = binding.etWordNum.text

        // Selected type, updated by the radio group listeners and read on submit
        val type = Ref.ObjectRef<String>()
        // This default is used if neither row is touched.
        type.element = "方案策划"
        binding.rgTypeRow1.setOnCheckedChangeListener(
            RadioGroupListener(this, type, 6).also { typeListener = it }
        )

        binding.rgTypeRow2.setOnCheckedChangeListener(
            typeRowListener
        )

        binding.btnSubmit.setOnClickListener(
            AiPromptClickListener(this, title, wordNum, type, 2)
        )

    }

}
