/*
 * Binds ui_activity_connect_us: the inflate overloads create the view tree, and bind resolves five
 * views under the root (two LinearLayouts, a TitleBar and two TextViews) and keeps them in final
 * fields. An instance exists only when all five were found. The first absent id ends binding with
 * a NullPointerException that carries its resource name.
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
import com.hjq.bar.TitleBar;

/**
 * View binding for layout ui_activity_connect_us, written by hand in the form of the generated ViewBinding
 * classes beside it (the build has no view-binding generator). It holds only the views the code
 * uses; each is required, and the root must be a LinearLayout.
 */
public final class UiActivityConnectUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFunc1;

  @NonNull
  public final LinearLayout llFunc2;

  @NonNull
  public final TitleBar tbHead;

  @NonNull
  public final TextView tvExampleTitle;

  @NonNull
  public final TextView tvFeedbackPhone;

  private UiActivityConnectUsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFunc1,
      @NonNull LinearLayout llFunc2, @NonNull TitleBar tbHead, @NonNull TextView tvExampleTitle,
      @NonNull TextView tvFeedbackPhone) {
    this.rootView = rootView;
    this.llFunc1 = llFunc1;
    this.llFunc2 = llFunc2;
    this.tbHead = tbHead;
    this.tvExampleTitle = tvExampleTitle;
    this.tvFeedbackPhone = tvFeedbackPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActivityConnectUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without container layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiActivityConnectUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which bind requires; attaching is left to
    // the addView below.
    View root = inflater.inflate(R.layout.ui_activity_connect_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiActivityConnectUsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each null breaks here with id still set. With ll_func1 and
    // ll_func2 present but tb_head absent, the message names tb_head.
    missingId: {
      id = R.id.ll_func1;
      // The search covers the descendants of rootView but not rootView itself, so an id placed on
      // the root LinearLayout would not satisfy ll_func1.
      LinearLayout llFunc1 = ViewBindings.findChildViewById(rootView, id);
      if (llFunc1 == null) {
        break missingId;
      }

      id = R.id.ll_func2;
      LinearLayout llFunc2 = ViewBindings.findChildViewById(rootView, id);
      if (llFunc2 == null) {
        break missingId;
      }

      id = R.id.tb_head;
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      id = R.id.tv_example_title;
      TextView tvExampleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleTitle == null) {
        break missingId;
      }

      id = R.id.tv_feedback_phone;
      TextView tvFeedbackPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackPhone == null) {
        break missingId;
      }

      return new UiActivityConnectUsBinding((LinearLayout) rootView, llFunc1, llFunc2, tbHead,
          tvExampleTitle, tvFeedbackPhone);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
