/*
 * A screen that inflates its binding and draws edge to edge, padding the root view by the system
 * bar insets. It creates an AiTextRequester bound to this activity and hands the request button an
 * AiSendClickListener with mode 0. Subscriptions collected in disposables are disposed when the
 * screen is destroyed.
 */
package com.zalbedex.chat.ui

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.zalbedex.chat.databinding.ActivityAichatResBinding
import com.zalbedex.chat.util.AiTextRequester
import io.reactivex.disposables.CompositeDisposable

class AIChatResActivity : AppCompatActivity() {
    lateinit var binding: ActivityAichatResBinding
    lateinit var aiTextRequester: AiTextRequester

    /**
     * Cleared in onDestroy, which disposes every subscription added so far and leaves the
     * container usable.
     */
    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityAichatResBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // The insets are returned unconsumed, so child views still receive them after the root
            // has been padded.
            insets
        }
        aiTextRequester = AiTextRequester(this)
        binding.btnRequest.setOnClickListener(AiSendClickListener(this, DEFAULT_MODE))
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object{

        const val DEFAULT_MODE = 0

    }
}
