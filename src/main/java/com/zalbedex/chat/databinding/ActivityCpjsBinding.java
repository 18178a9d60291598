/*
 * Gives typed access to the views of the activity_cpjs layout: a ConstraintLayout root, a submit
 * button, two text inputs, three LinearLayouts, five radio buttons, two RadioGroups, a TitleBar
 * and a counter TextView. Both inflate overloads build the view tree and pass it to bind. bind can
 * also wrap a tree inflated elsewhere; it resolves every required child by id and stops at the
 * first one missing, reporting its resource name. All fields are final and set once, so a binding
 * always refers to the tree it was built from, and a newly inflated tree needs a new binding.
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

public final class ActivityCpjsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it holds the same object as the public main field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etIntro;

  @NonNull
  public final EditText etProductName;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTitle2;

  @NonNull
  public final LinearLayout llTitle3;

  /**
   * Holds the root view itself rather than a child, because bind fills it by casting rootView.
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
  public final RadioButton rbType5;

  @NonNull
  public final RadioGroup rgTypeRow1;

  @NonNull
  public final RadioGroup rgTypeRow2;

  @NonNull
  public final TitleBar tbHead;

  @NonNull
  public final TextView tvIntroCounter;

  /**
   * Called only from bind, after every lookup has returned non-null, so the NonNull annotations on
   * the fields hold.
   */
  private ActivityCpjsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText etIntro,
      @NonNull EditText etProductName, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llTitle2, @NonNull LinearLayout llTitle3,
      @NonNull ConstraintLayout main, @NonNull RadioButton rbType1, @NonNull RadioButton rbType2,
      @NonNull RadioButton rbType3, @NonNull RadioButton rbType4, @NonNull RadioButton rbType5,
      @NonNull RadioGroup rgTypeRow1, @NonNull RadioGroup rgTypeRow2, @NonNull TitleBar tbHead,
      @NonNull TextView tvIntroCounter) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etIntro = etIntro;
    this.etProductName = etProductName;
    this.llTitle = llTitle;
    this.llTitle2 = llTitle2;
    this.llTitle3 = llTitle3;
    this.main = main;
    this.rbType1 = rbType1;
    this.rbType2 = rbType2;
    this.rbType3 = rbType3;
    this.rbType4 = rbType4;
    this.rbType5 = rbType5;
    this.rgTypeRow1 = rgTypeRow1;
    this.rgTypeRow2 = rgTypeRow2;
    this.tbHead = tbHead;
    this.tvIntroCounter = tvIntroCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityCpjsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityCpjsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets LayoutInflater build layout params
    // that suit the parent without adding the view yet.
    View root = inflater.inflate(R.layout.activity_cpjs, parent, false);
    // Attaching by hand keeps root as the inflated layout; inflating with attachToRoot true would
    // return the parent instead, and bind would then search the wrong tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs fifteen child lookups in declaration order, then builds the binding; a root that is not a
   * ConstraintLayout fails with ClassCastException at the cast.
   */
  @NonNull
  public static ActivityCpjsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup, so at any break it still names the view that was not found.
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etIntro;
      EditText etIntro = ViewBindings.findChildViewById(rootView, id);
      if (etIntro == null) {
        break missingId;
      }

      id = R.id.etProductName;
      EditText etProductName = ViewBindings.findChildViewById(rootView, id);
      if (etProductName == null) {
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

      // The root is cast rather than looked up, because findChildViewById searches only below the
      // root; this cast runs only after the first six lookups succeed.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      id = R.id.tbHead;
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      id = R.id.tvIntroCounter;
      TextView tvIntroCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroCounter == null) {
        break missingId;
      }

      // rootView is cast again here, so getRoot and main return the same instance.
      return new ActivityCpjsBinding((ConstraintLayout) rootView, btnSubmit, etIntro, etProductName,
          llTitle, llTitle2, llTitle3, main, rbType1, rbType2, rbType3, rbType4, rbType5,
          rgTypeRow1, rgTypeRow2, tbHead, tvIntroCounter);
    }
    // Example: if rbType3 is absent, id equals R.id.rbType3 here and getResourceName returns a
    // name of the form package:id/rbType3 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract of bind on every path that
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
