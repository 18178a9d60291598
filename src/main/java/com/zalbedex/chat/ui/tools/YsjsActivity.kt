/*
 * Sets up the screen entirely in onCreate. It inflates the view binding and pads the root view by
 * the system-bar insets. It creates an AiTextRequester tied to this activity and asks ShowAdCommon
 * for an interaction ad under the key "detailOpenInsert". The title bar's left item goes back, and
 * submit-button clicks go to a ClickDispatcher built with 18 and this activity.
 */
package com.zalbedex.chat.ui.tools

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.ClickDispatcher
import com.fentetix.common.ad.common.ShowAdCommon
import com.zalbedex.chat.R
import com.zalbedex.chat.databinding.ActivityYsjsBinding
import com.zalbedex.chat.util.AiTextRequester
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import io.reactivex.disposables.CompositeDisposable

class YsjsActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    lateinit var binding: ActivityYsjsBinding
    val tag = "YsjsActivity"
    val disposables = CompositeDisposable()
    lateinit var aiRequester: AiTextRequester
    /**
     * Registered in a field initializer, which runs before the activity is started, as the
     * Activity Result API requires; the callback ignores any result.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drawing behind the system bars is what makes the inset padding below necessary.
        enableEdgeToEdge()

        binding = ActivityYsjsBinding.inflate(layoutInflater).also { setContentView(it.root) }
        // Runs after setContentView so that R.id.root resolves in the inflated layout; returning
        // the insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // 大模型请求
        aiRequester = AiTextRequester(this)

        // show ad
        ShowAdCommon.showInteractionAd(this@YsjsActivity, "detailOpenInsert")

        // title bar left item click
        binding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                onBackPressed()
            }
        })

        // submit by btn
        binding.btnSubmit.setOnClickListener(ClickDispatcher(18, this))
    }
}
