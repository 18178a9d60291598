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

public final class DialogBottomMusicOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddToFavorites;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvWifiTransfer;

  /**
   * Private so that only bind creates instances, after all four lookups have succeeded.
   */
  private DialogBottomMusicOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAddToFavorites, @NonNull TextView tvCollect, @NonNull TextView tvDelete,
      @NonNull TextView tvWifiTransfer) {
    this.rootView = rootView;
    this.tvAddToFavorites = tvAddToFavorites;
    this.tvCollect = tvCollect;
    this.tvDelete = tvDelete;
    this.tvWifiTransfer = tvWifiTransfer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomMusicOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are dropped and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomMusicOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root, not parent; bind needs that
    // root to find its children.
    View root = inflater.inflate(R.layout.dialog_bottom_music_options, parent, false);
    // Requires a non-null parent when attachToParent is true; if bind then throws, the view
    // remains added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomMusicOptionsBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the error path can report which view was missing.
    int id;
    // Checks run in declaration order and stop at the first null; with tv_collect and tv_delete
    // both absent, only tv_collect is reported.
    missingId: {
      id = R.id.tv_add_to_favorites;
      TextView tvAddToFavorites = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToFavorites == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_wifi_transfer;
      TextView tvWifiTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTransfer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogBottomMusicOptionsBinding((LinearLayout) rootView, tvAddToFavorites,
          tvCollect, tvDelete, tvWifiTransfer);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
