/*
 * Base dialog fragment that holds its view binding only between onCreateView and onDestroyView,
 * and calls initView and then initListener once the view exists. On start it widens the dialog
 * window to full width. Both showing and dismissing go through state-loss-tolerant paths, so they
 * do not throw after the host has saved its state.
 */
package com.fentetix.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

abstract class AhfwBaseDialogFragment<VB : ViewBinding>(
    private val vbInflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogFragment() {
    private var _binding: VB? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val mBinding: VB get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = vbInflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initListener()
    }

    override fun onStart() {
        super.onStart()
        try {
            // Set in onStart because the dialog window exists by then; any failure is ignored and
            // the default size is kept.
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } catch (e: Exception) {

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initListener()

    override fun dismiss() {
        // Every dismiss allows state loss, so dismissing after onSaveInstanceState does not throw.
        dismissAllowingStateLoss()
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        // Does nothing when the manager is destroyed or the dialog is already added, so a second
        // show call does not add it twice.
        if (!fragmentManager.isDestroyed && !isAdded) {
            showAllowingStateLoss(fragmentManager, tag) // 安全显示方法，避免状态丢失异常
        }
    }

    /**
     * 安全显示方法，避免Fragment状态丢失异常
     *
     * @param manager FragmentManager
     * @param tag Fragment标签
     */
    open fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        try {
            // Sets DialogFragment's private flags as its own show would; if a field is not found,
            // that step is skipped silently.
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed.set(this, false)
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
        }
        try {
            val shown = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.isAccessible = true
            shown.set(this, true)
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
        }

        val ft = manager.beginTransaction()
        if (!this.isAdded) {
            ft.add(this, tag)
        }
        // Allows the commit after state is saved; in that case the dialog may not be restored when
        // the activity is recreated.
        ft.commitAllowingStateLoss()

    }
}
