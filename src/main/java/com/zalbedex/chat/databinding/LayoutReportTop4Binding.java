/*
 * Holds the three TextViews of layout_report_top4 and its LinearLayout root in final fields.
 * inflate creates the view tree, attaches it to parent only when asked, and hands the root to
 * bind. bind checks tv_name4, then tv_time4, then tv_top_title4, and either builds the holder from
 * all three or throws a NullPointerException naming the first id with no matching descendant.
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

public final class LayoutReportTop4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName4;

  @NonNull
  public final TextView tvTime4;

  @NonNull
  public final TextView tvTopTitle4;

  private LayoutReportTop4Binding(@NonNull LinearLayout rootView, @NonNull TextView tvName4,
      @NonNull TextView tvTime4, @NonNull TextView tvTopTitle4) {
    this.rootView = rootView;
    this.tvName4 = tvName4;
    this.tvTime4 = tvTime4;
    this.tvTopTitle4 = tvTopTitle4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportTop4Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attach, so the root is returned detached
    // and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportTop4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_report_top4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportTop4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_name4;
      TextView tvName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvName4 == null) {
        break missingId;
      }

      // If tv_name4 resolves but tv_time4 does not, the message names tv_time4 and tv_top_title4
      // is skipped.
      id = R.id.tv_time4;
      TextView tvTime4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime4 == null) {
        break missingId;
      }

      id = R.id.tv_top_title4;
      TextView tvTopTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle4 == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root element is not a LinearLayout.
      return new LayoutReportTop4Binding((LinearLayout) rootView, tvName4, tvTime4, tvTopTitle4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
