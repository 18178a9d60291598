/*
 * Binds ui_activity_ad_help_step2 by resolving a TabLayout, a TitleBar and a ViewPager2 below the
 * root, in that order, and storing them in final fields for callers to read directly. Both inflate
 * overloads delegate to bind. bind builds an instance only when all three views exist and
 * otherwise throws NullPointerException naming the first id missing.
 */
package com.fentetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fentetix.common.R;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;

/**
 * View binding for layout ui_activity_ad_help_step2, written by hand in the form of the generated ViewBinding
 * classes beside it (the build has no view-binding generator). It holds only the views the code
 * uses; each is required, and the root must be a LinearLayout.
 */
public final class UiActivityAdHelpStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar tbHead;

  @NonNull
  public final ViewPager2 viewPager;

  private UiActivityAdHelpStep2Binding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull TitleBar tbHead, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tbHead = tbHead;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActivityAdHelpStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiActivityAdHelpStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag makes the inflater return the layout root itself; the caller's flag is
    // honoured afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_activity_ad_help_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiActivityAdHelpStep2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabLayout;
      // The result is cast at this assignment, so a view with id tabLayout that is not a TabLayout
      // fails with ClassCastException rather than the missing-view message.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tb_head;
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast to LinearLayout applies to the root
      // the caller passed, not to any looked-up view.
      return new UiActivityAdHelpStep2Binding((LinearLayout) rootView, tabLayout, tbHead,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
