/*
 * Holds typed references to the seven required views of the activity_ocr_details layout, under a
 * CoordinatorLayout root. One of them is a RotatingLoadingView from this module's utils package.
 * The constructor is private, so callers get an instance only through inflate or bind, and every
 * instance has passed bind's checks. bind resolves the ids in a fixed order; the first absent one
 * stops the search and is reported by resource name through a NullPointerException. The fields are
 * final and set once, so an instance always refers to one view tree.
 */
package com.fentetix.mod_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentetix.mod_tools.R;
import com.fentetix.mod_tools.utils.RotatingLoadingView;

public final class ActivityOcrDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llAutoLink;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final RotatingLoadingView loadingView;

  @NonNull
  public final TextView textViewAutoLink;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  private ActivityOcrDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivPhoto, @NonNull LinearLayout llAutoLink,
      @NonNull FrameLayout loadingContainer, @NonNull RotatingLoadingView loadingView,
      @NonNull TextView textViewAutoLink, @NonNull TextView tvDescription,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.llAutoLink = llAutoLink;
    this.loadingContainer = loadingContainer;
    this.loadingView = loadingView;
    this.textViewAutoLink = textViewAutoLink;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOcrDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. Attaching is done separately below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ocr_details, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so if bind throws, the half-bound view has already
      // been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrDetailsBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id` so that a missing view can be reported by name.
    int id;
    // Order matters for error reports. If both tv_description and tv_name are absent, the search
    // stops at tv_description, so only that id is named.
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.llAutoLink;
      LinearLayout llAutoLink = ViewBindings.findChildViewById(rootView, id);
      if (llAutoLink == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RotatingLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.textViewAutoLink;
      TextView textViewAutoLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewAutoLink == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only after all seven lookups succeed. A root of another
      // type then throws ClassCastException instead of the missing-view exception.
      return new ActivityOcrDetailsBinding((CoordinatorLayout) rootView, ivPhoto, llAutoLink,
          loadingContainer, loadingView, textViewAutoLink, tvDescription, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
