/*
 * Turns the activity_swoat layout into one object that holds typed references to its
 * ConstraintLayout root and to fourteen views inside it: five text fields, five LinearLayouts, two
 * TextViews, a submit button and a TitleBar. inflate builds the tree and passes it to bind, and
 * bind can also wrap a tree created elsewhere. bind resolves each required ID in a fixed order and
 * returns only when all are found; otherwise it throws with the name of the first missing ID. The
 * root is reachable both through getRoot and through the public main field.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;
import com.hjq.bar.TitleBar;

public final class ActivitySwoatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etSubject;

  @NonNull
  public final EditText etWordNum;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTitle2;

  @NonNull
  public final LinearLayout llTitle3;

  /**
   * This is the root itself, identical to what getRoot returns, not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TitleBar tbHead;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvDescCounter;

  /**
   * Reached only through bind after all fourteen lookups succeed; the fields hold the same view
   * objects found in the tree.
   */
  private ActivitySwoatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText editText, @NonNull EditText editText2,
      @NonNull EditText etDesc, @NonNull EditText etSubject, @NonNull EditText etWordNum,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llTitle2, @NonNull LinearLayout llTitle3, @NonNull ConstraintLayout main,
      @NonNull TitleBar tbHead, @NonNull TextView textView2, @NonNull TextView tvDescCounter) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editText = editText;
    this.editText2 = editText2;
    this.etDesc = etDesc;
    this.etSubject = etSubject;
    this.etWordNum = etWordNum;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.llTitle = llTitle;
    this.llTitle2 = llTitle2;
    this.llTitle3 = llTitle3;
    this.main = main;
    this.tbHead = tbHead;
    this.textView2 = textView2;
    this.tvDescCounter = tvDescCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwoatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwoatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting layout params for the root without attaching
    // it. addView below then attaches it only on request, so bind always sees the inflated root. A
    // null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_swoat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwoatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup jumps out of this block to the throw with id still set to the ID that failed.
    // If editText is found but editText2 is not, the message names editText2 and the remaining
    // eleven IDs are never looked up.
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_subject;
      EditText etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.et_word_num;
      EditText etWordNum = ViewBindings.findChildViewById(rootView, id);
      if (etWordNum == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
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

      // Cast instead of looked up, since findChildViewById searches only below rootView. When the
      // eleven IDs before it resolve but the root is not a ConstraintLayout, ClassCastException is
      // thrown here and tb_head onward is never checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tb_head;
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvDescCounter;
      TextView tvDescCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvDescCounter == null) {
        break missingId;
      }

      return new ActivitySwoatBinding((ConstraintLayout) rootView, btnSubmit, editText, editText2,
          etDesc, etSubject, etWordNum, ll1, ll2, llTitle, llTitle2, llTitle3, main, tbHead,
          textView2, tvDescCounter);
    }
    // The resource name has the package:type/entry form, so the exception points at the exact ID
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
