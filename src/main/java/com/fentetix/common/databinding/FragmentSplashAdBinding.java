/*
 * Builds the binding for fragment_splash_ad from an inflated or a caller-supplied root: inflate
 * only creates the view tree and bind does the checking. bind looks up five views in field order
 * and returns an instance only when all are found. Otherwise it throws NullPointerException with
 * the resource name of the first missing id, so no field is ever null.
 */
package com.fentetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentetix.common.R;

/**
 * View binding for layout fragment_splash_ad, written by hand in the form of the generated ViewBinding
 * classes beside it (the build has no view-binding generator). It holds only the views the code
 * uses; each is required, and the root must be a FrameLayout.
 */
public final class FragmentSplashAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adFlFirst;

  @NonNull
  public final FrameLayout adFlSecond;

  /**
   * Typed as plain View, so a widget of any class with id loading satisfies the lookup.
   */
  @NonNull
  public final View loading;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentSplashAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adFlFirst,
      @NonNull FrameLayout adFlSecond, @NonNull View loading, @NonNull TextView loadingText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.adFlFirst = adFlFirst;
    this.adFlSecond = adFlSecond;
    this.loading = loading;
    this.loadingText = loadingText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, not parent; the manual
    // addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_splash_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashAdBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives all five lookups one exit; id is updated before each lookup, so
    // after a break it still identifies the view that was absent.
    missingId: {
      id = R.id.ad_fl_first;
      FrameLayout adFlFirst = ViewBindings.findChildViewById(rootView, id);
      if (adFlFirst == null) {
        break missingId;
      }

      id = R.id.ad_fl_second;
      FrameLayout adFlSecond = ViewBindings.findChildViewById(rootView, id);
      if (adFlSecond == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_text;
      // The generic result is cast at this assignment, so a view found under loading_text that is
      // not a TextView fails with ClassCastException instead of the missing-view message.
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentSplashAdBinding((FrameLayout) rootView, adFlFirst, adFlSecond, loading,
          loadingText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
