/*
 * Binds the activity_web_qr layout, whose root is a ConstraintLayout, to five typed child views.
 * These are a submit control, a URL input, a QR code image, its tips text and a TitleBar. inflate
 * builds the tree and hands it to bind. bind resolves each id in turn and returns an instance only
 * when all are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.fentetix.mod_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentetix.mod_tools.R;
import com.hjq.bar.TitleBar;

public final class ActivityWebQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the view with this id may be a TextView or any subclass of it, such as a
   * Button.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etInputUrl;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView qrCodeTips;

  @NonNull
  public final TitleBar tbHead;

  private ActivityWebQrBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText etInputUrl, @NonNull ImageView qrCode, @NonNull TextView qrCodeTips,
      @NonNull TitleBar tbHead) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etInputUrl = etInputUrl;
    this.qrCode = qrCode;
    this.qrCodeTips = qrCodeTips;
    this.tbHead = tbHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params without the view being attached. Attaching is a
    // separate step that calls addView on parent, so it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebQrBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id` so that a missing view can be reported by name.
    int id;
    // If et_input_url and qr_code are both absent, id still holds R.id.et_input_url at the break,
    // so only that id appears in the message.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_input_url;
      EditText etInputUrl = ViewBindings.findChildViewById(rootView, id);
      if (etInputUrl == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qr_code_tips;
      TextView qrCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeTips == null) {
        break missingId;
      }

      // Unlike the other ids here, tb_head is resolved through the com.fentetix.common module's R
      // class.
      id = com.fentetix.common.R.id.tb_head;
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      return new ActivityWebQrBinding((ConstraintLayout) rootView, btnSubmit, etInputUrl, qrCode,
          qrCodeTips, tbHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
