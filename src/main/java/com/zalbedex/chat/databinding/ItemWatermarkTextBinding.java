/*
 * Binds the item_watermark_text layout, a RelativeLayout root holding an ImageView and a TextView,
 * to final fields so callers can use them directly. Inflation through either overload hands the
 * new root to bind, which finds btn_delete and then tv_watermark under it. The holder is created
 * only when both lookups succeed; otherwise bind reports the first missing id through a
 * NullPointerException.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;

public final class ItemWatermarkTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView tvWatermark;

  private ItemWatermarkTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDelete,
      @NonNull TextView tvWatermark) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.tvWatermark = tvWatermark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatermarkTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatermarkTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while not attaching means the root's layout attributes are read using
    // parent's layout params type, yet the inflater still returns the root, not parent.
    View root = inflater.inflate(R.layout.item_watermark_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatermarkTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.tv_watermark;
      TextView tvWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvWatermark == null) {
        break missingId;
      }

      // Requires the layout's root element to be a RelativeLayout; otherwise this cast throws
      // ClassCastException.
      return new ItemWatermarkTextBinding((RelativeLayout) rootView, btnDelete, tvWatermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
