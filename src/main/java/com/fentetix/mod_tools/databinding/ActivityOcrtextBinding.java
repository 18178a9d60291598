/*
 * Binds the activity_ocrtext layout, whose root is a ConstraintLayout. It exposes a copy button,
 * an EditText, the root again as main, and a TitleBar. inflate creates the tree and passes it to
 * bind. bind resolves the child views by id in order and throws a NullPointerException naming the
 * first absent id.
 */
package com.fentetix.mod_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentetix.mod_tools.R;
import com.hjq.bar.TitleBar;

public final class ActivityOcrtextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCopy;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TitleBar tbHead;

  private ActivityOcrtextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCopy, @NonNull EditText etContent,
      @NonNull ConstraintLayout main, @NonNull TitleBar tbHead) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.etContent = etContent;
    this.main = main;
    this.tbHead = tbHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOcrtextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrtextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, a non-null parent only provides layout params. Attaching is left
    // to the next step, which calls addView on parent and so needs it non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_ocrtext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrtextBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id` so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_copy;
      AppCompatButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so main comes from the root cast. This
      // line sits between the lookups but leaves id unchanged, so error reporting is not affected.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // This id comes from the com.fentetix.common module's R class, not this module's. If it is
      // absent, the message names that module's resource.
      id = com.fentetix.common.R.id.tb_head;
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      return new ActivityOcrtextBinding((ConstraintLayout) rootView, btnCopy, etContent, main,
          tbHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
