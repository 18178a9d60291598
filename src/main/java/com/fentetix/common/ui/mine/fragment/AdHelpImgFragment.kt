/*
 * Shows one drawable in a fragment. The resource id is stored in the arguments bundle, read back
 * in onCreateView and set on the ImageView of the inflated layout.
 */
package com.fentetix.common.ui.mine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.fentetix.common.R

class AdHelpImgFragment() : Fragment() {
    /** The image goes into the arguments, so a fragment the system recreates keeps it. */
    constructor(imageResId: Int) : this() {
        arguments = Bundle().apply { putInt("imageResId", imageResId) }
    }

    /**
     * This reads the arguments on every access. A fragment built with the empty constructor and
     * given no arguments makes requireArguments throw.
     */
    private val imageResId: Int get() = requireArguments().getInt("imageResId")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.ui_fragment_ad_help_img, container, false)
        val imageView = view.findViewById<ImageView>(R.id.ad_help_img)
        imageView.setImageResource(imageResId)
        return view
    }
}
