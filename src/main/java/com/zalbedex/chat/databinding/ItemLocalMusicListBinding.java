/*
 * Binds the views of the item_local_music_list layout into one object, rooted at a RelativeLayout,
 * with a typed final field for each child. Callers either inflate the layout through one of the
 * two inflate methods or wrap an already inflated view through bind. Both routes end in bind,
 * which looks up every child by id and throws a NullPointerException naming the first one it
 * cannot find. Instances are built only inside bind and keep the same view objects for their whole
 * life.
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

public final class ItemLocalMusicListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivSongCover;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSongName;

  private ItemLocalMusicListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnPlay,
      @NonNull CheckBox cbSelect, @NonNull ImageView ivLike, @NonNull ImageView ivSongCover,
      @NonNull TextView tvDuration, @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.cbSelect = cbSelect;
    this.ivLike = ivLike;
    this.ivSongCover = ivSongCover;
    this.tvDuration = tvDuration;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so the inflater only uses parent to build layout params; attaching,
    // when asked, happens next through addView. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_local_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalMusicListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the view that
    // failed. For example, if btnPlay is found but cbSelect is not, id is R.id.cbSelect when
    // control reaches the throw.
    missingId: {
      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.cbSelect;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivSongCover;
      ImageView ivSongCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSongCover == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ItemLocalMusicListBinding((RelativeLayout) rootView, btnPlay, cbSelect, ivLike,
          ivSongCover, tvDuration, tvSongName);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
