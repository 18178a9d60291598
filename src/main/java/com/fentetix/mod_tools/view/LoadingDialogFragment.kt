/*
 * Shows a spinning-logo loading dialog as a tagged DialogFragment. show adds at most one per
 * activity under TAG, onCreateView picks the AI or plain layout from the "ai" argument and starts
 * the spin, and onDestroyView stops it. The argument travels in the fragment's Bundle, so a
 * recreated fragment keeps its layout choice.
 */
package com.fentetix.mod_tools.view

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.fentetix.mod_tools.databinding.DialogAiLoadingBinding
import com.fentetix.mod_tools.databinding.DialogLoadingBinding

/**
 * Loading dialog: a non-cancelable DialogFragment whose logo (dialog_ai_loading or dialog_loading)
 * spins until dismiss(activity) removes it.
 */
class LoadingDialogFragment : DialogFragment() {

    private var logoAnimator: ObjectAnimator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set here so back presses and outside touches do not close the dialog.
        isCancelable = false
        val ai = arguments?.getBoolean(KEY_AI) ?: false
        val logo = if (ai) DialogAiLoadingBinding.inflate(inflater, container, false).also { root = it.root }.ivLogo
        else DialogLoadingBinding.inflate(inflater, container, false).also { root = it.root }.ivLogo
        // One full turn per 1000 ms at constant speed, repeated until cancelled.
        logoAnimator = ObjectAnimator.ofFloat(logo, "rotation", 0f, 360f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
        return root!!
    }

    private var root: View? = null

    override fun onDestroyView() {
        // An INFINITE animator would keep running after the view is gone, so it is cancelled
        // together with the view.
        logoAnimator?.cancel()
        logoAnimator = null
        root = null
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "LoadingDialogFragment"
        private const val KEY_AI = "ai"

        fun showAILoading(activity: AppCompatActivity) = show(activity, true)

        fun showLoading(activity: AppCompatActivity) = show(activity, false)

        private fun show(activity: AppCompatActivity, ai: Boolean) {
            val fm = activity.supportFragmentManager
            // One loading dialog per activity; a saved state cannot take a new fragment.
            if (fm.findFragmentByTag(TAG) != null || fm.isStateSaved) return
            LoadingDialogFragment().apply {
                arguments = Bundle().apply { putBoolean(KEY_AI, ai) }
            }.show(fm, TAG)
        }

        /**
         * dismissAllowingStateLoss also works after state is saved; with no dialog showing,
         * nothing happens.
         */
        fun dismiss(activity: AppCompatActivity) {
            (activity.supportFragmentManager.findFragmentByTag(TAG) as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }
}
