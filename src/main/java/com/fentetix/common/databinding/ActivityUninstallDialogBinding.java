/*
 * View binding for activity_uninstall_dialog, whose root is a ShapeConstraintLayout. The root
 * holds a close icon, an icon, title and description texts, an open-app ShapeButton and an
 * uninstall text. inflate creates the tree unattached, adds it to the parent only when asked, and
 * delegates to bind. bind resolves all six children by id or throws a NullPointerException naming
 * the first missing one.
 */
package com.fentetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentetix.common.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeButton;

public final class ActivityUninstallDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the narrowed ShapeConstraintLayout type.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dialogClose;

  @NonNull
  public final TextView dialogDesc;

  @NonNull
  public final AppCompatImageView dialogIcon;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ShapeButton openApp;

  @NonNull
  public final TextView uninstall;

  /**
   * Private, so instances are built only by bind once all six views are found.
   */
  private ActivityUninstallDialogBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull AppCompatImageView dialogClose, @NonNull TextView dialogDesc,
      @NonNull AppCompatImageView dialogIcon, @NonNull TextView dialogTitle,
      @NonNull ShapeButton openApp, @NonNull TextView uninstall) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogDesc = dialogDesc;
    this.dialogIcon = dialogIcon;
    this.dialogTitle = dialogTitle;
    this.openApp = openApp;
    this.uninstall = uninstall;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUninstallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUninstallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so the inflated root, not the parent, is returned. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_uninstall_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUninstallDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // A missing view breaks out with id set to the failed lookup. The checks run in the order
    // dialog_close, dialog_desc, dialog_icon, dialog_title, open_app, uninstall. So if both
    // dialog_icon and uninstall are absent, dialog_icon is the one reported.
    missingId: {
      id = R.id.dialog_close;
      // findChildViewById returns null rather than throwing when the id is not found under the
      // root.
      AppCompatImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_desc;
      TextView dialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogDesc == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      AppCompatImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.open_app;
      ShapeButton openApp = ViewBindings.findChildViewById(rootView, id);
      if (openApp == null) {
        break missingId;
      }

      id = R.id.uninstall;
      TextView uninstall = ViewBindings.findChildViewById(rootView, id);
      if (uninstall == null) {
        break missingId;
      }

      // Casts the root directly, so a layout with a different root type throws ClassCastException.
      return new ActivityUninstallDialogBinding((ShapeConstraintLayout) rootView, dialogClose,
          dialogDesc, dialogIcon, dialogTitle, openApp, uninstall);
    }
    // The resource name of the failed id is built into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
