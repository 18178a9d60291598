/*
 * Binds the activity_file_convert_result layout, giving typed access to a back ImageView, a title
 * TextView, a top LinearLayout, a FrameLayout container and a bottom LinearLayout holding reselect
 * and save ImageViews. inflate passes the inflated root to bind. bind finds each child by id in
 * turn and throws on the first one absent. The root LinearLayout is exposed both through getRoot
 * and as the public main field.
 */
package com.zalbedex.chat.databinding;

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

import com.zalbedex.chat.R;

public final class ActivityFileConvertResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnReselect;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutBottomButtons;

  /**
   * The same object as the root, set by cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * Bound as a plain FrameLayout, so any content shown inside it has to be added at run time by
   * whoever holds the binding.
   */
  @NonNull
  public final FrameLayout officeViewerContainer;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView tvTitle;

  private ActivityFileConvertResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnReselect, @NonNull ImageView btnSave, @NonNull ImageView imgBack,
      @NonNull LinearLayout layoutBottomButtons, @NonNull LinearLayout main,
      @NonNull FrameLayout officeViewerContainer, @NonNull LinearLayout top,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReselect = btnReselect;
    this.btnSave = btnSave;
    this.imgBack = imgBack;
    this.layoutBottomButtons = layoutBottomButtons;
    this.main = main;
    this.officeViewerContainer = officeViewerContainer;
    this.top = top;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileConvertResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileConvertResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for its layout params but never attached by the inflater
    // itself, which keeps attaching to the single addView call.
    View root = inflater.inflate(R.layout.activity_file_convert_result, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and parent null this call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileConvertResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A null result from any lookup breaks out here, and control goes straight to the throw with
    // id set to that lookup.
    missingId: {
      id = R.id.btn_reselect;
      ImageView btnReselect = ViewBindings.findChildViewById(rootView, id);
      if (btnReselect == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_bottom_buttons;
      LinearLayout layoutBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomButtons == null) {
        break missingId;
      }

      // No lookup happens for main, so id still holds R.id.layout_bottom_buttons. A
      // ClassCastException here means the root is not a LinearLayout, not that a view is missing.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.officeViewerContainer;
      FrameLayout officeViewerContainer = ViewBindings.findChildViewById(rootView, id);
      if (officeViewerContainer == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all seven lookups succeed. The root is passed both as rootView and,
      // through main, as the same view again.
      return new ActivityFileConvertResultBinding((LinearLayout) rootView, btnReselect, btnSave,
          imgBack, layoutBottomButtons, main, officeViewerContainer, top, tvTitle);
    }
    // Example: if officeViewerContainer is absent, the four earlier lookups succeed, main is cast,
    // id is R.id.officeViewerContainer, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
