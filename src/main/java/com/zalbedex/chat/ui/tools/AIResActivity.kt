/*
 * Shows one AI-generated text, passed in through the intent extra "ai_response", in an editable
 * field with a fixed notice appended. It also wires a copy button and a back action on the title
 * bar. The other tool screens in this package start it once their result launcher receives a
 * non-null message.
 */
package com.zalbedex.chat.ui.tools

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.ClickDispatcher
import com.fentetix.common.ad.common.ShowAdCommon
import com.zalbedex.chat.R
import com.zalbedex.chat.databinding.ActivityAiResBinding
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class AIResActivity : AppCompatActivity() {
    companion object {
        const val REQUEST_FLAG = 0
    }

    lateinit var binding: ActivityAiResBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityAiResBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The root view is padded by the system bar insets so that content laid out edge to edge
        // does not sit under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val result = intent.getStringExtra("ai_response")
        result?.let {
            // A missing extra leaves the field as the layout defines it. Otherwise a reply such as
            // "abc" becomes "abc", then three line breaks, then the bracketed note saying the
            // content was generated by AI.
            binding.etRes.setText(it + "\n\n\n【以上内容由AI生成】")
        }

        binding.btnCopy.setOnClickListener(ClickDispatcher(14, this))
        binding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                onBackPressed()
            }
        })
        ShowAdCommon.showInteractionAd(this, "detailOpenInsert")
    }
}
