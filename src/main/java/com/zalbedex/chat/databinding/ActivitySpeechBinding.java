/*
 * Turns the activity_speech layout into one object that holds typed references to its
 * ConstraintLayout root and to fourteen views inside it: three text fields, four LinearLayouts,
 * four radio buttons with their RadioGroup, a submit button and a TitleBar. inflate creates the
 * tree and passes it to bind, and bind can also be given a tree inflated elsewhere. bind resolves
 * the IDs in a fixed order and returns only if every one is found; otherwise it throws naming the
 * first one that is not. getRoot and the public main field both return the root.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;
import com.hjq.bar.TitleBar;

public final class ActivitySpeechBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etRes;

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

  @NonNull
  public final LinearLayout llTitle4;

  /**
   * Refers to the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RadioButton rbType;

  @NonNull
  public final RadioButton rbType2;

  @NonNull
  public final RadioButton rbType3;

  @NonNull
  public final RadioButton rbType4;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final TitleBar tbHead;

  /**
   * Only bind calls this, after all fourteen lookups have succeeded; the fields keep the exact
   * view instances from the tree.
   */
  private ActivitySpeechBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText etRes, @NonNull EditText etTitle,
      @NonNull EditText etWordNum, @NonNull LinearLayout llTitle, @NonNull LinearLayout llTitle2,
      @NonNull LinearLayout llTitle3, @NonNull LinearLayout llTitle4,
      @NonNull ConstraintLayout main, @NonNull RadioButton rbType, @NonNull RadioButton rbType2,
      @NonNull RadioButton rbType3, @NonNull RadioButton rbType4, @NonNull RadioGroup rgType,
      @NonNull TitleBar tbHead) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etRes = etRes;
    this.etTitle = etTitle;
    this.etWordNum = etWordNum;
    this.llTitle = llTitle;
    this.llTitle2 = llTitle2;
    this.llTitle3 = llTitle3;
    this.llTitle4 = llTitle4;
    this.main = main;
    this.rbType = rbType;
    this.rbType2 = rbType2;
    this.rbType3 = rbType3;
    this.rbType4 = rbType4;
    this.rgType = rgType;
    this.tbHead = tbHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeechBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params for the root. Attaching is done separately so that the
    // value handed to bind is always the inflated root. attachToParent must be false when parent
    // is null, because addView would throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_speech, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeechBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup leaves id on the ID that failed and breaks to the throw below, so later
    // IDs are never looked up. With et_title missing, for example, the error names et_title even
    // if et_word_num is missing too.
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_res;
      EditText etRes = ViewBindings.findChildViewById(rootView, id);
      if (etRes == null) {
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

      id = R.id.ll_title4;
      LinearLayout llTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (llTitle4 == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, because findChildViewById searches only below rootView. If
      // the eight IDs before it all resolve but the root is not a ConstraintLayout, this throws
      // ClassCastException before rb_type is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rb_type;
      RadioButton rbType = ViewBindings.findChildViewById(rootView, id);
      if (rbType == null) {
        break missingId;
      }

      id = R.id.rb_type2;
      RadioButton rbType2 = ViewBindings.findChildViewById(rootView, id);
      if (rbType2 == null) {
        break missingId;
      }

      id = R.id.rb_type3;
      RadioButton rbType3 = ViewBindings.findChildViewById(rootView, id);
      if (rbType3 == null) {
        break missingId;
      }

      id = R.id.rb_type4;
      RadioButton rbType4 = ViewBindings.findChildViewById(rootView, id);
      if (rbType4 == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.tb_head;
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      return new ActivitySpeechBinding((ConstraintLayout) rootView, btnSubmit, etRes, etTitle,
          etWordNum, llTitle, llTitle2, llTitle3, llTitle4, main, rbType, rbType2, rbType3, rbType4,
          rgType, tbHead);
    }
    // The name comes back as package:type/entry, which identifies the exact layout ID that has to
    // exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
