/*
 * Creates the binding either by inflating anfw_activity_splash or from a root the caller already
 * has; both inflate overloads end in bind, so every path runs the same lookups. bind finds four
 * views below the root by id. It constructs an instance only once every one is present; otherwise
 * it throws NullPointerException naming the first id it could not find.
 */
package com.fentetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentetix.common.R;

/**
 * View binding for layout anfw_activity_splash, written by hand in the form of the generated ViewBinding
 * classes beside it (the build has no view-binding generator). It holds only the views the code
 * uses; each is required, and the root must be a FrameLayout.
 */
public final class AnfwActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout childFrameLayout;

  @NonNull
  public final FrameLayout firstFrameLayout;

  @NonNull
  public final FrameLayout secondFrameLayout;

  @NonNull
  public final TextView tvDeviceId;

  private AnfwActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout childFrameLayout, @NonNull FrameLayout firstFrameLayout,
      @NonNull FrameLayout secondFrameLayout, @NonNull TextView tvDeviceId) {
    this.rootView = rootView;
    this.childFrameLayout = childFrameLayout;
    this.firstFrameLayout = firstFrameLayout;
    this.secondFrameLayout = secondFrameLayout;
    this.tvDeviceId = tvDeviceId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnfwActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnfwActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root, which bind needs, while
    // parent still supplies layout params; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.anfw_activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnfwActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the shared error path with id still set to that lookup. For
    // example, when childFrameLayout is found and firstFrameLayout is not, the message names
    // firstFrameLayout's id.
    missingId: {
      id = R.id.childFrameLayout;
      // findChildViewById searches the descendants of rootView, not rootView itself. It returns
      // null when rootView is not a ViewGroup, which lands on the error path.
      FrameLayout childFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (childFrameLayout == null) {
        break missingId;
      }

      id = R.id.firstFrameLayout;
      FrameLayout firstFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstFrameLayout == null) {
        break missingId;
      }

      id = R.id.secondFrameLayout;
      FrameLayout secondFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondFrameLayout == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      return new AnfwActivitySplashBinding((FrameLayout) rootView, childFrameLayout,
          firstFrameLayout, secondFrameLayout, tvDeviceId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
