/*
 * Provides typed references into the activity_dspjb layout: a ConstraintLayout root, a submit
 * button, two text inputs, three LinearLayouts, four radio buttons, a RadioGroup, a TitleBar and a
 * counter TextView. inflate creates the tree and always ends in bind, which also accepts a tree
 * inflated elsewhere. bind resolves thirteen children in a fixed order and, on the first miss,
 * throws with that view's resource name instead of returning. The root is not looked up by id; it
 * is cast from the argument and stored as both the private root and the public main field.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;
import com.hjq.bar.TitleBar;

public final class ActivityDspjbBinding implements ViewBinding {
  /**
   * Returned by getRoot; main refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etCoreContent;

  @NonNull
  public final EditText etTheme;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTitle2;

  /**
   * The field sequence skips from llTitle2 to llTitle4; bind looks up R.id.llTitle4, so this field
   * matches that id and no other.
   */
  @NonNull
  public final LinearLayout llTitle4;

  /**
   * Holds the root itself, assigned in bind by a cast, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RadioButton rbStyle1;

  @NonNull
  public final RadioButton rbStyle2;

  @NonNull
  public final RadioButton rbStyle3;

  @NonNull
  public final RadioButton rbStyle4;

  @NonNull
  public final RadioGroup rgStyle;

  @NonNull
  public final TitleBar tbHead;

  @NonNull
  public final TextView tvCoreContentCounter;

  /**
   * Private: only bind calls it, and only once every lookup has produced a view.
   */
  private ActivityDspjbBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText etCoreContent,
      @NonNull EditText etTheme, @NonNull LinearLayout llTitle, @NonNull LinearLayout llTitle2,
      @NonNull LinearLayout llTitle4, @NonNull ConstraintLayout main,
      @NonNull RadioButton rbStyle1, @NonNull RadioButton rbStyle2, @NonNull RadioButton rbStyle3,
      @NonNull RadioButton rbStyle4, @NonNull RadioGroup rgStyle, @NonNull TitleBar tbHead,
      @NonNull TextView tvCoreContentCounter) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCoreContent = etCoreContent;
    this.etTheme = etTheme;
    this.llTitle = llTitle;
    this.llTitle2 = llTitle2;
    this.llTitle4 = llTitle4;
    this.main = main;
    this.rbStyle1 = rbStyle1;
    this.rbStyle2 = rbStyle2;
    this.rbStyle3 = rbStyle3;
    this.rbStyle4 = rbStyle4;
    this.rgStyle = rgStyle;
    this.tbHead = tbHead;
    this.tvCoreContentCounter = tvCoreContentCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so no layout params are taken from a container.
   */
  @NonNull
  public static ActivityDspjbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it without a check.
   */
  @NonNull
  public static ActivityDspjbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own top view rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_dspjb, parent, false);
    // Attachment is done manually so that bind receives the inflated root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException on a missing child or ClassCastException on a root that is not
   * a ConstraintLayout, whichever step comes first.
   */
  @NonNull
  public static ActivityDspjbBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is updated before each lookup; a null result breaks out with id pointing at that view.
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etCoreContent;
      EditText etCoreContent = ViewBindings.findChildViewById(rootView, id);
      if (etCoreContent == null) {
        break missingId;
      }

      id = R.id.etTheme;
      EditText etTheme = ViewBindings.findChildViewById(rootView, id);
      if (etTheme == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.llTitle2;
      LinearLayout llTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (llTitle2 == null) {
        break missingId;
      }

      id = R.id.llTitle4;
      LinearLayout llTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (llTitle4 == null) {
        break missingId;
      }

      // findChildViewById searches below the root only, so the root is cast here after the first
      // six lookups have passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rbStyle1;
      RadioButton rbStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (rbStyle1 == null) {
        break missingId;
      }

      id = R.id.rbStyle2;
      RadioButton rbStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (rbStyle2 == null) {
        break missingId;
      }

      id = R.id.rbStyle3;
      RadioButton rbStyle3 = ViewBindings.findChildViewById(rootView, id);
      if (rbStyle3 == null) {
        break missingId;
      }

      id = R.id.rbStyle4;
      RadioButton rbStyle4 = ViewBindings.findChildViewById(rootView, id);
      if (rbStyle4 == null) {
        break missingId;
      }

      id = R.id.rgStyle;
      RadioGroup rgStyle = ViewBindings.findChildViewById(rootView, id);
      if (rgStyle == null) {
        break missingId;
      }

      id = R.id.tbHead;
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      id = R.id.tvCoreContentCounter;
      TextView tvCoreContentCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCoreContentCounter == null) {
        break missingId;
      }

      // Every one of the thirteen lookups succeeded to reach this point.
      return new ActivityDspjbBinding((ConstraintLayout) rootView, btnSubmit, etCoreContent,
          etTheme, llTitle, llTitle2, llTitle4, main, rbStyle1, rbStyle2, rbStyle3, rbStyle4,
          rgStyle, tbHead, tvCoreContentCounter);
    }
    // Example: if tvCoreContentCounter is absent, the last check breaks and getResourceName
    // returns a package:id/tvCoreContentCounter style name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind from returning a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
