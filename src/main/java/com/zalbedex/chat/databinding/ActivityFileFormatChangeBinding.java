/*
 * Binds the activity_file_format_change layout. It exposes a back ImageView, seven further
 * ImageViews, a ScrollView, a top LinearLayout and a title TextView under a LinearLayout root.
 * Both inflate overloads funnel into bind. bind searches for each child id in a fixed order and,
 * when every one is found, passes them all to the private constructor. A missing id stops the
 * search and raises an exception naming that id, so a binding is never built with a null view. The
 * root appears twice, as getRoot's rootView and as the public main field.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;

public final class ActivityFileFormatChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  /**
   * The seven ImageViews from here to ivZword are each found by their own id. Each one is a
   * required child, so leaving any of them out of the layout makes bind throw.
   */
  @NonNull
  public final ImageView ivExceltopdf;

  @NonNull
  public final ImageView ivPpttopdf;

  @NonNull
  public final ImageView ivTxttopdf;

  @NonNull
  public final ImageView ivWtopdf;

  @NonNull
  public final ImageView ivZexcel;

  @NonNull
  public final ImageView ivZppt;

  @NonNull
  public final ImageView ivZword;

  /**
   * Holds the same LinearLayout as rootView; it is filled by a cast in bind, not by an id lookup.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * Only the ScrollView itself is bound; views inside it are reached here only if they are among
   * the other bound ids.
   */
  @NonNull
  public final ScrollView scrollTypeSelection;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView tvTitle;

  private ActivityFileFormatChangeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView ivExceltopdf, @NonNull ImageView ivPpttopdf,
      @NonNull ImageView ivTxttopdf, @NonNull ImageView ivWtopdf, @NonNull ImageView ivZexcel,
      @NonNull ImageView ivZppt, @NonNull ImageView ivZword, @NonNull LinearLayout main,
      @NonNull ScrollView scrollTypeSelection, @NonNull LinearLayout top,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ivExceltopdf = ivExceltopdf;
    this.ivPpttopdf = ivPpttopdf;
    this.ivTxttopdf = ivTxttopdf;
    this.ivWtopdf = ivWtopdf;
    this.ivZexcel = ivZexcel;
    this.ivZppt = ivZppt;
    this.ivZword = ivZword;
    this.main = main;
    this.scrollTypeSelection = scrollTypeSelection;
    this.top = top;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileFormatChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileFormatChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to size the root's layout params here, because the inflater is told not
    // to attach and attaching is left to addView.
    View root = inflater.inflate(R.layout.activity_file_format_change, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileFormatChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each break from this labelled block bypasses the return and reaches the throw, where id
    // still identifies the lookup that came back null.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // The image lookups from here to iv_zword run in declaration order, and the first missing
      // one ends the search before the rest are tried.
      id = R.id.iv_exceltopdf;
      ImageView ivExceltopdf = ViewBindings.findChildViewById(rootView, id);
      if (ivExceltopdf == null) {
        break missingId;
      }

      id = R.id.iv_ppttopdf;
      ImageView ivPpttopdf = ViewBindings.findChildViewById(rootView, id);
      if (ivPpttopdf == null) {
        break missingId;
      }

      id = R.id.iv_txttopdf;
      ImageView ivTxttopdf = ViewBindings.findChildViewById(rootView, id);
      if (ivTxttopdf == null) {
        break missingId;
      }

      id = R.id.iv_wtopdf;
      ImageView ivWtopdf = ViewBindings.findChildViewById(rootView, id);
      if (ivWtopdf == null) {
        break missingId;
      }

      id = R.id.iv_zexcel;
      ImageView ivZexcel = ViewBindings.findChildViewById(rootView, id);
      if (ivZexcel == null) {
        break missingId;
      }

      id = R.id.iv_zppt;
      ImageView ivZppt = ViewBindings.findChildViewById(rootView, id);
      if (ivZppt == null) {
        break missingId;
      }

      id = R.id.iv_zword;
      ImageView ivZword = ViewBindings.findChildViewById(rootView, id);
      if (ivZword == null) {
        break missingId;
      }

      // The root is cast, not looked up, so id is left at R.id.iv_zword. A root that is not a
      // LinearLayout raises ClassCastException here rather than the missing-view error.
      LinearLayout main = (LinearLayout) rootView;

      // Looked up after the root cast, so a missing scroll view is reported only when all eight
      // image views were found.
      id = R.id.scrollTypeSelection;
      ScrollView scrollTypeSelection = ViewBindings.findChildViewById(rootView, id);
      if (scrollTypeSelection == null) {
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

      // Reached only after every lookup succeeds. The cast root fills rootView, and the earlier
      // main cast supplies the same object again.
      return new ActivityFileFormatChangeBinding((LinearLayout) rootView, imgBack, ivExceltopdf,
          ivPpttopdf, ivTxttopdf, ivWtopdf, ivZexcel, ivZppt, ivZword, main, scrollTypeSelection,
          top, tvTitle);
    }
    // Example: if iv_txttopdf is absent, img_back, iv_exceltopdf and iv_ppttopdf are found, id
    // stays at R.id.iv_txttopdf, and the message ends with id/iv_txttopdf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
