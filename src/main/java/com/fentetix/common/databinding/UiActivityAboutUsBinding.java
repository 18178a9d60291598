/*
 * Binds ui_activity_about_us, whether freshly inflated by the inflate overloads or passed directly
 * to bind. bind resolves nine descendant views one after another and constructs the binding only
 * after the last succeeds. Callers therefore either receive every field set or get a
 * NullPointerException naming the first id that was not found. The root itself is never looked up,
 * only cast to LinearLayout at construction.
 */
package com.fentetix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fentetix.common.R;
import com.hjq.bar.TitleBar;

/**
 * View binding for layout ui_activity_about_us, written by hand in the form of the generated ViewBinding
 * classes beside it (the build has no view-binding generator). It holds only the views the code
 * uses; each is required, and the root must be a LinearLayout.
 */
public final class UiActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView btnMenu;

  @NonNull
  public final ImageView imageView;

  /**
   * TitleBar is a class of the com.hjq.bar library, so the layout's tb_head element must be that
   * class or a subclass for the cast at lookup to succeed.
   */
  @NonNull
  public final TitleBar tbHead;

  @NonNull
  public final TextView tvAppBeiNum;

  @NonNull
  public final TextView tvAppChannel;

  @NonNull
  public final TextView tvAppInfo;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvBuildType;

  private UiActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull TextView appName,
      @NonNull TextView btnMenu, @NonNull ImageView imageView, @NonNull TitleBar tbHead,
      @NonNull TextView tvAppBeiNum, @NonNull TextView tvAppChannel, @NonNull TextView tvAppInfo,
      @NonNull TextView tvAppVersion, @NonNull TextView tvBuildType) {
    this.rootView = rootView;
    this.appName = appName;
    this.btnMenu = btnMenu;
    this.imageView = imageView;
    this.tbHead = tbHead;
    this.tvAppBeiNum = tvAppBeiNum;
    this.tvAppChannel = tvAppChannel;
    this.tvAppInfo = tvAppInfo;
    this.tvAppVersion = tvAppVersion;
    this.tvBuildType = tvBuildType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's root rather than
    // parent, so bind receives the right view; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ui_activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this fixed order, and any null breaks out with id left at the failing
    // lookup. If tv_app_channel is missing, the first five views are found and the message names
    // tv_app_channel, even when later views are missing too.
    missingId: {
      id = R.id.app_name;
      // findChildViewById searches the children of rootView and their descendants and takes the
      // first match in child order; a rootView that is not a ViewGroup yields null here.
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      TextView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tb_head;
      TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
      if (tbHead == null) {
        break missingId;
      }

      id = R.id.tv_app_bei_num;
      TextView tvAppBeiNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAppBeiNum == null) {
        break missingId;
      }

      id = R.id.tv_app_channel;
      TextView tvAppChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvAppChannel == null) {
        break missingId;
      }

      id = R.id.tv_app_info;
      TextView tvAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppInfo == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_build_type;
      TextView tvBuildType = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildType == null) {
        break missingId;
      }

      return new UiActivityAboutUsBinding((LinearLayout) rootView, appName, btnMenu, imageView,
          tbHead, tvAppBeiNum, tvAppChannel, tvAppInfo, tvAppVersion, tvBuildType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
