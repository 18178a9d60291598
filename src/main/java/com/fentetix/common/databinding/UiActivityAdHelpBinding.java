/*
 * Binds ui_activity_ad_help through bind, which every inflate overload ends in. Two
 * AppCompatButton views and one TitleBar are looked up below the root and handed to the private
 * constructor only when all three exist. The first missing one stops binding with a
 * NullPointerException carrying its resource name.
 */
package com.fentetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentetix.common.R;
import com.hjq.bar.TitleBar;

/**
 * View binding for layout ui_activity_ad_help, written by hand in the form of the generated ViewBinding
 * classes beside it (the build has no view-binding generator). It holds only the views the code
 * uses; each is required, and the root must be a LinearLayout.
 */
public final class UiActivityAdHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton acBtn1;

  @NonNull
  public final AppCompatButton acBtn2;

  @NonNull
  public final TitleBar tbHead;

  private UiActivityAdHelpBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton acBtn1,
      @NonNull AppCompatButton acBtn2, @NonNull TitleBar tbHead) {
    this.rootView = rootView;
    this.acBtn1 = acBtn1;
    this.acBtn2 = acBtn2;
    this.tbHead = tbHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActivityAdHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiActivityAdHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; parent is
    // then needed only for addView and for layout params.
    View root = inflater.inflate(R.layout.ui_activity_ad_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiActivityAdHelpBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If ac_btn2 is missing, the break leaves id at ac_btn2 and
    // the thrown message names it, even though ac_btn1 was found.
    missingId: {
      id = R.id.ac_btn1;
      AppCompatButton acBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (acBtn1 == null) {
        break missingId;
      }

      id = R.id.ac_btn2;
      AppCompatButton acBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (acBtn2 == null) {
        break missingId;
      }

      id = R.id.tb_head;
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      return new UiActivityAdHelpBinding((LinearLayout) rootView, acBtn1, acBtn2, tbHead);
    }
    // getResourceName yields the package:type/entry form of the id used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
