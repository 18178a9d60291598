/*
 * Provides the three ImageViews of the layout_photo_arrange_item layout, under a RelativeLayout
 * root, as final fields. Each inflate overload produces the view tree and routes it through bind,
 * which is also the entry point for an already inflated view. bind searches imgDelete, iv_photo
 * and iv_photo_blur in that order and either returns a complete holder or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;

public final class LayoutPhotoArrangeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPhotoBlur;

  private LayoutPhotoArrangeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDelete, @NonNull ImageView ivPhoto, @NonNull ImageView ivPhotoBlur) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.ivPhoto = ivPhoto;
    this.ivPhotoBlur = ivPhotoBlur;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoArrangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoArrangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets parent-appropriate layout params; attaching is
    // done below by hand so the inflater returns the root itself.
    View root = inflater.inflate(R.layout.layout_photo_arrange_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoArrangeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo_blur;
      ImageView ivPhotoBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoBlur == null) {
        break missingId;
      }

      // Needs the root element of the layout to be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new LayoutPhotoArrangeItemBinding((RelativeLayout) rootView, imgDelete, ivPhoto,
          ivPhotoBlur);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
