/*
 * Binds the activity_custom_watermark layout, whose root is a LinearLayout, to typed fields for a
 * container frame, two images, a rounded preview image, an inner LinearLayout, a top
 * RelativeLayout and a shaped text view. The inflate overloads create the tree and delegate to
 * bind. bind checks all seven children in a fixed order and throws with the resource name of the
 * first one missing.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;
import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityCustomWatermarkBinding implements ViewBinding {
  /**
   * No public field repeats the root, so getRoot is the only accessor for it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RoundedImageView ivPreview;

  @NonNull
  public final LinearLayout llAddWatermark;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final ShapeTextView tvSave;

  private ActivityCustomWatermarkBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView imgAdd, @NonNull ImageView imgBack,
      @NonNull RoundedImageView ivPreview, @NonNull LinearLayout llAddWatermark,
      @NonNull RelativeLayout top, @NonNull ShapeTextView tvSave) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.imgAdd = imgAdd;
    this.imgBack = imgBack;
    this.ivPreview = ivPreview;
    this.llAddWatermark = llAddWatermark;
    this.top = top;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView, so pass a parent whenever
   * attaching.
   */
  @NonNull
  public static ActivityCustomWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens below so that root stays the
    // layout's own top view.
    View root = inflater.inflate(R.layout.activity_custom_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The LinearLayout cast happens only when the result is built, so a missing child is reported
   * before a wrongly typed root is detected.
   */
  @NonNull
  public static ActivityCustomWatermarkBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup records its id first; a null result jumps past the return with id still
      // holding that value.
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.imgAdd;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      RoundedImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.llAddWatermark;
      LinearLayout llAddWatermark = ViewBindings.findChildViewById(rootView, id);
      if (llAddWatermark == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tvSave;
      ShapeTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reaching this point means all seven lookups returned views, so no constructor argument is
      // null.
      return new ActivityCustomWatermarkBinding((LinearLayout) rootView, flContainer, imgAdd,
          imgBack, ivPreview, llAddWatermark, top, tvSave);
    }
    // Example: without imgBack the loop of checks stops at the third lookup, and the message ends
    // with the resource name of R.id.imgBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
