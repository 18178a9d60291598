/*
 * Gives typed access to the views of the activity_audio_merge layout. The two inflate overloads
 * create the view tree and pass its root to bind. bind finds each of the nine required children by
 * id, in declaration order, and hands them to the private constructor, which keeps them in public
 * final fields. The constructor's only caller is bind, so any returned binding holds all nine
 * views. bind throws NullPointerException when any one of them is absent.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;

public final class ActivityAudioMergeBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts it to LinearLayout, so another root type
   * causes a ClassCastException in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddMusic;

  @NonNull
  public final Button btnGenerate;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnScanMusic;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmptyMusic;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relatEmptyMusic;

  @NonNull
  public final TextView tvTitle;

  private ActivityAudioMergeBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddMusic,
      @NonNull Button btnGenerate, @NonNull Button btnNext, @NonNull Button btnScanMusic,
      @NonNull ImageView ivBack, @NonNull ImageView ivEmptyMusic,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relatEmptyMusic,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddMusic = btnAddMusic;
    this.btnGenerate = btnGenerate;
    this.btnNext = btnNext;
    this.btnScanMusic = btnScanMusic;
    this.ivBack = ivBack;
    this.ivEmptyMusic = ivEmptyMusic;
    this.recyclerView = recyclerView;
    this.relatEmptyMusic = relatEmptyMusic;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so no cast is needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The root's layout_* attributes then
   * have no parent to turn them into layout params.
   */
  @NonNull
  public static ActivityAudioMergeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it only shapes the root's layout params;
    // addView below attaches when asked. With attachToParent true, a null parent would throw at
    // addView.
    View root = inflater.inflate(R.layout.activity_audio_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioMergeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Order matters for error reporting: if btnNext and recyclerView are both missing, btnNext
      // is checked first, so the message names it.
      id = R.id.btnAddMusic;
      Button btnAddMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMusic == null) {
        break missingId;
      }

      id = R.id.btnGenerate;
      Button btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnScanMusic;
      Button btnScanMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnScanMusic == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEmptyMusic;
      ImageView ivEmptyMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyMusic == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The generic lookup casts to the assigned type, so a view with this id that is not a
      // RecyclerView fails with ClassCastException rather than returning null.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relatEmptyMusic;
      RelativeLayout relatEmptyMusic = ViewBindings.findChildViewById(rootView, id);
      if (relatEmptyMusic == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached once all nine views were found, so none of the constructor arguments is null.
      return new ActivityAudioMergeBinding((LinearLayout) rootView, btnAddMusic, btnGenerate,
          btnNext, btnScanMusic, ivBack, ivEmptyMusic, recyclerView, relatEmptyMusic, tvTitle);
    }
    // Thrown as NullPointerException, not as a resource error, with a message such as "Missing
    // required view with ID: com.zalbedex.chat:id/btnNext".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
