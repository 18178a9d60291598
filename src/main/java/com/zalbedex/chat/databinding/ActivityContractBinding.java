/*
 * Binds the activity_contract layout's views to typed final fields, including two EditTexts,
 * etDesc and etName. The inflate overloads create the tree and call bind, which looks up seven
 * required views by id. bind reuses the root as main, and on the first missing view throws with
 * its resource name. Every field is set once and never changes after that.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;
import com.hjq.bar.TitleBar;

public final class ActivityContractBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same reference as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTitle2;

  /**
   * Filled in bind by casting the root view, with no id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TitleBar tbHead;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Only bind calls this. etDesc and etName share a type, so swapping them in the call would
   * compile and bind each to the other's field.
   */
  private ActivityContractBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loadingBar,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText etDesc, @NonNull EditText etName,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llTitle2, @NonNull ConstraintLayout main,
      @NonNull TitleBar tbHead) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.btnSubmit = btnSubmit;
    this.etDesc = etDesc;
    this.etName = etName;
    this.llTitle = llTitle;
    this.llTitle2 = llTitle2;
    this.main = main;
    this.tbHead = tbHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout's own root; adding it to parent is done
    // by hand below.
    View view = inflater.inflate(R.layout.activity_contract, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityContractBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_desc;
      // Each lookup records its id first, so a break leaves the id of the view that is missing;
      // et_desc is checked before et_name.
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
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

      // A cast, not a search; a non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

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


      // Reached only when no lookup came back null.
      return new ActivityContractBinding((ConstraintLayout) rootView, loadingBar, btnSubmit, etDesc, etName,
          llTitle, llTitle2, main, tbHead);
    }
    // Example: if et_name is missing, id holds R.id.et_name at the break and its full resource
    // name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
