/*
 * Binds the web-browser layout to its web container FrameLayout, close ImageView and title
 * TextView. inflate always inflates without attaching, optionally adds the root to parent, then
 * calls bind. bind resolves the three IDs in order and either returns a binding whose getRoot is
 * the LinearLayout root, or throws a NullPointerException naming the first missing ID.
 */
package com.fentetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentetix.common.R;

/**
 * View binding for layout ui_activity_web_brower, written by hand in the form of the generated ViewBinding
 * classes beside it (the build has no view-binding generator). It holds only the views the code
 * uses; each is required, and the root must be a LinearLayout.
 */
public final class UiActivityWebBrowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flWebContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  private UiActivityWebBrowerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flWebContainer, @NonNull ImageView ivClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flWebContainer = flWebContainer;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActivityWebBrowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiActivityWebBrowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_activity_web_brower, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if bind then throws, the root stays added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiActivityWebBrowerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, a layout with tv_title but no iv_close stops at the second lookup and reports
      // iv_close; tv_title is never looked up.
      id = R.id.fl_web_container;
      FrameLayout flWebContainer = ViewBindings.findChildViewById(rootView, id);
      if (flWebContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UiActivityWebBrowerBinding((LinearLayout) rootView, flWebContainer, ivClose,
          tvTitle);
    }
    // getResourceName gives the package:type/entry form of the ID, and throws
    // Resources.NotFoundException for an ID the resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
