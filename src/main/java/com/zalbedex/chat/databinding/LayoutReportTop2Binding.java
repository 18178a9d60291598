/*
 * Binds layout_report_top2, a LinearLayout root with three TextViews whose ids end in 2, to final
 * fields. inflate builds the tree, optionally adds it to a parent, and always finishes in bind.
 * bind resolves tv_name2, tv_time2 and tv_top_title2 one after another and stops at the first that
 * is absent, turning its id into the resource name carried by a NullPointerException; only a fully
 * resolved tree yields a holder.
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

public final class LayoutReportTop2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTopTitle2;

  private LayoutReportTop2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvName2,
      @NonNull TextView tvTime2, @NonNull TextView tvTopTitle2) {
    this.rootView = rootView;
    this.tvName2 = tvName2;
    this.tvTime2 = tvTime2;
    this.tvTopTitle2 = tvTopTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportTop2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes are not turned into layout params and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportTop2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_report_top2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportTop2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_top_title2;
      TextView tvTopTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle2 == null) {
        break missingId;
      }

      // The root element of the layout must be a LinearLayout for this cast to succeed.
      return new LayoutReportTop2Binding((LinearLayout) rootView, tvName2, tvTime2, tvTopTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
