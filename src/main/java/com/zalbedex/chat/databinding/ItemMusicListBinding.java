/*
 * Binds the item_music_list layout: a RelativeLayout root with seven children held in typed final
 * fields. The inflate overloads build the view tree and hand it to bind, which is also usable on
 * its own for a view inflated elsewhere. bind resolves the children one by one and keeps the id of
 * the current lookup, so the first absent child is the one named in the thrown
 * NullPointerException. The fields never change after construction, so a holder can keep one
 * binding for the life of its view.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;

public final class ItemMusicListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot as RelativeLayout.
   */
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
  public final LinearLayout llSongInfo;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvSongName;

  private ItemMusicListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnPlay,
      @NonNull CheckBox cbSelect, @NonNull ImageView ivLike, @NonNull ImageView ivSongCover,
      @NonNull LinearLayout llSongInfo, @NonNull TextView tvArtist, @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.cbSelect = cbSelect;
    this.ivLike = ivLike;
    this.ivSongCover = ivSongCover;
    this.llSongInfo = llSongInfo;
    this.tvArtist = tvArtist;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached on purpose so attaching stays under this method's control. When
    // attachToParent is true, parent.addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // Seven lookups run in field order, each writing id first. If tvArtist is the only child
    // missing, the first five succeed, id is R.id.tvArtist at the break, and the error names
    // tvArtist. llSongInfo is looked up as a LinearLayout like any other child.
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

      id = R.id.llSongInfo;
      LinearLayout llSongInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSongInfo == null) {
        break missingId;
      }

      id = R.id.tvArtist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      // All seven children are present. The root must be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new ItemMusicListBinding((RelativeLayout) rootView, btnPlay, cbSelect, ivLike,
          ivSongCover, llSongInfo, tvArtist, tvSongName);
    }
    // Converts the id left by the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
