/*
 * Binds the activity_comment layout's views to typed final fields. The inflate overloads create
 * the tree and call bind on its root. bind finds nine required views by id and reuses the root as
 * main, which is also what getRoot returns. If any lookup fails, bind throws with the resource
 * name of the first missing id, so a returned binding always has every field set.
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

public final class ActivityCommentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same reference as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTitle2;

  /**
   * Set by casting the root in bind, not by an id lookup, so it is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RadioButton rbType;

  @NonNull
  public final RadioButton rbType2;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final TitleBar tbHead;

  /**
   * The last view that bind checks, although the constructor takes it second.
   */
  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Only bind calls this, and only after all views are found. Its argument order must line up with
   * that call, since same-typed views such as rbType and rbType2 would swap silently.
   */
  private ActivityCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loadingBar,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText etContent,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llTitle2, @NonNull ConstraintLayout main,
      @NonNull RadioButton rbType, @NonNull RadioButton rbType2, @NonNull RadioGroup rgType,
      @NonNull TitleBar tbHead) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.llTitle = llTitle;
    this.llTitle2 = llTitle2;
    this.main = main;
    this.rbType = rbType;
    this.rbType2 = rbType2;
    this.rgType = rgType;
    this.tbHead = tbHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root's layout params be resolved against the
    // parent, while the returned view stays the layout's own root for bind.
    View view = inflater.inflate(R.layout.activity_comment, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_submit;
      // Setting id before each search means that whichever check breaks leaves id holding the id
      // of the view that was not found.
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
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

      // A cast of the root, not a search; a root that is not a ConstraintLayout throws
      // ClassCastException here.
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


      // Runs only if no check broke out of the block.
      return new ActivityCommentBinding((ConstraintLayout) rootView, loadingBar, btnSubmit, etContent, llTitle,
          llTitle2, main, rbType, rbType2, rgType, tbHead);
    }
    // For example, if et_content is absent, the break leaves id equal to R.id.et_content, and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
