/*
 * Turns the activity_scan_result layout into one object that holds typed references to its
 * RelativeLayout root and to seven views inside it. inflate builds the view tree and passes it to
 * bind, and bind can also be called on a tree that already exists. bind checks each required ID in
 * a fixed order. It either returns a fully filled instance or throws an exception naming the first
 * ID it could not find.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;

public final class ActivityScanResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnImportAll;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ImageView ibBack;

  @NonNull
  public final RelativeLayout relatTitle;

  @NonNull
  public final RecyclerView rvScanResult;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after every lookup has succeeded; each field keeps the same view
   * object that lives in the tree.
   */
  private ActivityScanResultBinding(@NonNull RelativeLayout rootView, @NonNull Button btnImportAll,
      @NonNull CheckBox cbSelectAll, @NonNull ImageView ibBack, @NonNull RelativeLayout relatTitle,
      @NonNull RecyclerView rvScanResult, @NonNull TextView tvSelectedCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnImportAll = btnImportAll;
    this.cbSelectAll = cbSelectAll;
    this.ibBack = ibBack;
    this.relatTitle = relatTitle;
    this.rvScanResult = rvScanResult;
    this.tvSelectedCount = tvSelectedCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by hand so that bind gets the
    // inflated root and not the parent. If attachToParent is true while parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out past the return to the throw, with id still holding the ID that
    // failed. If btn_import_all is found but cb_select_all is not, the message names cb_select_all
    // and the later IDs are never checked.
    missingId: {
      id = R.id.btn_import_all;
      Button btnImportAll = ViewBindings.findChildViewById(rootView, id);
      if (btnImportAll == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageView ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.relat_title;
      RelativeLayout relatTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatTitle == null) {
        break missingId;
      }

      id = R.id.rv_scan_result;
      RecyclerView rvScanResult = ViewBindings.findChildViewById(rootView, id);
      if (rvScanResult == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root needs no lookup because findChildViewById searches only below rootView; a root
      // that is not a RelativeLayout throws ClassCastException here.
      return new ActivityScanResultBinding((RelativeLayout) rootView, btnImportAll, cbSelectAll,
          ibBack, relatTitle, rvScanResult, tvSelectedCount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
