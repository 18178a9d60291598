/*
 * Binds the activity_edit_text layout to an object whose fields reach its views directly: a text
 * EditText, a back ImageView, a LinearLayout for a colour list, an alpha SeekBar, a top
 * RelativeLayout and a save ShapeTextView, all under a LinearLayout root. Inflation always goes
 * through bind. bind checks each required id in turn and throws on the first absent one, so a
 * returned binding never holds a null view.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llColorList;

  @NonNull
  public final SeekBar sbAlpha;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final ShapeTextView tvSave;

  private ActivityEditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText etText,
      @NonNull ImageView imgBack, @NonNull LinearLayout llColorList, @NonNull SeekBar sbAlpha,
      @NonNull RelativeLayout top, @NonNull ShapeTextView tvSave) {
    this.rootView = rootView;
    this.etText = etText;
    this.imgBack = imgBack;
    this.llColorList = llColorList;
    this.sbAlpha = sbAlpha;
    this.top = top;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but not attached here. Attaching
    // is left to the addView call so it happens at most once.
    View root = inflater.inflate(R.layout.activity_edit_text, parent, false);
    // With attachToParent true, a null parent would fail on this call, so callers that attach must
    // supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Every failed lookup leaves this block by break, skipping the constructor call and reaching
    // the throw below with id naming the view that was not found.
    missingId: {
      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll_color_list;
      LinearLayout llColorList = ViewBindings.findChildViewById(rootView, id);
      if (llColorList == null) {
        break missingId;
      }

      id = R.id.sb_alpha;
      SeekBar sbAlpha = ViewBindings.findChildViewById(rootView, id);
      if (sbAlpha == null) {
        break missingId;
      }

      id = R.id.top;
      // The local's declared type decides what findChildViewById returns. If the view with this id
      // is not a RelativeLayout, the assignment fails with a ClassCastException instead of taking
      // the null path.
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_save;
      ShapeTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root itself must be a LinearLayout for this
      // cast to pass.
      return new ActivityEditTextBinding((LinearLayout) rootView, etText, imgBack, llColorList,
          sbAlpha, top, tvSave);
    }
    // Example: if sb_alpha is missing, et_text, img_back and ll_color_list succeed, id stays at
    // R.id.sb_alpha, and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
