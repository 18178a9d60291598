/*
 * Binds the activity_composition layout's views to typed final fields, including four RadioButtons
 * and one RadioGroup. inflate creates the view tree, optionally adds it to a parent, and delegates
 * to bind. bind looks up fifteen required views by id in a fixed order and builds the instance
 * only when all of them exist. On the first failed lookup it throws a NullPointerException naming
 * that id. main is the cast root itself, so main and getRoot always refer to the same view.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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

public final class ActivityCompositionBinding implements ViewBinding {
  /**
   * Private root, reachable through getRoot and identical to main.
   */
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
   * Set in bind by casting the root view rather than by searching for an id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RadioButton rbType;

  @NonNull
  public final RadioButton rbType2;

  @NonNull
  public final RadioButton rbType3;

  /**
   * Checked after rbType3 and before rg_type; this is the only lookup this layout has beyond the
   * business layout's set.
   */
  @NonNull
  public final RadioButton rbType4;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final TitleBar tbHead;

  /**
   * Checked last in bind, even though it is the second constructor argument.
   */
  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Reached only from bind with views already found. Since many arguments share a type, keep this
   * parameter order in step with the call in bind; a mismatch would compile but assign views to
   * the wrong fields.
   */
  private ActivityCompositionBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loadingBar,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText etRes, @NonNull EditText etTitle,
      @NonNull EditText etWordNum, @NonNull LinearLayout llTitle, @NonNull LinearLayout llTitle2,
      @NonNull LinearLayout llTitle3, @NonNull LinearLayout llTitle4,
      @NonNull ConstraintLayout main, @NonNull RadioButton rbType, @NonNull RadioButton rbType2,
      @NonNull RadioButton rbType3, @NonNull RadioButton rbType4, @NonNull RadioGroup rgType,
      @NonNull TitleBar tbHead) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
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
  public static ActivityCompositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the returned view is the layout's own root; when
    // attachToParent is set, it is added to parent afterwards.
    View view = inflater.inflate(R.layout.activity_composition, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityCompositionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_submit;
      // id is assigned before each lookup, so at any break it names the view that was not found;
      // the sequence of checks fixes which id is reported when several are missing.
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

      // The root is cast, not looked up; a root of any other type throws ClassCastException here.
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
      // Same pattern as the other RadioButtons; a missing rb_type4 breaks with id equal to
      // R.id.rb_type4.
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

      id = R.id.loadingBar;

      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);

      if (loadingBar == null) {

        break missingId;

      }


      // Runs only after all fifteen lookups succeed.
      return new ActivityCompositionBinding((ConstraintLayout) rootView, loadingBar, btnSubmit, etRes, etTitle,
          etWordNum, llTitle, llTitle2, llTitle3, llTitle4, main, rbType, rbType2, rbType3, rbType4,
          rgType, tbHead);
    }
    // Example: with every view present except tb_head, the checks pass up to rg_type, id becomes
    // R.id.tb_head, the search returns null, and the message gives that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never holds a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
