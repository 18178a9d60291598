/*
 * Binds the activity_ggcy layout to typed fields. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up fourteen required descendants by id, takes main directly
 * from the root, and hands everything to the private constructor. Callers read the product-name
 * and selling-points inputs, the radio buttons and groups, the counter text and the submit button
 * through the public final fields. If any looked-up id is absent, bind stops at the first one and
 * throws, so a binding never holds a null view.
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

public final class ActivityGgcyBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so the layout's root must
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etProductName;

  @NonNull
  public final EditText etSellingPoints;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTitle2;

  @NonNull
  public final LinearLayout llTitle3;

  /**
   * Same object as rootView. bind assigns it from the cast root rather than finding it by id, so
   * it can never be the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * bind finds the four radio buttons and the two RadioGroup rows separately, each by its own id,
   * not through the group that contains them.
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
  public final RadioGroup rgTypeRow1;

  @NonNull
  public final RadioGroup rgTypeRow2;

  @NonNull
  public final TitleBar tbHead;

  @NonNull
  public final TextView tvSellingCounter;

  /**
   * Private, so every instance passes through bind's null checks first; the argument order here
   * must match the order in bind's return statement.
   */
  private ActivityGgcyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText etProductName,
      @NonNull EditText etSellingPoints, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llTitle2, @NonNull LinearLayout llTitle3, @NonNull ConstraintLayout main,
      @NonNull RadioButton rbType1, @NonNull RadioButton rbType2, @NonNull RadioButton rbType3,
      @NonNull RadioButton rbType4, @NonNull RadioGroup rgTypeRow1, @NonNull RadioGroup rgTypeRow2,
      @NonNull TitleBar tbHead, @NonNull TextView tvSellingCounter) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etProductName = etProductName;
    this.etSellingPoints = etSellingPoints;
    this.llTitle = llTitle;
    this.llTitle2 = llTitle2;
    this.llTitle3 = llTitle3;
    this.main = main;
    this.rbType1 = rbType1;
    this.rbType2 = rbType2;
    this.rbType3 = rbType3;
    this.rbType4 = rbType4;
    this.rgTypeRow1 = rgTypeRow1;
    this.rgTypeRow2 = rgTypeRow2;
    this.tbHead = tbHead;
    this.tvSellingCounter = tvSellingCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGgcyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGgcyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so the inflater always returns the layout's own root; when attachToParent
    // is true, parent must be non-null because addView below attaches the root.
    View root = inflater.inflate(R.layout.activity_ggcy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGgcyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null result breaks out of this labelled block, skipping the return. For example, if
    // rb_type3 is missing, the first nine lookups succeed, id is then R.id.rb_type3, and the throw
    // reports that id, so the lookups after it never run.
    missingId: {
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_product_name;
      EditText etProductName = ViewBindings.findChildViewById(rootView, id);
      if (etProductName == null) {
        break missingId;
      }

      id = R.id.et_selling_points;
      EditText etSellingPoints = ViewBindings.findChildViewById(rootView, id);
      if (etSellingPoints == null) {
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

      // Taken from the root, not by lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the radio button lookups run.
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

      id = R.id.rg_type_row2;
      RadioGroup rgTypeRow2 = ViewBindings.findChildViewById(rootView, id);
      if (rgTypeRow2 == null) {
        break missingId;
      }

      id = R.id.tb_head;
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      id = R.id.tv_selling_counter;
      TextView tvSellingCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvSellingCounter == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so getRoot and main return the same view.
      return new ActivityGgcyBinding((ConstraintLayout) rootView, btnSubmit, etProductName,
          etSellingPoints, llTitle, llTitle2, llTitle3, main, rbType1, rbType2, rbType3, rbType4,
          rgTypeRow1, rgTypeRow2, tbHead, tvSellingCounter);
    }
    // Yields the full resource name, such as com.zalbedex.chat:id/tv_selling_counter, so the message
    // names the missing id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
