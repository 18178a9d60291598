/*
 * Binds the item_music_merge layout, whose RelativeLayout root holds a checkbox, a cover image and
 * two text views. Either inflate method inflates the layout and hands the new view to bind, or
 * bind wraps a view inflated elsewhere. bind succeeds only when all four children are found, and
 * otherwise names the first missing one in a NullPointerException.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;

public final class ItemMusicMergeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  private ItemMusicMergeBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ImageView ivCover, @NonNull TextView tvDuration, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivCover = ivCover;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicMergeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach false. addView then attaches the
    // view when requested, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_music_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicMergeBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // Lookup order is cbSelect, ivCover, tvDuration, tvTitle. Because id is set before each
    // search, a break reports exactly the child that was not found; with ivCover missing, the
    // message names ivCover even if later children also lack.
    missingId: {
      id = R.id.cbSelect;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached once all four children exist. A root of another class than RelativeLayout
      // makes this cast throw.
      return new ItemMusicMergeBinding((RelativeLayout) rootView, cbSelect, ivCover, tvDuration,
          tvTitle);
    }
    // Builds the error from the resource name of the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
