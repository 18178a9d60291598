/*
 * Binds the views of the activity_business layout to typed final fields, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each of the fourteen required views by id and creates an instance only when
 * all of them are found; otherwise it throws with the name of the first id that failed. No field
 * changes after construction, and main and getRoot both return the same root ConstraintLayout.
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

public final class ActivityBusinessBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; it is the same
   * object that bind stores in main.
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
   * Not looked up by id: bind fills it by casting the root view itself, so it always refers to the
   * same ConstraintLayout as rootView.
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
  public final RadioGroup rgType;

  @NonNull
  public final TitleBar tbHead;

  /**
   * Passed to the constructor second but looked up last in bind, so a layout missing both this
   * view and an earlier one reports the earlier id.
   */
  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Private, so instances come only from bind, which passes only views it has already found. The
   * parameter order differs from the field order and must match the call in bind, because several
   * parameters share a type and a swapped pair would still compile.
   */
  private ActivityBusinessBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loadingBar,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText etRes, @NonNull EditText etTitle,
      @NonNull EditText etWordNum, @NonNull LinearLayout llTitle, @NonNull LinearLayout llTitle2,
      @NonNull LinearLayout llTitle3, @NonNull LinearLayout llTitle4,
      @NonNull ConstraintLayout main, @NonNull RadioButton rbType, @NonNull RadioButton rbType2,
      @NonNull RadioButton rbType3, @NonNull RadioGroup rgType, @NonNull TitleBar tbHead) {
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
    this.rgType = rgType;
    this.tbHead = tbHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the root by hand afterwards. Inflating with
    // true would return the parent rather than the layout's own top view, and bind expects that
    // top view. The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_submit;
      // Each step writes its id into id before searching, so at any break id names exactly the
      // view that was absent. The order of these checks decides which id is reported when several
      // views are missing.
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

      // The root itself is cast rather than searched for; a root that is not a ConstraintLayout
      // fails here with a ClassCastException instead of the missing-view error.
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


      // Reached only when every lookup has succeeded, so each argument here is non-null.
      return new ActivityBusinessBinding((ConstraintLayout) rootView, loadingBar, btnSubmit, etRes, etTitle,
          etWordNum, llTitle, llTitle2, llTitle3, llTitle4, main, rbType, rbType2, rbType3, rgType,
          tbHead);
    }
    // Reached only through a break. For example, if btn_submit and et_res are found but et_title
    // is not, id still holds R.id.et_title, and the message ends with that resource's full name
    // ending in id/et_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers of bind and inflate never receive a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
