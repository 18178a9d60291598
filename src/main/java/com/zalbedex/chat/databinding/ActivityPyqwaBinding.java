/*
 * Binds the activity_pyqwa layout, rooted at a ConstraintLayout, into typed final fields: a submit
 * button, one edit text, six radio buttons, three linear layouts and a title bar. bind is the only
 * way to build an instance. It resolves each view by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding never has null
 * fields. The inflate methods only create the view tree and hand it to bind.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;
import com.hjq.bar.TitleBar;

public final class ActivityPyqwaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etTheme;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTitle2;

  /**
   * Same object as the root; bind fills it by casting rootView rather than by a lookup.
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
  public final RadioButton rbStyle5;

  @NonNull
  public final RadioButton rbStyle6;

  /**
   * Held as a plain LinearLayout. The binding exposes each radio button through its own field and
   * adds no checked-state logic between them.
   */
  @NonNull
  public final LinearLayout rgStyle;

  @NonNull
  public final TitleBar tbHead;

  /**
   * Private; it only copies the views that bind has already checked for null.
   */
  private ActivityPyqwaBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnSubmit,
      @NonNull EditText etTheme, @NonNull LinearLayout llTitle, @NonNull LinearLayout llTitle2,
      @NonNull ConstraintLayout main, @NonNull RadioButton rbStyle1, @NonNull RadioButton rbStyle2,
      @NonNull RadioButton rbStyle3, @NonNull RadioButton rbStyle4, @NonNull RadioButton rbStyle5,
      @NonNull RadioButton rbStyle6, @NonNull LinearLayout rgStyle, @NonNull TitleBar tbHead) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etTheme = etTheme;
    this.llTitle = llTitle;
    this.llTitle2 = llTitle2;
    this.main = main;
    this.rbStyle1 = rbStyle1;
    this.rbStyle2 = rbStyle2;
    this.rbStyle3 = rbStyle3;
    this.rbStyle4 = rbStyle4;
    this.rbStyle5 = rbStyle5;
    this.rbStyle6 = rbStyle6;
    this.rgStyle = rgStyle;
    this.tbHead = tbHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPyqwaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and then attaches by hand when attachToParent is true, which
   * requires a non-null parent.
   */
  @NonNull
  public static ActivityPyqwaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pyqwa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPyqwaBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block with id still holding that view's
    // R.id, skipping every later lookup.
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_theme;
      EditText etTheme = ViewBindings.findChildViewById(rootView, id);
      if (etTheme == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_title2;
      LinearLayout llTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (llTitle2 == null) {
        break missingId;
      }

      // The root is taken as main before the radio buttons are searched. A root of another type
      // throws ClassCastException here, ahead of any missing-id error for later views.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The six style buttons are checked in numeric order. If rb_style3 and rb_style5 are both
      // absent, the message names only rb_style3.
      id = R.id.rb_style1;
      RadioButton rbStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (rbStyle1 == null) {
        break missingId;
      }

      id = R.id.rb_style2;
      RadioButton rbStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (rbStyle2 == null) {
        break missingId;
      }

      id = R.id.rb_style3;
      RadioButton rbStyle3 = ViewBindings.findChildViewById(rootView, id);
      if (rbStyle3 == null) {
        break missingId;
      }

      id = R.id.rb_style4;
      RadioButton rbStyle4 = ViewBindings.findChildViewById(rootView, id);
      if (rbStyle4 == null) {
        break missingId;
      }

      id = R.id.rb_style5;
      RadioButton rbStyle5 = ViewBindings.findChildViewById(rootView, id);
      if (rbStyle5 == null) {
        break missingId;
      }

      id = R.id.rb_style6;
      RadioButton rbStyle6 = ViewBindings.findChildViewById(rootView, id);
      if (rbStyle6 == null) {
        break missingId;
      }

      id = R.id.rg_style;
      LinearLayout rgStyle = ViewBindings.findChildViewById(rootView, id);
      if (rgStyle == null) {
        break missingId;
      }

      id = R.id.tb_head;
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      return new ActivityPyqwaBinding((ConstraintLayout) rootView, btnSubmit, etTheme, llTitle,
          llTitle2, main, rbStyle1, rbStyle2, rbStyle3, rbStyle4, rbStyle5, rbStyle6, rgStyle,
          tbHead);
    }
    // Builds the message from the resource name of the id that stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
