/*
 * Gives typed access to the views of the activity_audio_extract layout. Both inflate overloads
 * build the view tree and hand its root to bind. bind looks up each of the seven required children
 * by id, in a fixed order, and passes them to the private constructor, which stores them in public
 * final fields. The constructor is called only from bind, so any instance it returns holds all
 * seven views. If a view is absent, bind throws instead of returning.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;

public final class ActivityAudioExtractBinding implements ViewBinding {
  /**
   * Same object bind received; bind casts it to LinearLayout, so a layout with another root type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExtract;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final ImageView ivAddVideo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoView vvPreview;

  private ActivityAudioExtractBinding(@NonNull LinearLayout rootView, @NonNull Button btnExtract,
      @NonNull FrameLayout flVideoContainer, @NonNull ImageView ivAddVideo,
      @NonNull ImageView ivBack, @NonNull ImageView ivPlay, @NonNull TextView tvTitle,
      @NonNull VideoView vvPreview) {
    this.rootView = rootView;
    this.btnExtract = btnExtract;
    this.flVideoContainer = flVideoContainer;
    this.ivAddVideo = ivAddVideo;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.tvTitle = tvTitle;
    this.vvPreview = vvPreview;
  }

  /**
   * Covariant return type, so callers get a LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no parent to build layout
   * params from.
   */
  @NonNull
  public static ActivityAudioExtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies layout params, and addView
    // does the attaching. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_audio_extract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioExtractBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if ivBack and tvTitle are both missing, the exception names
      // ivBack.
      id = R.id.btnExtract;
      Button btnExtract = ViewBindings.findChildViewById(rootView, id);
      if (btnExtract == null) {
        break missingId;
      }

      id = R.id.flVideoContainer;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.ivAddVideo;
      ImageView ivAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivAddVideo == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vvPreview;
      VideoView vvPreview = ViewBindings.findChildViewById(rootView, id);
      if (vvPreview == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views.
      return new ActivityAudioExtractBinding((LinearLayout) rootView, btnExtract, flVideoContainer,
          ivAddVideo, ivBack, ivPlay, tvTitle, vvPreview);
    }
    // getResourceName gives the full name, for example "com.zalbedex.chat:id/ivPlay", so the message
    // names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
