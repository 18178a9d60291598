/*
 * Gives every tab in the main fragment's tab layout a start and end margin of 8. It only changes
 * tab views that already exist when run() executes, so it has an effect only after the tabs are
 * created.
 */
package com.zalbedex.chat.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.zalbedex.chat.databinding.FragmentMain2Binding;

public final class TabLayoutMarginRunnable implements Runnable {
    public final MainFragment fragment;

    public TabLayoutMarginRunnable(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void run() {
        MainFragment fragment = this.fragment;
        // The cast assumes the fragment's binding is a FragmentMain2Binding and throws if it is
        // not.
        ViewGroup viewGroup = ((FragmentMain2Binding) fragment.getMBinding()).tabLayout;
        // The first child of the tab layout holds the individual tab views.
        View childAt = viewGroup.getChildAt(0);
        ViewGroup tabStrip = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
        // If the first child is missing or is not a ViewGroup, nothing is changed.
        if (tabStrip != null) {
            int childCount = tabStrip.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View tabView = tabStrip.getChildAt(i);
                ViewGroup.LayoutParams layoutParams = tabView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                if (marginLayoutParams != null) {
                    // setMarginStart and setMarginEnd take pixels, so the gap is 8 px on every
                    // screen density, not 8 dp.
                    marginLayoutParams.setMarginStart(8);
                    marginLayoutParams.setMarginEnd(8);
                    // Setting the params again makes the view request a new layout, so the changed
                    // margins take effect.
                    tabView.setLayoutParams(marginLayoutParams);
                }
            }
        }
    }
}
