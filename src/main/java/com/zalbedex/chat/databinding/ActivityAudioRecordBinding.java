/*
 * Gives typed access to the views of the activity_audio_record layout, whose root is a
 * ConstraintLayout. The inflate overloads create the view tree and pass its root to bind. bind
 * looks up the twelve required children by id one after another and, only if every one is present,
 * passes them to the private constructor that fills the public final fields. bind is the only path
 * that calls the constructor, so every binding it returns holds non-null views. A missing view
 * makes bind throw NullPointerException naming the first id not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;
import com.hjq.bar.TitleBar;

public final class ActivityAudioRecordBinding implements ViewBinding {
  /**
   * Same object passed to bind, cast there to ConstraintLayout; a root of another type makes bind
   * throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCopy;

  @NonNull
  public final LinearLayout btnFinish;

  @NonNull
  public final LinearLayout btnPause;

  @NonNull
  public final LinearLayout btnStart;

  @NonNull
  public final ImageView ivPauseIcon;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final ScrollView svTranscription;

  @NonNull
  public final TitleBar tbHead;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPauseText;

  @NonNull
  public final TextView tvRecordingHint;

  @NonNull
  public final TextView tvTranscription;

  private ActivityAudioRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCopy, @NonNull LinearLayout btnFinish,
      @NonNull LinearLayout btnPause, @NonNull LinearLayout btnStart,
      @NonNull ImageView ivPauseIcon, @NonNull LinearLayout llActions,
      @NonNull ScrollView svTranscription, @NonNull TitleBar tbHead, @NonNull TextView tvDuration,
      @NonNull TextView tvPauseText, @NonNull TextView tvRecordingHint,
      @NonNull TextView tvTranscription) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnFinish = btnFinish;
    this.btnPause = btnPause;
    this.btnStart = btnStart;
    this.ivPauseIcon = ivPauseIcon;
    this.llActions = llActions;
    this.svTranscription = svTranscription;
    this.tbHead = tbHead;
    this.tvDuration = tvDuration;
    this.tvPauseText = tvPauseText;
    this.tvRecordingHint = tvRecordingHint;
    this.tvTranscription = tvTranscription;
  }

  /**
   * Covariant return type: callers receive the ConstraintLayout directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static ActivityAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: the parent, when given, only provides layout params, and
    // attaching is left to addView below. Passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each check assigns id before the lookup, so on a break id names the view just tried.
      // Example: if btnPause and tvDuration are both absent, the break happens at btnPause and the
      // message names it.
      id = R.id.btnCopy;
      LinearLayout btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      LinearLayout btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnPause;
      LinearLayout btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnStart;
      LinearLayout btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ivPauseIcon;
      ImageView ivPauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPauseIcon == null) {
        break missingId;
      }

      id = R.id.llActions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.svTranscription;
      ScrollView svTranscription = ViewBindings.findChildViewById(rootView, id);
      if (svTranscription == null) {
        break missingId;
      }

      id = R.id.tbHead;
      // The lookup is generic and casts to the assigned type. A view with this id that is not a
      // TitleBar therefore throws ClassCastException here instead of being reported as missing.
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvPauseText;
      TextView tvPauseText = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseText == null) {
        break missingId;
      }

      id = R.id.tvRecordingHint;
      TextView tvRecordingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingHint == null) {
        break missingId;
      }

      id = R.id.tvTranscription;
      // Last of the twelve checks; a missing tvTranscription is only reported when the eleven
      // before it were all found.
      TextView tvTranscription = ViewBindings.findChildViewById(rootView, id);
      if (tvTranscription == null) {
        break missingId;
      }

      // Argument order must match the constructor's. Four parameters are LinearLayout and four are
      // TextView, so swapping two of the same type would still compile but bind the wrong views.
      return new ActivityAudioRecordBinding((ConstraintLayout) rootView, btnCopy, btnFinish,
          btnPause, btnStart, ivPauseIcon, llActions, svTranscription, tbHead, tvDuration,
          tvPauseText, tvRecordingHint, tvTranscription);
    }
    // The message carries the full resource name, for example "com.zalbedex.chat:id/tvDuration", of
    // the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
