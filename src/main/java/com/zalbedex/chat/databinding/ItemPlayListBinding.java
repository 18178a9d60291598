/*
 * Binds the item_play_list layout: a RelativeLayout root with a play button, a cover image, a
 * LinearLayout and two text views. The inflate overloads create the view tree and pass it to bind;
 * bind can also be given a view inflated elsewhere. bind looks the five children up in a fixed
 * order and throws a NullPointerException naming the first one absent. Fields are final, so one
 * binding stays tied to one view tree.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;

public final class ItemPlayListBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the given view to RelativeLayout to fill
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView ivSongCover;

  @NonNull
  public final LinearLayout llSongInfo;

  @NonNull
  public final TextView tvSongArtist;

  @NonNull
  public final TextView tvSongName;

  private ItemPlayListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnPlay,
      @NonNull ImageView ivSongCover, @NonNull LinearLayout llSongInfo,
      @NonNull TextView tvSongArtist, @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.ivSongCover = ivSongCover;
    this.llSongInfo = llSongInfo;
    this.tvSongArtist = tvSongArtist;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the returned root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so parent only shapes the layout params. The addView that follows
    // attaches on request, so a null parent is only allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.item_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // Children are resolved in the order btnPlay, ivSongCover, llSongInfo, tvSongArtist,
    // tvSongName, and id is updated before each. If llSongInfo is missing, the first two succeed
    // and the break leaves id as R.id.llSongInfo.
    missingId: {
      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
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

      id = R.id.tvSongArtist;
      TextView tvSongArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvSongArtist == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      // Reached only when all five lookups return a view. A root that is not a RelativeLayout
      // makes this cast throw ClassCastException.
      return new ItemPlayListBinding((RelativeLayout) rootView, btnPlay, ivSongCover, llSongInfo,
          tvSongArtist, tvSongName);
    }
    // Reports the failed child by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
