/*
 * Wraps the activity_play2 view tree in an object whose public final fields give typed access to
 * its views, rooted at a RelativeLayout. Callers either inflate the layout through one of the two
 * inflate methods or pass an existing tree to bind. Both routes end in bind, the only place an
 * instance is built. bind looks up every required view by id in a fixed order and either returns a
 * binding with all 26 fields filled or throws. The references are captured once, so replacing a
 * view in the tree later does not update them.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;

public final class ActivityPlay2Binding implements ViewBinding {
  /**
   * Holds the exact view bind received, cast to RelativeLayout; getRoot hands it out so callers
   * can place the whole tree on screen.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned once in the constructor from the view bind found for the id of
   * the same name in camel case. For example, btnDownload comes from R.id.btn_download, and
   * seekBar keeps its id unchanged.
   */
  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCover2;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPlayList;

  @NonNull
  public final ImageView ivPlayOrder;

  @NonNull
  public final LinearLayout lineControl;

  @NonNull
  public final RelativeLayout relatAuthor;

  @NonNull
  public final RelativeLayout relatTitle;

  @NonNull
  public final RelativeLayout rlPlayListContainer;

  @NonNull
  public final RelativeLayout rlPlayListContent;

  @NonNull
  public final RecyclerView rvPlayList;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayListTitle;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final View vPlayListDivider;

  @NonNull
  public final View vPlayListMask;

  /**
   * The constructor is private, so bind is the only way to obtain an instance; it stores its
   * arguments unchecked and relies on bind having rejected nulls.
   */
  private ActivityPlay2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDownload,
      @NonNull ImageView btnNext, @NonNull ImageView btnPlayPause, @NonNull ImageView btnPrev,
      @NonNull ImageView imageBack, @NonNull ImageView imageRight, @NonNull ImageView ivCover,
      @NonNull ImageView ivCover2, @NonNull ImageView ivLike, @NonNull ImageView ivPlayList,
      @NonNull ImageView ivPlayOrder, @NonNull LinearLayout lineControl,
      @NonNull RelativeLayout relatAuthor, @NonNull RelativeLayout relatTitle,
      @NonNull RelativeLayout rlPlayListContainer, @NonNull RelativeLayout rlPlayListContent,
      @NonNull RecyclerView rvPlayList, @NonNull SeekBar seekBar, @NonNull TextView textTitle,
      @NonNull TextView tvAuthor, @NonNull TextView tvCurrentTime, @NonNull TextView tvName,
      @NonNull TextView tvPlayListTitle, @NonNull TextView tvTotalTime,
      @NonNull View vPlayListDivider, @NonNull View vPlayListMask) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnNext = btnNext;
    this.btnPlayPause = btnPlayPause;
    this.btnPrev = btnPrev;
    this.imageBack = imageBack;
    this.imageRight = imageRight;
    this.ivCover = ivCover;
    this.ivCover2 = ivCover2;
    this.ivLike = ivLike;
    this.ivPlayList = ivPlayList;
    this.ivPlayOrder = ivPlayOrder;
    this.lineControl = lineControl;
    this.relatAuthor = relatAuthor;
    this.relatTitle = relatTitle;
    this.rlPlayListContainer = rlPlayListContainer;
    this.rlPlayListContent = rlPlayListContent;
    this.rvPlayList = rvPlayList;
    this.seekBar = seekBar;
    this.textTitle = textTitle;
    this.tvAuthor = tvAuthor;
    this.tvCurrentTime = tvCurrentTime;
    this.tvName = tvName;
    this.tvPlayListTitle = tvPlayListTitle;
    this.tvTotalTime = tvTotalTime;
    this.vPlayListDivider = vPlayListDivider;
    this.vPlayListMask = vPlayListMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityPlay2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only so it can build layout params for the root, and attach
   * is always passed as false. The view is then added by hand when attachToParent is true, so
   * parent must be non-null in that case or the addView call throws a NullPointerException.
   */
  @NonNull
  public static ActivityPlay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_play2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths meet here, so a layout that lacks a required id fails at inflation time
    // rather than later when a field is first used.
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout at the top of this layout. It is cast without a check, so
   * any other type throws ClassCastException at the constructor call.
   */
  @NonNull
  public static ActivityPlay2Binding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // This labeled block works as an early exit. The first null lookup breaks to the error path
    // below and skips the remaining lookups and the construction.
    missingId: {
      // Lookups run in this order and only the first missing view is reported. For example, if
      // btn_download and btn_next are found but btn_play_pause is not, id still equals
      // R.id.btn_play_pause at the break.
      id = R.id.btn_download;
      ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      ImageView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover2;
      ImageView ivCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover2 == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_play_list;
      ImageView ivPlayList = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayList == null) {
        break missingId;
      }

      id = R.id.iv_play_order;
      ImageView ivPlayOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayOrder == null) {
        break missingId;
      }

      id = R.id.line_control;
      LinearLayout lineControl = ViewBindings.findChildViewById(rootView, id);
      if (lineControl == null) {
        break missingId;
      }

      id = R.id.relat_author;
      RelativeLayout relatAuthor = ViewBindings.findChildViewById(rootView, id);
      if (relatAuthor == null) {
        break missingId;
      }

      id = R.id.relat_title;
      RelativeLayout relatTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatTitle == null) {
        break missingId;
      }

      id = R.id.rl_play_list_container;
      RelativeLayout rlPlayListContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayListContainer == null) {
        break missingId;
      }

      id = R.id.rl_play_list_content;
      RelativeLayout rlPlayListContent = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayListContent == null) {
        break missingId;
      }

      // The RecyclerView is found like any other view; no adapter or layout manager is set on it
      // here.
      id = R.id.rv_play_list;
      RecyclerView rvPlayList = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayList == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play_list_title;
      TextView tvPlayListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayListTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.v_play_list_divider;
      View vPlayListDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPlayListDivider == null) {
        break missingId;
      }

      id = R.id.v_play_list_mask;
      View vPlayListMask = ViewBindings.findChildViewById(rootView, id);
      if (vPlayListMask == null) {
        break missingId;
      }

      return new ActivityPlay2Binding((RelativeLayout) rootView, btnDownload, btnNext, btnPlayPause,
          btnPrev, imageBack, imageRight, ivCover, ivCover2, ivLike, ivPlayList, ivPlayOrder,
          lineControl, relatAuthor, relatTitle, rlPlayListContainer, rlPlayListContent, rvPlayList,
          seekBar, textTitle, tvAuthor, tvCurrentTime, tvName, tvPlayListTitle, tvTotalTime,
          vPlayListDivider, vPlayListMask);
    }
    // Turns the numeric id into its full resource name for the message; this is reached only
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Continuing the example above, the message is "Missing required view with ID: " followed by
    // the resource name of R.id.btn_play_pause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
