/*
 * Binds the fragment_picture_files layout, a FrameLayout root with one required child,
 * rvPictureFiles. The inflate overloads and bind share one check: bind either returns an instance
 * or throws if that child is absent.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;

public final class FragmentPictureFilesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvPictureFiles;

  /**
   * Private, so only bind creates instances, after finding rvPictureFiles.
   */
  private FragmentPictureFilesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvPictureFiles) {
    this.rootView = rootView;
    this.rvPictureFiles = rvPictureFiles;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPictureFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the root view is returned. The optional addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_picture_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureFilesBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    missingId: {
      id = R.id.rvPictureFiles;
      RecyclerView rvPictureFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvPictureFiles == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. Otherwise ClassCastException is thrown.
      return new FragmentPictureFilesBinding((FrameLayout) rootView, rvPictureFiles);
    }
    // The only id that can reach this line is R.id.rvPictureFiles, so the message always names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
