/*
 * Binds the five required views of the activity_content_polish layout, plus the root, to typed
 * fields. inflate builds the tree and passes its root to bind. bind finds each view by id in order
 * and, on the first failure, throws with that id's resource name, so any returned instance has
 * every field set.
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

public final class ActivityContentPolishBinding implements ViewBinding {
  /**
   * Same object as main; exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etRes;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Set by casting the root in bind, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TitleBar tbHead;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Called only from bind after all lookups succeed; the argument order must match that call.
   */
  private ActivityContentPolishBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loadingBar,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText etRes, @NonNull LinearLayout llTitle,
      @NonNull ConstraintLayout main, @NonNull TitleBar tbHead) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.btnSubmit = btnSubmit;
    this.etRes = etRes;
    this.llTitle = llTitle;
    this.main = main;
    this.tbHead = tbHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentPolishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentPolishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout's own root comes back; it is added to parent
    // afterwards only when attachToParent is true.
    View view = inflater.inflate(R.layout.activity_content_polish, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityContentPolishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_submit;
      // Storing id first means a break leaves the id of the missing view.
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_res;
      EditText etRes = ViewBindings.findChildViewById(rootView, id);
      if (etRes == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // The root is cast here, so a root of another type throws ClassCastException before tb_head
      // is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tb_head;
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      id = R.id.loadingBar;

      // Checked last; if only this view is absent, id is R.id.loadingBar at the break.
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);

      if (loadingBar == null) {

        break missingId;

      }


      return new ActivityContentPolishBinding((ConstraintLayout) rootView, loadingBar, btnSubmit, etRes,
          llTitle, main, tbHead);
    }
    // Example: a layout without et_res breaks after btn_submit is found, with id set to
    // R.id.et_res, and the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
