/*
 * Maps the activity_day_report layout onto typed fields: a ConstraintLayout root, a submit button,
 * two text inputs, three LinearLayouts, two radio buttons, a RadioGroup and a TitleBar. Callers
 * either inflate, which creates the tree and hands it to bind, or call bind on a tree they already
 * hold. bind performs ten child lookups in a fixed order and throws on the first failure, naming
 * the missing id. The root is never looked up; it is taken from the argument and cast.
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

public final class ActivityDayReportBinding implements ViewBinding {
  /**
   * Same instance as main; getRoot returns it to whoever installs the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etJob;

  @NonNull
  public final EditText etRes;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTitle2;

  @NonNull
  public final LinearLayout llTitle3;

  /**
   * Not found by id: bind assigns it by casting the root, so it is the root itself.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RadioButton rbType;

  @NonNull
  public final RadioButton rbType2;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final TitleBar tbHead;

  /**
   * Private so that instances come only from bind, where every view has already been checked for
   * null.
   */
  private ActivityDayReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull EditText etJob, @NonNull EditText etRes,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llTitle2, @NonNull LinearLayout llTitle3,
      @NonNull ConstraintLayout main, @NonNull RadioButton rbType, @NonNull RadioButton rbType2,
      @NonNull RadioGroup rgType, @NonNull TitleBar tbHead) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etJob = etJob;
    this.etRes = etRes;
    this.llTitle = llTitle;
    this.llTitle2 = llTitle2;
    this.llTitle3 = llTitle3;
    this.main = main;
    this.rbType = rbType;
    this.rbType2 = rbType2;
    this.rgType = rgType;
    this.tbHead = tbHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent and without attaching.
   */
  @NonNull
  public static ActivityDayReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityDayReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here lets the inflater create matching layout params, while false for
    // attachToRoot keeps the inflater from adding the view itself.
    View root = inflater.inflate(R.layout.activity_day_report, parent, false);
    // Adding by hand means root is always the layout's top view, which is what bind expects to
    // search.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so the reported id is always the earliest missing view in that
   * order, even if several are absent.
   */
  @NonNull
  public static ActivityDayReportBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each step stores the id before the lookup so that a break leaves the failing id behind for
      // the error message.
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etJob;
      EditText etJob = ViewBindings.findChildViewById(rootView, id);
      if (etJob == null) {
        break missingId;
      }

      id = R.id.etRes;
      EditText etRes = ViewBindings.findChildViewById(rootView, id);
      if (etRes == null) {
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

      // Done by cast because findChildViewById only searches children; reached only after the
      // first six lookups succeed, and it throws ClassCastException for a root of another type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rbType;
      RadioButton rbType = ViewBindings.findChildViewById(rootView, id);
      if (rbType == null) {
        break missingId;
      }

      id = R.id.rbType2;
      RadioButton rbType2 = ViewBindings.findChildViewById(rootView, id);
      if (rbType2 == null) {
        break missingId;
      }

      id = R.id.rgType;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.tbHead;
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      // Only reached when all ten children were found.
      return new ActivityDayReportBinding((ConstraintLayout) rootView, btnSubmit, etJob, etRes,
          llTitle, llTitle2, llTitle3, main, rbType, rbType2, rgType, tbHead);
    }
    // Example: if etRes is missing, the chain breaks at the third lookup and the message names
    // R.id.etRes as a package:id/etRes resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown so that bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
