/*
 * Binds the privacy-policy dialog layout to its agree, disagree and text TextViews. inflate
 * inflates R.layout.ui_activity_privacy_policy_dialog and calls bind, which checks the three IDs
 * in order and throws on the first absent one. The binding keeps the LinearLayout root for
 * getRoot, and because its constructor is private it can only be built through bind.
 */
package com.fentetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentetix.common.R;

/**
 * View binding for layout ui_activity_privacy_policy_dialog, written by hand in the form of the generated ViewBinding
 * classes beside it (the build has no view-binding generator). It holds only the views the code
 * uses; each is required, and the root must be a LinearLayout.
 */
public final class UiActivityPrivacyPolicyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogAgree;

  @NonNull
  public final TextView dialogDisagree;

  @NonNull
  public final TextView dialogText;

  private UiActivityPrivacyPolicyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogAgree, @NonNull TextView dialogDisagree,
      @NonNull TextView dialogText) {
    this.rootView = rootView;
    this.dialogAgree = dialogAgree;
    this.dialogDisagree = dialogDisagree;
    this.dialogText = dialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActivityPrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiActivityPrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_activity_privacy_policy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiActivityPrivacyPolicyDialogBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still holding its ID. The code after the
    // block turns that ID into a resource name for the message, and only a complete set of views
    // reaches the return.
    missingId: {
      id = R.id.dialog_agree;
      TextView dialogAgree = ViewBindings.findChildViewById(rootView, id);
      if (dialogAgree == null) {
        break missingId;
      }

      id = R.id.dialog_disagree;
      TextView dialogDisagree = ViewBindings.findChildViewById(rootView, id);
      if (dialogDisagree == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      TextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, and the root itself is only cast, which fails
      // with ClassCastException for any other root type.
      return new UiActivityPrivacyPolicyDialogBinding((LinearLayout) rootView, dialogAgree,
          dialogDisagree, dialogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
