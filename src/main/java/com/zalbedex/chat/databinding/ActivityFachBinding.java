/*
 * Binds the activity_fach layout, a ConstraintLayout root holding a TitleBar header, two
 * EditTexts, three title LinearLayouts, eight RadioButtons, two RadioGroups and a submit
 * AppCompatButton. The static inflate methods inflate the layout and hand the root to bind. bind
 * resolves the children in a fixed order and passes them to the private constructor. If any
 * required id is absent, bind throws instead of returning a partial binding. The root is stored
 * twice, as the private rootView behind getRoot and as the public main field.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;
import com.hjq.bar.TitleBar;

public final class ActivityFachBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etWordNum;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTitle2;

  @NonNull
  public final LinearLayout llTitle3;

  /**
   * Refers to the same object as rootView; it is not found by id, so it can never be the cause of
   * a missing-view error.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Each radio button is bound on its own, so callers can read or check any of the eight without
   * going through its group.
   */
  @NonNull
  public final RadioButton rbType1;

  @NonNull
  public final RadioButton rbType2;

  @NonNull
  public final RadioButton rbType3;

  @NonNull
  public final RadioButton rbType4;

  @NonNull
  public final RadioButton rbType5;

  @NonNull
  public final RadioButton rbType6;

  @NonNull
  public final RadioButton rbType7;

  @NonNull
  public final RadioButton rbType8;

  /**
   * Both groups are bound separately from the buttons, so listeners can be set on a group as a
   * whole.
   */
  @NonNull
  public final RadioGroup rgTypeRow1;

  @NonNull
  public final RadioGroup rgTypeRow2;

  /**
   * The header is the TitleBar view type from the com.hjq.bar library, not a platform view.
   */
  @NonNull
  public final TitleBar tbHead;

  /**
   * Takes every view already resolved by bind; it does no lookups and cannot fail, so all checking
   * must happen before it is called.
   */
  private ActivityFachBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText etTitle, @NonNull EditText etWordNum,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llTitle2,
      @NonNull LinearLayout llTitle3, @NonNull ConstraintLayout main,
      @NonNull RadioButton rbType1, @NonNull RadioButton rbType2, @NonNull RadioButton rbType3,
      @NonNull RadioButton rbType4, @NonNull RadioButton rbType5, @NonNull RadioButton rbType6,
      @NonNull RadioButton rbType7, @NonNull RadioButton rbType8, @NonNull RadioGroup rgTypeRow1,
      @NonNull RadioGroup rgTypeRow2, @NonNull TitleBar tbHead) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etTitle = etTitle;
    this.etWordNum = etWordNum;
    this.llTitle = llTitle;
    this.llTitle2 = llTitle2;
    this.llTitle3 = llTitle3;
    this.main = main;
    this.rbType1 = rbType1;
    this.rbType2 = rbType2;
    this.rbType3 = rbType3;
    this.rbType4 = rbType4;
    this.rbType5 = rbType5;
    this.rbType6 = rbType6;
    this.rbType7 = rbType7;
    this.rbType8 = rbType8;
    this.rgTypeRow1 = rgTypeRow1;
    this.rgTypeRow2 = rgTypeRow2;
    this.tbHead = tbHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent here only shapes the root's layout params, because attachment is forced off and
    // done by addView below when requested.
    View root = inflater.inflate(R.layout.activity_fach, parent, false);
    // A true attachToParent with a null parent fails at addView, so the nullable parent is only
    // optional when not attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFachBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each lookup below either stores its view in a local or breaks out of this block. A break
    // carries the current id to the throw after it, naming the exact view that was missing.
    missingId: {
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.et_wordNum;
      EditText etWordNum = ViewBindings.findChildViewById(rootView, id);
      if (etWordNum == null) {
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

      id = R.id.ll_title3;
      LinearLayout llTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (llTitle3 == null) {
        break missingId;
      }

      // main is taken from the root by cast rather than by lookup, so id is not changed here. If
      // the root is not a ConstraintLayout, the ClassCastException comes before any radio button
      // is searched for.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The eight radio button lookups repeat the same pattern. The first one that returns null
      // stops the search, and later buttons are never looked up.
      id = R.id.rbType1;
      RadioButton rbType1 = ViewBindings.findChildViewById(rootView, id);
      if (rbType1 == null) {
        break missingId;
      }

      id = R.id.rbType2;
      RadioButton rbType2 = ViewBindings.findChildViewById(rootView, id);
      if (rbType2 == null) {
        break missingId;
      }

      id = R.id.rbType3;
      RadioButton rbType3 = ViewBindings.findChildViewById(rootView, id);
      if (rbType3 == null) {
        break missingId;
      }

      id = R.id.rbType4;
      RadioButton rbType4 = ViewBindings.findChildViewById(rootView, id);
      if (rbType4 == null) {
        break missingId;
      }

      id = R.id.rbType5;
      RadioButton rbType5 = ViewBindings.findChildViewById(rootView, id);
      if (rbType5 == null) {
        break missingId;
      }

      id = R.id.rbType6;
      RadioButton rbType6 = ViewBindings.findChildViewById(rootView, id);
      if (rbType6 == null) {
        break missingId;
      }

      id = R.id.rbType7;
      RadioButton rbType7 = ViewBindings.findChildViewById(rootView, id);
      if (rbType7 == null) {
        break missingId;
      }

      id = R.id.rbType8;
      RadioButton rbType8 = ViewBindings.findChildViewById(rootView, id);
      if (rbType8 == null) {
        break missingId;
      }

      // The groups are looked up after all eight buttons, so a layout missing both a button and a
      // group reports the button.
      id = R.id.rgTypeRow1;
      RadioGroup rgTypeRow1 = ViewBindings.findChildViewById(rootView, id);
      if (rgTypeRow1 == null) {
        break missingId;
      }

      id = R.id.rgTypeRow2;
      RadioGroup rgTypeRow2 = ViewBindings.findChildViewById(rootView, id);
      if (rgTypeRow2 == null) {
        break missingId;
      }

      // The title bar is checked last. If every earlier view is found but tb_head is absent, the
      // error names tb_head.
      id = R.id.tb_head;
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field. It is the same object as
      // main, so both fields and getRoot return one view.
      return new ActivityFachBinding((ConstraintLayout) rootView, btnSubmit, etTitle, etWordNum,
          llTitle, llTitle2, llTitle3, main, rbType1, rbType2, rbType3, rbType4, rbType5, rbType6,
          rbType7, rbType8, rgTypeRow1, rgTypeRow2, tbHead);
    }
    // Example: if rbType5 is missing, the first four buttons and all earlier views are found, id
    // remains R.id.rbType5, and the thrown message ends with id/rbType5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
