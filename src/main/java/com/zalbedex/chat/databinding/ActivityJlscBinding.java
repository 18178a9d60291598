/*
 * Binds the activity_jlsc layout to typed fields. inflate creates the view tree and passes its
 * root to bind. bind finds nine required descendants by id, takes main from the root itself, and
 * builds the instance through the private constructor. Callers use the public final fields to
 * reach the three EditText inputs, the experience counter, the title bar and the submit button. If
 * any id is missing, bind throws instead of returning a binding with a null field.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;
import com.hjq.bar.TitleBar;

public final class ActivityJlscBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etExperience;

  @NonNull
  public final EditText etJob;

  @NonNull
  public final EditText etWordNum;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTitle2;

  @NonNull
  public final LinearLayout llTitle3;

  /**
   * Same view as rootView. bind casts the root for it and does not look it up, so no missing-view
   * error can name it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TitleBar tbHead;

  @NonNull
  public final TextView tvExperienceCounter;

  /**
   * Private, so only bind, after checking each view, creates instances. rootView and main receive
   * the same object.
   */
  private ActivityJlscBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText etExperience, @NonNull EditText etJob,
      @NonNull EditText etWordNum, @NonNull LinearLayout llTitle, @NonNull LinearLayout llTitle2,
      @NonNull LinearLayout llTitle3, @NonNull ConstraintLayout main, @NonNull TitleBar tbHead,
      @NonNull TextView tvExperienceCounter) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etExperience = etExperience;
    this.etJob = etJob;
    this.etWordNum = etWordNum;
    this.llTitle = llTitle;
    this.llTitle2 = llTitle2;
    this.llTitle3 = llTitle3;
    this.main = main;
    this.tbHead = tbHead;
    this.tvExperienceCounter = tvExperienceCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJlscBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJlscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root rather than parent because false is passed; parent only
    // supplies layout params, and addView attaches the root when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_jlsc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJlscBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run top to bottom and the first null breaks to the error path. For example, if
    // et_word_num is absent, btnSubmit, et_experience and et_job are found first, then id equals
    // R.id.et_word_num when the break happens, and the exception message names et_word_num.
    missingId: {
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_experience;
      EditText etExperience = ViewBindings.findChildViewById(rootView, id);
      if (etExperience == null) {
        break missingId;
      }

      id = R.id.et_job;
      EditText etJob = ViewBindings.findChildViewById(rootView, id);
      if (etJob == null) {
        break missingId;
      }

      id = R.id.et_word_num;
      EditText etWordNum = ViewBindings.findChildViewById(rootView, id);
      if (etWordNum == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_title2;
      LinearLayout llTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (llTitle2 == null) {
        break missingId;
      }

      id = R.id.ll_title3;
      LinearLayout llTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (llTitle3 == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException at this cast, before tb_head and
      // tv_experience_counter are looked up.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tb_head;
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      id = R.id.tv_experience_counter;
      TextView tvExperienceCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvExperienceCounter == null) {
        break missingId;
      }

      // Reached only when all nine lookups return non-null views.
      return new ActivityJlscBinding((ConstraintLayout) rootView, btnSubmit, etExperience, etJob,
          etWordNum, llTitle, llTitle2, llTitle3, main, tbHead, tvExperienceCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
