/*
 * Binds activity_minor_pass_two: a LinearLayout root, four EditText boxes etPass1 to etPass4, a
 * title bar and an OK text view. inflate builds the tree detached, attaches it only when asked,
 * and always ends in bind. bind checks the six ids one after another and either returns a fully
 * populated instance or throws a NullPointerException carrying the first missing id's resource
 * name.
 */
package com.zalbedex.minor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.combase.widgets.TitleView;
import com.zalbedex.minor.R;

/**
 * View binding for layout activity_minor_pass_two, written by hand in the form of the generated ViewBinding
 * classes beside it (the build has no view-binding generator). It holds only the views the code
 * uses; each is required, and the root must be a LinearLayout.
 */
public final class ActivityMinorPassTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPass1;

  @NonNull
  public final EditText etPass2;

  @NonNull
  public final EditText etPass3;

  @NonNull
  public final EditText etPass4;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvOk;

  /**
   * Private: bind is the only caller, so no field can be null.
   */
  private ActivityMinorPassTwoBinding(@NonNull LinearLayout rootView, @NonNull EditText etPass1,
      @NonNull EditText etPass2, @NonNull EditText etPass3, @NonNull EditText etPass4,
      @NonNull TitleView titleView, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.etPass1 = etPass1;
    this.etPass2 = etPass2;
    this.etPass3 = etPass3;
    this.etPass4 = etPass4;
    this.titleView = titleView;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMinorPassTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMinorPassTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params; attachToRoot false means this
    // method does the adding, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_minor_pass_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMinorPassTwoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block before the constructor, with id naming the view not
    // found. For example, if et_pass1 through et_pass4 exist but title_view does not, the message
    // names title_view.
    missingId: {
      id = R.id.et_pass1;
      EditText etPass1 = ViewBindings.findChildViewById(rootView, id);
      if (etPass1 == null) {
        break missingId;
      }

      id = R.id.et_pass2;
      EditText etPass2 = ViewBindings.findChildViewById(rootView, id);
      if (etPass2 == null) {
        break missingId;
      }

      id = R.id.et_pass3;
      EditText etPass3 = ViewBindings.findChildViewById(rootView, id);
      if (etPass3 == null) {
        break missingId;
      }

      id = R.id.et_pass4;
      EditText etPass4 = ViewBindings.findChildViewById(rootView, id);
      if (etPass4 == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityMinorPassTwoBinding((LinearLayout) rootView, etPass1, etPass2, etPass3,
          etPass4, titleView, tvOk);
    }
    // Converts the numeric id into its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
