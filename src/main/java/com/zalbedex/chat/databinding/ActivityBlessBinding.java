/*
 * Gives typed access to the views of the activity_bless layout, whose root is a ConstraintLayout.
 * The inflate overloads create the view tree and hand its root to bind. bind looks up eighteen
 * required children by id in a fixed order and takes main from the root itself. It passes them all
 * to the private constructor, which fills the public final fields. bind is the constructor's only
 * caller, so every instance it returns has non-null fields. A missing view makes bind throw
 * NullPointerException with the full resource name of the first id not found.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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

public final class ActivityBlessBinding implements ViewBinding {
  /**
   * Same object as main, since bind passes the root as both arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etTextNum;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTitle2;

  @NonNull
  public final LinearLayout llTitle3;

  @NonNull
  public final LinearLayout llTitle4;

  /**
   * Not looked up by id: bind casts the root to ConstraintLayout and stores it here, so it is
   * identical to rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RadioButton rbObject1;

  @NonNull
  public final RadioButton rbObject2;

  @NonNull
  public final RadioButton rbStyle1;

  @NonNull
  public final RadioButton rbStyle2;

  @NonNull
  public final RadioButton rbStyle3;

  @NonNull
  public final RadioButton rbStyle4;

  @NonNull
  public final RadioGroup rgObject;

  @NonNull
  public final RadioGroup rgStyle;

  @NonNull
  public final TitleBar tbHead;

  @NonNull
  public final TextView tvNameCounter;

  /**
   * Declared last among the fields but passed second to the constructor, and looked up last in
   * bind.
   */
  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Parameter order differs from field order: loadingBar comes right after rootView. Every caller
   * must keep that order.
   */
  private ActivityBlessBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loadingBar,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText etName, @NonNull EditText etTextNum,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llTitle2,
      @NonNull LinearLayout llTitle3, @NonNull LinearLayout llTitle4, @NonNull ConstraintLayout main,
      @NonNull RadioButton rbObject1, @NonNull RadioButton rbObject2,
      @NonNull RadioButton rbStyle1, @NonNull RadioButton rbStyle2, @NonNull RadioButton rbStyle3,
      @NonNull RadioButton rbStyle4, @NonNull RadioGroup rgObject, @NonNull RadioGroup rgStyle,
      @NonNull TitleBar tbHead, @NonNull TextView tvNameCounter) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.btnSubmit = btnSubmit;
    this.etName = etName;
    this.etTextNum = etTextNum;
    this.llTitle = llTitle;
    this.llTitle2 = llTitle2;
    this.llTitle3 = llTitle3;
    this.llTitle4 = llTitle4;
    this.main = main;
    this.rbObject1 = rbObject1;
    this.rbObject2 = rbObject2;
    this.rbStyle1 = rbStyle1;
    this.rbStyle2 = rbStyle2;
    this.rbStyle3 = rbStyle3;
    this.rbStyle4 = rbStyle4;
    this.rgObject = rgObject;
    this.rgStyle = rgStyle;
    this.tbHead = tbHead;
    this.tvNameCounter = tvNameCounter;
  }

  /**
   * Covariant return type, so callers get the ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching, so the root's layout_*
   * attributes get no parent layout params.
   */
  @NonNull
  public static ActivityBlessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching, so a non-null parent only supplies layout
    // params; addView below attaches. With attachToParent true, parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_bless, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlessBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The id is set before each lookup, so a break leaves it on the view that failed. Example:
      // if etTextNum and rgStyle are both missing, the break comes at etTextNum, and the message
      // names it.
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etTextNum;
      EditText etTextNum = ViewBindings.findChildViewById(rootView, id);
      if (etTextNum == null) {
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

      id = R.id.llTitle3;
      LinearLayout llTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (llTitle3 == null) {
        break missingId;
      }

      id = R.id.llTitle4;
      LinearLayout llTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (llTitle4 == null) {
        break missingId;
      }

      // The child lookups search below the root, so the root is taken by cast. If the root is not
      // a ConstraintLayout, ClassCastException is thrown here, but only after the seven earlier
      // lookups succeed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rbObject1;
      RadioButton rbObject1 = ViewBindings.findChildViewById(rootView, id);
      if (rbObject1 == null) {
        break missingId;
      }

      id = R.id.rbObject2;
      RadioButton rbObject2 = ViewBindings.findChildViewById(rootView, id);
      if (rbObject2 == null) {
        break missingId;
      }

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

      id = R.id.rgObject;
      // The generic lookup casts to RadioGroup. A view with this id of another type fails with
      // ClassCastException, not with the missing-view exception.
      RadioGroup rgObject = ViewBindings.findChildViewById(rootView, id);
      if (rgObject == null) {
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

      id = R.id.tvNameCounter;
      TextView tvNameCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCounter == null) {
        break missingId;
      }

      // Checked after every other view, so a missing loadingBar is reported only when all
      // seventeen earlier lookups succeeded. Example: with etName and loadingBar both absent,
      // etName is named.
      id = R.id.loadingBar;

      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);

      if (loadingBar == null) {

        break missingId;

      }


      // loadingBar goes second to match the constructor. There are four LinearLayout and six
      // RadioButton parameters, so reordering arguments of one type would still compile but attach
      // the wrong views to fields.
      return new ActivityBlessBinding((ConstraintLayout) rootView, loadingBar, btnSubmit, etName, etTextNum,
          llTitle, llTitle2, llTitle3, llTitle4, main, rbObject1, rbObject2, rbStyle1, rbStyle2,
          rbStyle3, rbStyle4, rgObject, rgStyle, tbHead, tvNameCounter);
    }
    // Produces a name such as "com.zalbedex.chat:id/rgStyle" for the first required view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
