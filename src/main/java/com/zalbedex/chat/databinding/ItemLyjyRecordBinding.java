/*
 * Binds the four children of the item_lyjy_record layout to typed fields on a ConstraintLayout
 * root. Both inflate methods inflate the layout and pass it to bind. bind can also be called
 * directly on a view that is already inflated. bind checks the children in a fixed order and stops
 * at the first one missing, reporting it by resource name.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;

public final class ItemLyjyRecordBinding implements ViewBinding {
  /**
   * Root view, typed as ConstraintLayout to match the cast in bind, and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox ivCheckbox;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFileName;

  private ItemLyjyRecordBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox ivCheckbox,
      @NonNull ImageView ivIcon, @NonNull TextView tvDate, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.ivCheckbox = ivCheckbox;
    this.ivIcon = ivIcon;
    this.tvDate = tvDate;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLyjyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLyjyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is a separate addView step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lyjy_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLyjyRecordBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // Lookups run in the order ivCheckbox, ivIcon, tvDate, tvFileName, and id is set before each
    // one. If only tvDate is absent, the first two succeed, id becomes R.id.tvDate, and the break
    // reports tvDate.
    missingId: {
      id = R.id.ivCheckbox;
      CheckBox ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // Every child was found. A root that is not a ConstraintLayout fails this cast with
      // ClassCastException.
      return new ItemLyjyRecordBinding((ConstraintLayout) rootView, ivCheckbox, ivIcon, tvDate,
          tvFileName);
    }
    // The missing id is turned into its resource name for a readable error; the exception type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
