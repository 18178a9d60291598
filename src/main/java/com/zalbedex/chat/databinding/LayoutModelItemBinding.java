/*
 * Wraps the layout_model_item layout, whose root is a LinearLayout, exposing its ImageView and
 * RelativeLayout children as final fields. inflate creates the view tree and delegates to bind,
 * and bind can also be called on a view inflated elsewhere. bind checks imgType before rl_select
 * and constructs the holder only when both are found, throwing a NullPointerException with the
 * first missing resource name otherwise.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;

public final class LayoutModelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final RelativeLayout rlSelect;

  private LayoutModelItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgType,
      @NonNull RelativeLayout rlSelect) {
    this.rootView = rootView;
    this.imgType = imgType;
    this.rlSelect = rlSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root keeps no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_model_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModelItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgType;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      // Reached only once imgType was found; if rl_select is then missing, the exception message
      // names rl_select.
      id = R.id.rl_select;
      RelativeLayout rlSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlSelect == null) {
        break missingId;
      }

      return new LayoutModelItemBinding((LinearLayout) rootView, imgType, rlSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
