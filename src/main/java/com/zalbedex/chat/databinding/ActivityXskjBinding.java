package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;
import com.hjq.bar.TitleBar;

public final class ActivityXskjBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etCharacters;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTitle2;

  @NonNull
  public final LinearLayout llTitle3;

  /**
   * Assigned from the root in bind rather than looked up, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RadioButton rbType1;

  @NonNull
  public final RadioButton rbType2;

  @NonNull
  public final RadioButton rbType3;

  @NonNull
  public final RadioButton rbType4;

  @NonNull
  public final RadioButton rbType5;

  @NonNull
  public final RadioButton rbType6;

  @NonNull
  public final RadioButton rbType7;

  @NonNull
  public final RadioButton rbType8;

  /**
   * Held as a LinearLayout, and bind looks it up with that type, so the view with this id must be
   * a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout rgType;

  @NonNull
  public final TitleBar tbHead;

  /**
   * Private so that only bind creates instances, after all sixteen lookups have succeeded.
   */
  private ActivityXskjBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnSubmit,
      @NonNull EditText etCharacters, @NonNull EditText etTitle, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llTitle2, @NonNull LinearLayout llTitle3, @NonNull ConstraintLayout main,
      @NonNull RadioButton rbType1, @NonNull RadioButton rbType2, @NonNull RadioButton rbType3,
      @NonNull RadioButton rbType4, @NonNull RadioButton rbType5, @NonNull RadioButton rbType6,
      @NonNull RadioButton rbType7, @NonNull RadioButton rbType8, @NonNull LinearLayout rgType,
      @NonNull TitleBar tbHead) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCharacters = etCharacters;
    this.etTitle = etTitle;
    this.llTitle = llTitle;
    this.llTitle2 = llTitle2;
    this.llTitle3 = llTitle3;
    this.main = main;
    this.rbType1 = rbType1;
    this.rbType2 = rbType2;
    this.rbType3 = rbType3;
    this.rbType4 = rbType4;
    this.rbType5 = rbType5;
    this.rbType6 = rbType6;
    this.rbType7 = rbType7;
    this.rbType8 = rbType8;
    this.rgType = rgType;
    this.tbHead = tbHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_* attributes are dropped by the inflater and the view
   * is left unattached.
   */
  @NonNull
  public static ActivityXskjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXskjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root rather than parent;
    // the root keeps LayoutParams built from parent when one is given.
    View root = inflater.inflate(R.layout.activity_xskj, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes bind throw even though the root may already be inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityXskjBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the error path knows which view was absent.
    int id;
    // A break from any check skips the return and falls through to the exception; lookups run in
    // declaration order and stop at the first failure.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById searches the descendants of rootView; its result is cast to the
      // variable's type here, so a view of another class fails with ClassCastException, not null.
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_characters;
      EditText etCharacters = ViewBindings.findChildViewById(rootView, id);
      if (etCharacters == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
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

      // Throws ClassCastException if the layout root is not a ConstraintLayout; the lookups after
      // this point never run in that case.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rb_type1;
      RadioButton rbType1 = ViewBindings.findChildViewById(rootView, id);
      if (rbType1 == null) {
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

      id = R.id.rb_type5;
      RadioButton rbType5 = ViewBindings.findChildViewById(rootView, id);
      if (rbType5 == null) {
        break missingId;
      }

      id = R.id.rb_type6;
      RadioButton rbType6 = ViewBindings.findChildViewById(rootView, id);
      if (rbType6 == null) {
        break missingId;
      }

      id = R.id.rb_type7;
      RadioButton rbType7 = ViewBindings.findChildViewById(rootView, id);
      if (rbType7 == null) {
        break missingId;
      }

      id = R.id.rb_type8;
      RadioButton rbType8 = ViewBindings.findChildViewById(rootView, id);
      if (rbType8 == null) {
        break missingId;
      }

      id = R.id.rg_type;
      // Typed as LinearLayout rather than RadioGroup, so RadioGroup methods are not available
      // through this field.
      LinearLayout rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.tb_head;
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      return new ActivityXskjBinding((ConstraintLayout) rootView, btnSubmit, etCharacters, etTitle,
          llTitle, llTitle2, llTitle3, main, rbType1, rbType2, rbType3, rbType4, rbType5, rbType6,
          rbType7, rbType8, rgType, tbHead);
    }
    // Turns the id into its resource name for the message; when rb_type3 and rb_type7 are both
    // missing, only rb_type3 is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
