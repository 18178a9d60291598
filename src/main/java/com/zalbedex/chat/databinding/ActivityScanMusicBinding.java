/*
 * Binds the activity_scan_music layout, rooted at a RelativeLayout, into four typed fields: a
 * button, two image views and a text view. Both inflate methods pass the new tree to bind. bind
 * looks up each view by id and throws a NullPointerException naming the first absent one, so the
 * fields are never null.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;

public final class ActivityScanMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStopScan;

  @NonNull
  public final ImageView ibBack;

  @NonNull
  public final ImageView ivScanGif;

  @NonNull
  public final TextView tvScanProgress;

  private ActivityScanMusicBinding(@NonNull RelativeLayout rootView, @NonNull Button btnStopScan,
      @NonNull ImageView ibBack, @NonNull ImageView ivScanGif, @NonNull TextView tvScanProgress) {
    this.rootView = rootView;
    this.btnStopScan = btnStopScan;
    this.ibBack = ibBack;
    this.ivScanGif = ivScanGif;
    this.tvScanProgress = tvScanProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; attaching happens on the next
    // lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanMusicBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control leaves this block with id naming that view. For example,
    // if ib_back is missing, iv_scan_gif and tv_scan_progress are never searched.
    missingId: {
      id = R.id.btn_stop_scan;
      Button btnStopScan = ViewBindings.findChildViewById(rootView, id);
      if (btnStopScan == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageView ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.iv_scan_gif;
      ImageView ivScanGif = ViewBindings.findChildViewById(rootView, id);
      if (ivScanGif == null) {
        break missingId;
      }

      id = R.id.tv_scan_progress;
      TextView tvScanProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvScanProgress == null) {
        break missingId;
      }

      // The unchecked cast requires the bound view to be a RelativeLayout.
      return new ActivityScanMusicBinding((RelativeLayout) rootView, btnStopScan, ibBack, ivScanGif,
          tvScanProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
