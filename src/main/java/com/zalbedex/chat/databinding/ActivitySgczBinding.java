/*
 * Turns the activity_sgcz layout into one object that holds typed references to its
 * ConstraintLayout root and to fifteen views inside it, among them six radio buttons, two text
 * fields and a TitleBar. inflate creates the tree and passes it to bind, and bind can also be
 * called on an existing tree. bind resolves the IDs one by one and returns only when all fifteen
 * are present; otherwise it throws with the name of the first missing ID. The root is exposed
 * twice, through getRoot and through the public main field, and both refer to the same object.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;
import com.hjq.bar.TitleBar;

public final class ActivitySgczBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etKeywords;

  @NonNull
  public final EditText etTheme;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTitle2;

  @NonNull
  public final LinearLayout llTitle3;

  /**
   * This is the same object as rootView, taken from the root by a cast, so anything changed
   * through main also shows through getRoot.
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
  public final RadioButton rbType6;

  @NonNull
  public final LinearLayout rgType;

  @NonNull
  public final TitleBar tbHead;

  @NonNull
  public final TextView tvKeywordsCounter;

  /**
   * Called only from bind once all lookups have succeeded; it keeps each reference as given, so
   * the fields point at the live views in the tree.
   */
  private ActivitySgczBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnSubmit,
      @NonNull EditText etKeywords, @NonNull EditText etTheme, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llTitle2, @NonNull LinearLayout llTitle3, @NonNull ConstraintLayout main,
      @NonNull RadioButton rbType1, @NonNull RadioButton rbType2, @NonNull RadioButton rbType3,
      @NonNull RadioButton rbType4, @NonNull RadioButton rbType5, @NonNull RadioButton rbType6,
      @NonNull LinearLayout rgType, @NonNull TitleBar tbHead, @NonNull TextView tvKeywordsCounter) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etKeywords = etKeywords;
    this.etTheme = etTheme;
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
    this.rgType = rgType;
    this.tbHead = tbHead;
    this.tvKeywordsCounter = tvKeywordsCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySgczBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySgczBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params for the root. Attaching is done
    // by hand afterwards so that bind always receives the inflated root, never the parent. Passing
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_sgcz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySgczBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to the throw below with id left on the ID that failed, so only the
    // first missing view is reported. If ll_title2 is absent, the message names ll_title2 and
    // nothing after it is looked up.
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etKeywords;
      EditText etKeywords = ViewBindings.findChildViewById(rootView, id);
      if (etKeywords == null) {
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

      id = R.id.ll_title3;
      LinearLayout llTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (llTitle3 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below
      // rootView. The cast sits between lookups: if the six earlier IDs resolve but the root is
      // not a ConstraintLayout, this line throws ClassCastException before the radio buttons are
      // checked.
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

      id = R.id.rb_type5;
      RadioButton rbType5 = ViewBindings.findChildViewById(rootView, id);
      if (rbType5 == null) {
        break missingId;
      }

      id = R.id.rb_type6;
      RadioButton rbType6 = ViewBindings.findChildViewById(rootView, id);
      if (rbType6 == null) {
        break missingId;
      }

      id = R.id.rg_type;
      LinearLayout rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.tb_head;
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      id = R.id.tvKeywordsCounter;
      TextView tvKeywordsCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvKeywordsCounter == null) {
        break missingId;
      }

      return new ActivitySgczBinding((ConstraintLayout) rootView, btnSubmit, etKeywords, etTheme,
          llTitle, llTitle2, llTitle3, main, rbType1, rbType2, rbType3, rbType4, rbType5, rbType6,
          rgType, tbHead, tvKeywordsCounter);
    }
    // getResourceName returns the package:type/entry form, so the message points at the exact
    // layout ID that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
