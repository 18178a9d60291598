/*
 * Binds the activity_aichat_res layout. inflate creates the views, and bind resolves btn_request,
 * tv_input and tv_res by id, then passes them with the root to the private constructor. The root
 * is also exposed as main. A missing child makes bind throw a NullPointerException naming it, so
 * the fields are non-null on any built instance.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;

public final class ActivityAichatResBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRequest;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final EditText tvInput;

  @NonNull
  public final TextView tvRes;

  private ActivityAichatResBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRequest,
      @NonNull ConstraintLayout main, @NonNull EditText tvInput, @NonNull TextView tvRes) {
    this.rootView = rootView;
    this.btnRequest = btnRequest;
    this.main = main;
    this.tvInput = tvInput;
    this.tvRes = tvRes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAichatResBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAichatResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching is done below by addView, which requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_aichat_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAichatResBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_request;
      Button btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      // main is the root itself, so it takes no lookup and is the same object getRoot returns; the
      // cast needs a ConstraintLayout root.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // tv_input is bound as an EditText, so the layout element must be an EditText or a subclass,
      // or the lookup's cast fails.
      id = R.id.tv_input;
      EditText tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_res;
      TextView tvRes = ViewBindings.findChildViewById(rootView, id);
      if (tvRes == null) {
        break missingId;
      }

      return new ActivityAichatResBinding((ConstraintLayout) rootView, btnRequest, main, tvInput,
          tvRes);
    }
    // id holds the failing lookup, such as tv_res when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
