/*
 * Binds the activity_ai_voice_chat layout, exposing eleven child views and the ConstraintLayout
 * root as typed fields. inflate creates the view tree and hands the root to bind, which looks up
 * each child by id in declaration order and constructs the binding only after all eleven are
 * found. If any lookup returns null, bind stops at that child and throws a NullPointerException
 * naming its resource, so a built instance has no null fields. Callers read the fields directly;
 * the class holds no other state.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;
import com.zalbedex.combase.widgets.TitleView;

public final class ActivityAiVoiceChatBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the ConstraintLayout type rather than
   * a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPressArea;

  @NonNull
  public final ImageView ivPerson;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final ImageView ivSpeakerBg;

  @NonNull
  public final ImageView ivSubtitles;

  @NonNull
  public final ImageView ivSubtitlesBg;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ImageView ivUpBg;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvType;

  /**
   * Private so that instances come only from bind, which ensures all twelve arguments are
   * non-null.
   */
  private ActivityAiVoiceChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPressArea, @NonNull ImageView ivPerson, @NonNull ImageView ivSpeaker,
      @NonNull ImageView ivSpeakerBg, @NonNull ImageView ivSubtitles,
      @NonNull ImageView ivSubtitlesBg, @NonNull ImageView ivType, @NonNull ImageView ivUpBg,
      @NonNull RecyclerView rv, @NonNull TitleView titleView, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.flPressArea = flPressArea;
    this.ivPerson = ivPerson;
    this.ivSpeaker = ivSpeaker;
    this.ivSpeakerBg = ivSpeakerBg;
    this.ivSubtitles = ivSubtitles;
    this.ivSubtitlesBg = ivSubtitlesBg;
    this.ivType = ivType;
    this.ivUpBg = ivUpBg;
    this.rv = rv;
    this.titleView = titleView;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiVoiceChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiVoiceChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent only provides layout params; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ai_voice_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiVoiceChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so when a break leaves this block it names the child that
    // was not found, and the lookups after it are skipped.
    missingId: {
      id = R.id.fl_press_area;
      FrameLayout flPressArea = ViewBindings.findChildViewById(rootView, id);
      if (flPressArea == null) {
        break missingId;
      }

      id = R.id.iv_person;
      ImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
        break missingId;
      }

      id = R.id.iv_speaker;
      ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.iv_speaker_bg;
      ImageView ivSpeakerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakerBg == null) {
        break missingId;
      }

      id = R.id.iv_subtitles;
      ImageView ivSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitles == null) {
        break missingId;
      }

      id = R.id.iv_subtitles_bg;
      ImageView ivSubtitlesBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitlesBg == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.iv_up_bg;
      ImageView ivUpBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUpBg == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor means all eleven children were found.
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException instead of the missing-view error.
      return new ActivityAiVoiceChatBinding((ConstraintLayout) rootView, flPressArea, ivPerson,
          ivSpeaker, ivSpeakerBg, ivSubtitles, ivSubtitlesBg, ivType, ivUpBg, rv, titleView,
          tvType);
    }
    // Converts the failing id into its full resource name, so a layout lacking iv_type reports
    // that entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
