/*
 * Binds the main screen layout to typed fields: inflate turns the layout resource into a view
 * tree, then bind looks up each required child by id and only builds the binding once all eight
 * are found. The bottom tab, its container, two frame layouts identified through another module's
 * R class, the banner and quit-splash frames, an image view and a ViewPager2 all hang off a
 * RelativeLayout root. A missing child or a root of another type makes binding fail with an
 * exception rather than yield a half-filled object.
 */
package com.lorlevex.znaixzzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorlevex.znaixzzs.R;
import com.lorlevex.znaixzzs.view.BottomTabView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same view object that bind received,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and non-null once built, because bind calls the constructor only
   * after every lookup has returned a view.
   */
  @NonNull
  public final BottomTabView bottomTab;

  @NonNull
  public final RelativeLayout bottomTabContainer;

  @NonNull
  public final FrameLayout firstFrameLayout;

  @NonNull
  public final FrameLayout flBannerAd;

  @NonNull
  public final FrameLayout flQuitAppSplash;

  @NonNull
  public final ImageView ivWd;

  @NonNull
  public final FrameLayout secondFrameLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way to create an instance and the non-null guarantee on the
   * fields holds.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull BottomTabView bottomTab,
      @NonNull RelativeLayout bottomTabContainer, @NonNull FrameLayout firstFrameLayout,
      @NonNull FrameLayout flBannerAd, @NonNull FrameLayout flQuitAppSplash,
      @NonNull ImageView ivWd, @NonNull FrameLayout secondFrameLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomTab = bottomTab;
    this.bottomTabContainer = bottomTabContainer;
    this.firstFrameLayout = firstFrameLayout;
    this.flBannerAd = flBannerAd;
    this.flQuitAppSplash = flQuitAppSplash;
    this.ivWd = ivWd;
    this.secondFrameLayout = secondFrameLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere; the caller adds it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it; attaching is done separately below. With attachToParent true the parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.bottomTab;
      BottomTabView bottomTab = ViewBindings.findChildViewById(rootView, id);
      if (bottomTab == null) {
        break missingId;
      }

      id = R.id.bottom_tab_container;
      RelativeLayout bottomTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabContainer == null) {
        break missingId;
      }

      // This id, like secondFrameLayout's, comes from the com.fentetix.common R class, not this app's
      // R. The layout must use that module's ids for these two frames.
      id = com.fentetix.common.R.id.firstFrameLayout;
      FrameLayout firstFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstFrameLayout == null) {
        break missingId;
      }

      id = R.id.fl_banner_ad;
      FrameLayout flBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (flBannerAd == null) {
        break missingId;
      }

      id = R.id.fl_quit_app_splash;
      FrameLayout flQuitAppSplash = ViewBindings.findChildViewById(rootView, id);
      if (flQuitAppSplash == null) {
        break missingId;
      }

      id = R.id.iv_wd;
      ImageView ivWd = ViewBindings.findChildViewById(rootView, id);
      if (ivWd == null) {
        break missingId;
      }

      id = com.fentetix.common.R.id.secondFrameLayout;
      FrameLayout secondFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondFrameLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, otherwise this cast throws ClassCastException
      // even though every child was found.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomTab, bottomTabContainer,
          firstFrameLayout, flBannerAd, flQuitAppSplash, ivWd, secondFrameLayout, viewPager);
    }
    // id still holds the last value assigned, which is the lookup that failed; if bottomTab is
    // found but the container is not, the message names R.id.bottom_tab_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
