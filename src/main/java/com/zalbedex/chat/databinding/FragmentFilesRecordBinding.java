package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;

/**
 * View binding for layout fragment_files_record, written by hand in the form of the generated ViewBinding
 * classes beside it (the build has no view-binding generator). It holds only the views the code
 * uses; each is required, and the root must be a LinearLayout.
 */
public final class FragmentFilesRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvWjjl;

  private FragmentFilesRecordBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvWjjl) {
    this.rootView = rootView;
    this.rvWjjl = rvWjjl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilesRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilesRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_files_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilesRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_wjjl;
      RecyclerView rvWjjl = ViewBindings.findChildViewById(rootView, id);
      if (rvWjjl == null) {
        break missingId;
      }

      return new FragmentFilesRecordBinding((LinearLayout) rootView, rvWjjl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
