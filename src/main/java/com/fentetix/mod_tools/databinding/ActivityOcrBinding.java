/*
 * Gives typed access to the five required views of the activity_ocr layout, whose root is a
 * CoordinatorLayout. The inflate overloads create the tree and hand its root to bind. bind looks
 * up each view by id in a fixed order and stops at the first one that is absent. It turns that id
 * into a resource name for the NullPointerException it throws. On success every field is non-null
 * and points into the same tree that getRoot returns.
 */
package com.fentetix.mod_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentetix.mod_tools.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.hjq.bar.TitleBar;

public final class ActivityOcrBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton click;

  @NonNull
  public final ImageView ivOcrBg;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TitleBar tbHead;

  private ActivityOcrBinding(@NonNull CoordinatorLayout rootView, @NonNull AppCompatButton click,
      @NonNull ImageView ivOcrBg, @NonNull ConstraintLayout main, @NonNull SpinKitView spinKit,
      @NonNull TitleBar tbHead) {
    this.rootView = rootView;
    this.click = click;
    this.ivOcrBg = ivOcrBg;
    this.main = main;
    this.spinKit = spinKit;
    this.tbHead = tbHead;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOcrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, a non-null parent only supplies layout params. Adding the view is
    // left to the line below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ocr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id` so that a missing view can be reported by name.
    int id;
    // Worked example: click is found, then id is set to R.id.iv_ocr_bg and that lookup returns
    // null. The break jumps past the block, and the message names iv_ocr_bg.
    missingId: {
      id = R.id.click;
      AppCompatButton click = ViewBindings.findChildViewById(rootView, id);
      if (click == null) {
        break missingId;
      }

      id = R.id.iv_ocr_bg;
      ImageView ivOcrBg = ViewBindings.findChildViewById(rootView, id);
      if (ivOcrBg == null) {
        break missingId;
      }

      // Here the root is a CoordinatorLayout, so main is a descendant and is found by id like the
      // other views, not taken by casting the root.
      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      // This id is declared in the com.fentetix.common module's resources, not in this module's R,
      // although the view must still sit in this tree.
      id = com.fentetix.common.R.id.tb_head;
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      return new ActivityOcrBinding((CoordinatorLayout) rootView, click, ivOcrBg, main, spinKit,
          tbHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
