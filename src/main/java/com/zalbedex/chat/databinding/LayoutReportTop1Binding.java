/*
 * Exposes the three TextViews of layout_report_top1, held by a LinearLayout root, as final fields
 * for direct use. Both inflate overloads create the tree and pass its root to bind, which can
 * equally wrap a view inflated elsewhere. bind looks up tv_name, tv_time and tv_top_title in that
 * order; all three must exist for a holder to be returned, else a NullPointerException names the
 * first missing id.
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

public final class LayoutReportTop1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTopTitle;

  private LayoutReportTop1Binding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportTop1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportTop1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while attaching separately gives the root layout params suited to parent
    // but keeps the inflated root, not parent, as the value handed to bind.
    View root = inflater.inflate(R.layout.layout_report_top1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportTop1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Example: when tv_name is found but tv_time is not, id is R.id.tv_time on exit and
      // tv_top_title is never looked up.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      return new LayoutReportTop1Binding((LinearLayout) rootView, tvName, tvTime, tvTopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
