/*
 * Binds the activity_lyjy layout to typed fields. inflate creates the tree and hands its root to
 * bind. bind finds eight required descendants by id, takes main from the root, and passes them to
 * the private constructor. Callers use the public fields to reach the delete, edit and select-all
 * text views, the edit bar, the list, the title bar and the two image views. If any looked-up id
 * is missing, bind throws and returns nothing.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;
import com.hjq.bar.TitleBar;

public final class ActivityLyjyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView. findChildViewById casts to the declared variable type, so in bind a view
   * with this id of an unrelated class would fail with ClassCastException.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ImageView ivDryp;

  @NonNull
  public final ImageView ivKsly;

  @NonNull
  public final LinearLayout llEditBar;

  /**
   * Same object as rootView; bind assigns it by casting the root, so it is never looked up or
   * reported as missing.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvLuyin;

  @NonNull
  public final TitleBar tbHead;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * Private, so instances come only from bind; the parameter order must match the argument order
   * in bind's return.
   */
  private ActivityLyjyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete,
      @NonNull ImageView ivDryp, @NonNull ImageView ivKsly, @NonNull LinearLayout llEditBar,
      @NonNull LinearLayout main, @NonNull RecyclerView rvLuyin, @NonNull TitleBar tbHead,
      @NonNull TextView tvEdit, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivDryp = ivDryp;
    this.ivKsly = ivKsly;
    this.llEditBar = llEditBar;
    this.main = main;
    this.rvLuyin = rvLuyin;
    this.tbHead = tbHead;
    this.tvEdit = tvEdit;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLyjyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLyjyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root instead of parent. When attachToParent is
    // true, parent must be non-null because addView attaches the root.
    View root = inflater.inflate(R.layout.activity_lyjy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLyjyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this labelled block with id set to that lookup. For example,
    // if tv_edit is absent, the first six lookups and the cast succeed, id becomes R.id.tv_edit,
    // and tv_select_all is never searched.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_dryp;
      ImageView ivDryp = ViewBindings.findChildViewById(rootView, id);
      if (ivDryp == null) {
        break missingId;
      }

      id = R.id.iv_ksly;
      ImageView ivKsly = ViewBindings.findChildViewById(rootView, id);
      if (ivKsly == null) {
        break missingId;
      }

      id = R.id.ll_edit_bar;
      LinearLayout llEditBar = ViewBindings.findChildViewById(rootView, id);
      if (llEditBar == null) {
        break missingId;
      }

      // Placed after ll_edit_bar, so a root that is not a LinearLayout throws ClassCastException
      // here only once the first four lookups have passed.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rv_luyin;
      RecyclerView rvLuyin = ViewBindings.findChildViewById(rootView, id);
      if (rvLuyin == null) {
        break missingId;
      }

      id = R.id.tb_head;
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; rootView and main hold the same view.
      return new ActivityLyjyBinding((LinearLayout) rootView, btnDelete, ivDryp, ivKsly, llEditBar,
          main, rvLuyin, tbHead, tvEdit, tvSelectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
