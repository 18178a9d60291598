/*
 * Binds the activity_local_music layout, whose root is a RelativeLayout, to typed fields. inflate
 * builds the tree and passes its root to bind. bind looks up six required descendants by id, uses
 * the root itself as main, and passes them to the private constructor. Callers then reach the back
 * image, empty placeholder, list, title row, title text and add-music text through the public
 * final fields. If any id is absent, bind throws and no binding is returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;

public final class ActivityLocalMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView ivEmptyPlaceholder;

  /**
   * Same object as rootView, assigned by casting the root in bind, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView myRecyclerview;

  /**
   * A separate RelativeLayout found by id among the root's descendants; it is not main or the
   * root.
   */
  @NonNull
  public final RelativeLayout relatTitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvAddLocalMusic;

  private ActivityLocalMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageBack, @NonNull ImageView ivEmptyPlaceholder,
      @NonNull RelativeLayout main, @NonNull RecyclerView myRecyclerview,
      @NonNull RelativeLayout relatTitle, @NonNull TextView textTitle,
      @NonNull TextView tvAddLocalMusic) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.ivEmptyPlaceholder = ivEmptyPlaceholder;
    this.main = main;
    this.myRecyclerview = myRecyclerview;
    this.relatTitle = relatTitle;
    this.textTitle = textTitle;
    this.tvAddLocalMusic = tvAddLocalMusic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; if attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_local_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null result at any lookup breaks out with id holding that lookup's id. For example, if
    // my_recyclerview is missing, image_back and iv_empty_placeholder succeed, the cast to main
    // runs, and the message then names my_recyclerview.
    missingId: {
      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.iv_empty_placeholder;
      ImageView ivEmptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyPlaceholder == null) {
        break missingId;
      }

      // The cast runs after the first two lookups, so a root that is not a RelativeLayout fails
      // with ClassCastException only if image_back and iv_empty_placeholder are present.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.my_recyclerview;
      RecyclerView myRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (myRecyclerview == null) {
        break missingId;
      }

      id = R.id.relat_title;
      RelativeLayout relatTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_local_music;
      TextView tvAddLocalMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLocalMusic == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; rootView is cast again, so getRoot and main
      // return the same view.
      return new ActivityLocalMusicBinding((RelativeLayout) rootView, imageBack, ivEmptyPlaceholder,
          main, myRecyclerview, relatTitle, textTitle, tvAddLocalMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
