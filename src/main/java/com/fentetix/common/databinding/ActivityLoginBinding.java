/*
 * View binding for activity_login, a ConstraintLayout screen. It holds phone and code inputs,
 * get-code and login buttons, a privacy checkbox with its texts and links, a back icon and a top
 * title. inflate builds the view tree unattached and optionally adds it to the parent, then passes
 * the root to bind. bind resolves all twelve child views by id before building the immutable
 * holder, so every public field is non-null once bind returns.
 */
package com.fentetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentetix.common.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrowed ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox cbCheck;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final Button getCodeButton;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final TextView privacyLink;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView userLink;

  @NonNull
  public final LinearLayout verificationLayout;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox cbCheck, @NonNull EditText codeInput,
      @NonNull Button getCodeButton, @NonNull ImageView ivBack, @NonNull Button loginButton,
      @NonNull EditText phoneInput, @NonNull LinearLayout privacyLayout,
      @NonNull TextView privacyLink, @NonNull TextView privacyText, @NonNull TextView tvTopTitle,
      @NonNull TextView userLink, @NonNull LinearLayout verificationLayout) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.codeInput = codeInput;
    this.getCodeButton = getCodeButton;
    this.ivBack = ivBack;
    this.loginButton = loginButton;
    this.phoneInput = phoneInput;
    this.privacyLayout = privacyLayout;
    this.privacyLink = privacyLink;
    this.privacyText = privacyText;
    this.tvTopTitle = tvTopTitle;
    this.userLink = userLink;
    this.verificationLayout = verificationLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params resolve, but attachment is deferred. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup leaves the labeled block with id still holding the id that failed. For
    // example, if codeInput is absent, id equals R.id.codeInput when control reaches the code
    // after the block.
    missingId: {
      id = R.id.cb_check;
      // ViewBindings.findChildViewById returns null when no child of the root has the id.
      MaterialCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.codeInput;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.getCodeButton;
      Button getCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.privacyLink;
      TextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      id = R.id.privacyText;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.userLink;
      TextView userLink = ViewBindings.findChildViewById(rootView, id);
      if (userLink == null) {
        break missingId;
      }

      // The order of these checks decides which view is reported when several are missing: the
      // earliest one in this sequence wins.
      id = R.id.verificationLayout;
      LinearLayout verificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (verificationLayout == null) {
        break missingId;
      }

      // The root is cast, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityLoginBinding((ConstraintLayout) rootView, cbCheck, codeInput, getCodeButton,
          ivBack, loginButton, phoneInput, privacyLayout, privacyLink, privacyText, tvTopTitle,
          userLink, verificationLayout);
    }
    // getResourceName yields the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
