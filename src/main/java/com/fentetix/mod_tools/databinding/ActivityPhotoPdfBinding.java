/*
 * Binds the twelve required views of the activity_photo_pdf layout to final fields, under a
 * ConstraintLayout root. The inflate overloads create the tree and pass its root to bind. bind is
 * the only path to the private constructor. It looks up each id in the order the fields are
 * declared, stops at the first absent view, and throws a NullPointerException whose message comes
 * from getResourceName for that id. Because every lookup runs before construction, a returned
 * binding never has a null field.
 */
package com.fentetix.mod_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentetix.mod_tools.R;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * An instance holds references only; it does not add listeners or change any view it holds.
 */
public final class ActivityPhotoPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearLayout llAddArea;

  @NonNull
  public final ShapeLinearLayout slNotice;

  @NonNull
  public final ShapeLinearLayout slPickContainer;

  @NonNull
  public final ShapeLinearLayout slThumbContainer;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tvAddText;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTip;

  /**
   * Declared as plain View, so any view type with the v_space id satisfies the lookup; the other
   * fields require their exact type or a subclass.
   */
  @NonNull
  public final View vSpace;

  private ActivityPhotoPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnStart, @NonNull ImageView imgBack, @NonNull ImageView ivThumb,
      @NonNull LinearLayout llAddArea, @NonNull ShapeLinearLayout slNotice,
      @NonNull ShapeLinearLayout slPickContainer, @NonNull ShapeLinearLayout slThumbContainer,
      @NonNull RelativeLayout top, @NonNull TextView tvAddText, @NonNull TextView tvNotice,
      @NonNull TextView tvTip, @NonNull View vSpace) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.imgBack = imgBack;
    this.ivThumb = ivThumb;
    this.llAddArea = llAddArea;
    this.slNotice = slNotice;
    this.slPickContainer = slPickContainer;
    this.slThumbContainer = slThumbContainer;
    this.top = top;
    this.tvAddText = tvAddText;
    this.tvNotice = tvNotice;
    this.tvTip = tvTip;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching gives the root the parent's layout params. The attach
    // step below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_photo_pdf, parent, false);
    if (attachToParent) {
      // The view is added before bind checks it, so a binding failure leaves the view in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPdfBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id` so that a missing view can be reported by name.
    int id;
    // Worked example: if only tv_tip is missing, ten lookups succeed, id is then set to
    // R.id.tv_tip, and the break leads to a message naming tv_tip. v_space is never looked up in
    // that case.
    missingId: {
      id = R.id.btn_start;
      // findChildViewById searches below rootView and not rootView itself. A view given the root's
      // own id would therefore count as missing.
      AppCompatButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ll_add_area;
      LinearLayout llAddArea = ViewBindings.findChildViewById(rootView, id);
      if (llAddArea == null) {
        break missingId;
      }

      id = R.id.sl_notice;
      ShapeLinearLayout slNotice = ViewBindings.findChildViewById(rootView, id);
      if (slNotice == null) {
        break missingId;
      }

      id = R.id.sl_pick_container;
      ShapeLinearLayout slPickContainer = ViewBindings.findChildViewById(rootView, id);
      if (slPickContainer == null) {
        break missingId;
      }

      id = R.id.sl_thumb_container;
      ShapeLinearLayout slThumbContainer = ViewBindings.findChildViewById(rootView, id);
      if (slThumbContainer == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_add_text;
      TextView tvAddText = ViewBindings.findChildViewById(rootView, id);
      if (tvAddText == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // The root cast comes last. A non-ConstraintLayout root fails with ClassCastException only
      // after all twelve lookups have succeeded.
      return new ActivityPhotoPdfBinding((ConstraintLayout) rootView, btnStart, imgBack, ivThumb,
          llAddArea, slNotice, slPickContainer, slThumbContainer, top, tvAddText, tvNotice, tvTip,
          vSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
