/*
 * Binds the item_role_list layout, whose ConstraintLayout root holds two images and a text view.
 * Both inflate methods lead to bind, which can also wrap a view inflated elsewhere. bind looks up
 * three children by id and throws a NullPointerException naming the first missing one. The root is
 * exposed twice: through getRoot and through the rootRole field, which hold the same object.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;

public final class ItemRoleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Same object as the private root, set by a cast in bind rather than by a lookup. Changes made
   * through rootRole affect the view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootRole;

  @NonNull
  public final TextView tvName;

  private ItemRoleListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRole,
      @NonNull ImageView ivSelect, @NonNull ConstraintLayout rootRole, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivRole = ivRole;
    this.ivSelect = ivSelect;
    this.rootRole = rootRole;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only supplies layout params. The addView below attaches when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_role_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoleListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // Lookups run for ivRole, ivSelect and tvName, each setting id first. If ivSelect is missing,
    // id is R.id.ivSelect at the break, so the message names it.
    missingId: {
      id = R.id.ivRole;
      ImageView ivRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // No lookup and no break here: the root itself fills rootRole, and this cast throws
      // ClassCastException if the root is not a ConstraintLayout. Because of this, id still holds
      // R.id.ivSelect until tvName's lookup begins.
      ConstraintLayout rootRole = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All lookups have succeeded by this point. The root is cast again for the private field, so
      // rootView and rootRole end up pointing to one view.
      return new ItemRoleListBinding((ConstraintLayout) rootView, ivRole, ivSelect, rootRole,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
