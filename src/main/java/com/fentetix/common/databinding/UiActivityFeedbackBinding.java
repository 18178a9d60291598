/*
 * Binds the feedback layout (R.layout.ui_activity_feedback) to typed view fields. Both inflate
 * overloads end in bind, which finds the submit button, the two EditTexts and the TitleBar under
 * the root, and builds an instance only when all four exist. The root is cast to LinearLayout and
 * returned by getRoot. The fields refer to that one inflated tree and never change.
 */
package com.fentetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentetix.common.R;
import com.hjq.bar.TitleBar;

/**
 * View binding for layout ui_activity_feedback, written by hand in the form of the generated ViewBinding
 * classes beside it (the build has no view-binding generator). It holds only the views the code
 * uses; each is required, and the root must be a LinearLayout.
 */
public final class UiActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFbSubmit;

  @NonNull
  public final EditText etEditText;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final TitleBar tbHead;

  private UiActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnFbSubmit,
      @NonNull EditText etEditText, @NonNull EditText etMobile, @NonNull TitleBar tbHead) {
    this.rootView = rootView;
    this.btnFbSubmit = btnFbSubmit;
    this.etEditText = etEditText;
    this.etMobile = etMobile;
    this.tbHead = tbHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout_ attributes are resolved against it. The view is
    // not attached here; it is added below only when attachToParent is true, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.ui_activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before testing the result, so a break leaves id on the first
    // view not found, in the order button, text, mobile, title bar. For example, a layout without
    // et_mobile fails with that resource name even if tb_head is missing too.
    missingId: {
      id = R.id.btn_fb_submit;
      Button btnFbSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnFbSubmit == null) {
        break missingId;
      }

      id = R.id.et_edit_text;
      EditText etEditText = ViewBindings.findChildViewById(rootView, id);
      if (etEditText == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.tb_head;
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new UiActivityFeedbackBinding((LinearLayout) rootView, btnFbSubmit, etEditText,
          etMobile, tbHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
