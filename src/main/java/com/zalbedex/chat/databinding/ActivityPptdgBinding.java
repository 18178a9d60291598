/*
 * Binds the activity_pptdg layout, whose root is a ConstraintLayout, into typed final fields. The
 * fields cover a submit button, three edit texts, three linear layouts, a TitleBar from the
 * com.hjq.bar library and a counter text view. Instances come only from bind, called directly or
 * through the inflate methods. bind either finds every required view or throws, naming the first
 * id it could not find.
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

public final class ActivityPptdgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etWordNum;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTitle2;

  @NonNull
  public final LinearLayout llTitle3;

  /**
   * This field is not looked up by id: bind assigns the root itself, so main and getRoot() return
   * the same ConstraintLayout object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TitleBar tbHead;

  @NonNull
  public final TextView tvContentCounter;

  private ActivityPptdgBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnSubmit,
      @NonNull EditText etContent, @NonNull EditText etTitle, @NonNull EditText etWordNum,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llTitle2,
      @NonNull LinearLayout llTitle3, @NonNull ConstraintLayout main, @NonNull TitleBar tbHead,
      @NonNull TextView tvContentCounter) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.etWordNum = etWordNum;
    this.llTitle = llTitle;
    this.llTitle2 = llTitle2;
    this.llTitle3 = llTitle3;
    this.main = main;
    this.tbHead = tbHead;
    this.tvContentCounter = tvContentCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPptdgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. Attaching is done here by hand, so
   * a null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static ActivityPptdgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pptdg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPptdgBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found ends this block with id still set to its R.id, which the error path
    // turns into a resource name.
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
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

      // The root needs no lookup and cannot be missing. The cast throws ClassCastException if the
      // bound view is not a ConstraintLayout, before tb_head and tv_content_counter are searched.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tb_head;
      // The generic findChildViewById returns the view typed by the variable it is assigned to, so
      // a view of another class under this id fails with ClassCastException here.
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      id = R.id.tv_content_counter;
      TextView tvContentCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCounter == null) {
        break missingId;
      }

      return new ActivityPptdgBinding((ConstraintLayout) rootView, btnSubmit, etContent, etTitle,
          etWordNum, llTitle, llTitle2, llTitle3, main, tbHead, tvContentCounter);
    }
    // Reached only through a break; getResourceName supplies the full name of the missing id for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
