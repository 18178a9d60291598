/*
 * Wraps the views of the activity_edit_report_content layout in one object with typed fields: a
 * name EditText, a back ImageView, a top RelativeLayout, a save ShapeTextView and a time TextView
 * under a LinearLayout root. Both inflate overloads end in bind, which looks up each required
 * child by id. It then either builds the holder through the private constructor or throws an
 * exception naming the first id it could not find. The fields are final, so a binding keeps the
 * views found at bind time for its whole life.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityEditReportContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edName;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final ShapeTextView tvSave;

  @NonNull
  public final TextView tvTime;

  private ActivityEditReportContentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edName, @NonNull ImageView imgBack, @NonNull RelativeLayout top,
      @NonNull ShapeTextView tvSave, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.edName = edName;
    this.imgBack = imgBack;
    this.top = top;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditReportContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from that parent. The
    // literal false keeps the root detached, so attaching happens only through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_edit_report_content, parent, false);
    // When attachToParent is true, parent must be non-null, because it is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditReportContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw with id
    // still set to the lookup that failed. Because the lookups run in a fixed order, only the
    // first missing view is reported.
    missingId: {
      id = R.id.ed_name;
      EditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_save;
      ShapeTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityEditReportContentBinding((LinearLayout) rootView, edName, imgBack, top,
          tvSave, tvTime);
    }
    // Example: if tv_save is absent, ed_name, img_back and top are found, id is left at
    // R.id.tv_save, and the message ends with id/tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
