/*
 * Maps the layout_report_top5 layout, a LinearLayout root with three TextViews, onto final fields.
 * Both inflate overloads run bind on the new root, and bind can also wrap a view tree inflated
 * elsewhere. bind finds tv_name5, tv_time5 and tv_top_title5 in sequence; when one is missing, its
 * id is turned into a resource name for a NullPointerException and no holder is built.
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

public final class LayoutReportTop5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName5;

  @NonNull
  public final TextView tvTime5;

  @NonNull
  public final TextView tvTopTitle5;

  private LayoutReportTop5Binding(@NonNull LinearLayout rootView, @NonNull TextView tvName5,
      @NonNull TextView tvTime5, @NonNull TextView tvTopTitle5) {
    this.rootView = rootView;
    this.tvName5 = tvName5;
    this.tvTime5 = tvTime5;
    this.tvTopTitle5 = tvTopTitle5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportTop5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportTop5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root receives layout params matching it; attaching stays false so
    // the inflater returns the root, and any attach happens next, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_report_top5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportTop5Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_name5;
      TextView tvName5 = ViewBindings.findChildViewById(rootView, id);
      if (tvName5 == null) {
        break missingId;
      }

      id = R.id.tv_time5;
      TextView tvTime5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime5 == null) {
        break missingId;
      }

      // Only reached once tv_name5 and tv_time5 exist; a missing tv_top_title5 is the id reported.
      id = R.id.tv_top_title5;
      TextView tvTopTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle5 == null) {
        break missingId;
      }

      return new LayoutReportTop5Binding((LinearLayout) rootView, tvName5, tvTime5, tvTopTitle5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
