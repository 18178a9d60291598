/*
 * Gives typed, non-null access to the views of the activity_xshs layout so callers do not repeat
 * id lookups. Both inflate overloads end in bind, and callers holding an already inflated root can
 * call bind directly. bind resolves the required children by id in a fixed order and throws at the
 * first one that is absent, so a constructed instance never holds a null field. The layout root
 * must be a ConstraintLayout, and it is exposed both through getRoot and through main.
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

public final class ActivityXshsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etFeatures;

  @NonNull
  public final EditText etProduct;

  @NonNull
  public final EditText etTarget;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTitle2;

  @NonNull
  public final LinearLayout llTitle3;

  /**
   * Not found by id: bind assigns the root view itself here, so main and getRoot() are always the
   * same instance.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RadioButton rbType1;

  @NonNull
  public final RadioButton rbType2;

  @NonNull
  public final RadioButton rbType3;

  @NonNull
  public final RadioButton rbType4;

  @NonNull
  public final RadioGroup rgTypeRow1;

  @NonNull
  public final TitleBar tbHead;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvFeaturesCounter;

  /**
   * Private so that instances come only from bind, after every view has been checked for null.
   */
  private ActivityXshsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnSubmit,
      @NonNull EditText etFeatures, @NonNull EditText etProduct, @NonNull EditText etTarget,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llTitle2, @NonNull LinearLayout llTitle3,
      @NonNull ConstraintLayout main, @NonNull RadioButton rbType1, @NonNull RadioButton rbType2,
      @NonNull RadioButton rbType3, @NonNull RadioButton rbType4, @NonNull RadioGroup rgTypeRow1,
      @NonNull TitleBar tbHead, @NonNull TextView textView3, @NonNull TextView tvFeaturesCounter) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etFeatures = etFeatures;
    this.etProduct = etProduct;
    this.etTarget = etTarget;
    this.llTitle = llTitle;
    this.llTitle2 = llTitle2;
    this.llTitle3 = llTitle3;
    this.main = main;
    this.rbType1 = rbType1;
    this.rbType2 = rbType2;
    this.rbType3 = rbType3;
    this.rbType4 = rbType4;
    this.rgTypeRow1 = rgTypeRow1;
    this.tbHead = tbHead;
    this.textView3 = textView3;
    this.tvFeaturesCounter = tvFeaturesCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater ignores the root's layout_* attributes; use the
   * three-argument overload when the view will sit inside a known container.
   */
  @NonNull
  public static ActivityXshsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXshsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself, which is
    // what bind needs; parent is used only to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_xshs, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child id is missing, bind throws here, after the view may already have been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityXshsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this block to the error path below; reaching the return
    // means all fifteen looked-up views exist.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById searches only beneath rootView, and its generic result is cast at this
      // assignment, so a view of the wrong class throws ClassCastException instead of yielding
      // null.
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_features;
      EditText etFeatures = ViewBindings.findChildViewById(rootView, id);
      if (etFeatures == null) {
        break missingId;
      }

      id = R.id.et_product;
      EditText etProduct = ViewBindings.findChildViewById(rootView, id);
      if (etProduct == null) {
        break missingId;
      }

      id = R.id.et_target;
      EditText etTarget = ViewBindings.findChildViewById(rootView, id);
      if (etTarget == null) {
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

      // A root that is not a ConstraintLayout throws ClassCastException here, before the remaining
      // lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rb_type1;
      RadioButton rbType1 = ViewBindings.findChildViewById(rootView, id);
      if (rbType1 == null) {
        break missingId;
      }

      id = R.id.rb_type2;
      RadioButton rbType2 = ViewBindings.findChildViewById(rootView, id);
      if (rbType2 == null) {
        break missingId;
      }

      id = R.id.rb_type3;
      RadioButton rbType3 = ViewBindings.findChildViewById(rootView, id);
      if (rbType3 == null) {
        break missingId;
      }

      id = R.id.rb_type4;
      RadioButton rbType4 = ViewBindings.findChildViewById(rootView, id);
      if (rbType4 == null) {
        break missingId;
      }

      id = R.id.rg_type_row1;
      RadioGroup rgTypeRow1 = ViewBindings.findChildViewById(rootView, id);
      if (rgTypeRow1 == null) {
        break missingId;
      }

      id = R.id.tb_head;
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_features_counter;
      TextView tvFeaturesCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturesCounter == null) {
        break missingId;
      }

      return new ActivityXshsBinding((ConstraintLayout) rootView, btnSubmit, etFeatures, etProduct,
          etTarget, llTitle, llTitle2, llTitle3, main, rbType1, rbType2, rbType3, rbType4,
          rgTypeRow1, tbHead, textView3, tvFeaturesCounter);
    }
    // Converts the numeric id into its resource name; if both et_product and tb_head are absent,
    // only et_product is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
