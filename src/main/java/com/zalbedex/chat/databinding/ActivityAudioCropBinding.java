/*
 * Binds the activity_audio_crop layout, whose root is a LinearLayout, to twelve typed child views
 * including an AudioWaveformView. inflate builds the tree and passes the root to bind, which looks
 * up each child by id in declaration order and builds the binding only once all are found. If any
 * lookup returns null, bind skips the rest and throws a NullPointerException naming that child's
 * resource, so a built instance never holds a null field. getRoot returns the root typed as
 * LinearLayout, matching the cast in bind.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;
import com.zalbedex.chat.util.AudioWaveformView;

public final class ActivityAudioCropBinding implements ViewBinding {
  /**
   * The only private field; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExport;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  /**
   * A LinearLayout child found by id, separate from the root LinearLayout.
   */
  @NonNull
  public final LinearLayout linePlay;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvSeekBarTime;

  @NonNull
  public final TextView tvSelectedTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Typed as AudioWaveformView, so the waveform_view element must be that class or a subclass, or
   * the lookup's cast fails.
   */
  @NonNull
  public final AudioWaveformView waveformView;

  /**
   * Private so that only bind creates instances, after it has checked every argument.
   */
  private ActivityAudioCropBinding(@NonNull LinearLayout rootView, @NonNull Button btnExport,
      @NonNull ImageView ivBack, @NonNull ImageView ivPause, @NonNull ImageView ivPlay,
      @NonNull LinearLayout linePlay, @NonNull SeekBar seekBar, @NonNull TextView tvEndTime,
      @NonNull TextView tvFileName, @NonNull TextView tvSeekBarTime,
      @NonNull TextView tvSelectedTime, @NonNull TextView tvStartTime,
      @NonNull AudioWaveformView waveformView) {
    this.rootView = rootView;
    this.btnExport = btnExport;
    this.ivBack = ivBack;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.linePlay = linePlay;
    this.seekBar = seekBar;
    this.tvEndTime = tvEndTime;
    this.tvFileName = tvFileName;
    this.tvSeekBarTime = tvSeekBarTime;
    this.tvSelectedTime = tvSelectedTime;
    this.tvStartTime = tvStartTime;
    this.waveformView = waveformView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioCropBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and attaching is done by addView below; attachToParent true with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.activity_audio_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioCropBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is set before its lookup, so on a break id names the first missing child, in the
    // order btn_export through waveform_view.
    missingId: {
      id = R.id.btn_export;
      Button btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.line_play;
      LinearLayout linePlay = ViewBindings.findChildViewById(rootView, id);
      if (linePlay == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_seek_bar_time;
      TextView tvSeekBarTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarTime == null) {
        break missingId;
      }

      id = R.id.tv_selected_time;
      TextView tvSelectedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.waveform_view;
      AudioWaveformView waveformView = ViewBindings.findChildViewById(rootView, id);
      if (waveformView == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout; another type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityAudioCropBinding((LinearLayout) rootView, btnExport, ivBack, ivPause,
          ivPlay, linePlay, seekBar, tvEndTime, tvFileName, tvSeekBarTime, tvSelectedTime,
          tvStartTime, waveformView);
    }
    // Resource name of the missing id for the message, so a layout without seek_bar reports that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
