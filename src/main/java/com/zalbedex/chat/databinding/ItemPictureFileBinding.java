/*
 * Binds the item_picture_file layout: a ConstraintLayout root with a thumbnail image and two text
 * views. Inflating through inflate, or wrapping an existing view through bind, gives an object
 * whose fields point at those children. bind checks each child in turn and throws a
 * NullPointerException with the resource name of the first one missing.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;

public final class ItemPictureFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPictureThumb;

  @NonNull
  public final TextView tvPictureDate;

  @NonNull
  public final TextView tvPictureName;

  private ItemPictureFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPictureThumb, @NonNull TextView tvPictureDate,
      @NonNull TextView tvPictureName) {
    this.rootView = rootView;
    this.ivPictureThumb = ivPictureThumb;
    this.tvPictureDate = tvPictureDate;
    this.tvPictureName = tvPictureName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only derives layout params from parent; the optional
    // addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_picture_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureFileBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // Three lookups in the order ivPictureThumb, tvPictureDate, tvPictureName, with id written
    // before each. If tvPictureName alone is missing, id is R.id.tvPictureName when the break
    // fires.
    missingId: {
      id = R.id.ivPictureThumb;
      ImageView ivPictureThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivPictureThumb == null) {
        break missingId;
      }

      id = R.id.tvPictureDate;
      TextView tvPictureDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureDate == null) {
        break missingId;
      }

      id = R.id.tvPictureName;
      TextView tvPictureName = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureName == null) {
        break missingId;
      }

      // All three children found. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemPictureFileBinding((ConstraintLayout) rootView, ivPictureThumb, tvPictureDate,
          tvPictureName);
    }
    // The id left by the failed step becomes a resource name in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
