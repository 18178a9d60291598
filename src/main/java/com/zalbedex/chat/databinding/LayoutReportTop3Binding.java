/*
 * Gives direct field access to the three TextViews in layout_report_top3, under a LinearLayout
 * root. Any route through inflate ends in bind, and bind may also be given a root inflated by
 * other code. The lookups run in the order tv_name3, tv_time3, tv_top_title3; the holder exists
 * only when all succeed, and the first failure is reported as a NullPointerException carrying that
 * view's resource name.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;

public final class LayoutReportTop3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvTime3;

  @NonNull
  public final TextView tvTopTitle3;

  private LayoutReportTop3Binding(@NonNull LinearLayout rootView, @NonNull TextView tvName3,
      @NonNull TextView tvTime3, @NonNull TextView tvTopTitle3) {
    this.rootView = rootView;
    this.tvName3 = tvName3;
    this.tvTime3 = tvTime3;
    this.tvTopTitle3 = tvTopTitle3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportTop3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportTop3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets parent's layout params type interpret the
    // root's layout attributes, while the return value remains the root that bind expects.
    View root = inflater.inflate(R.layout.layout_report_top3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportTop3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_name3;
      TextView tvName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tv_time3;
      TextView tvTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime3 == null) {
        break missingId;
      }

      id = R.id.tv_top_title3;
      // Reached only after tv_name3 and tv_time3 were found, so a failure here reports
      // tv_top_title3.
      TextView tvTopTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle3 == null) {
        break missingId;
      }

      return new LayoutReportTop3Binding((LinearLayout) rootView, tvName3, tvTime3, tvTopTitle3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
