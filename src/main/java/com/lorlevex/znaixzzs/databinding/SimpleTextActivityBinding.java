/*
 * Binds a small layout made of a LinearLayout root and one required text view. inflate creates the
 * view tree from its layout resource and passes the root to bind, which finds the text view by id
 * and returns the binding or throws if it is absent.
 */
package com.lorlevex.znaixzzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlevex.znaixzzs.R;

public final class SimpleTextActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  /**
   * Private; only bind calls it, once the text view has been found, so tvText is never null.
   */
  private SimpleTextActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource and the id below carry long generated-looking names; this class relies
    // on them as they stand, and renaming either in resources requires the same change here.
    View root = inflater.inflate(R.layout.znaixzzs_com_lorlevex_znaixzzs_chgflw22_activity_bqdmaa0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextActivityBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error.
    int id;
    missingId: {
      id = R.id.tv_text_isrpnk;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws after the lookup succeeded.
      return new SimpleTextActivityBinding((LinearLayout) rootView,
          tvText);
    }
    // Only one lookup exists, so a failure here always names the text view's id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
