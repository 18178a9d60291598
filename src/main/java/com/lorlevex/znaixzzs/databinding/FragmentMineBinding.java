/*
 * Binds the profile page layout to eighteen typed child views under a ConstraintLayout root: text
 * views for contact, feedback, logout, about, cache size, update check, cache clearing, device id,
 * phone, agreements and titles, plus a login block, a card view and a bottom bar. inflate builds
 * the view tree and bind looks up the children one by one in a fixed order. Construction happens
 * only after all lookups succeed, so a binding either exists with every field set or is never
 * returned.
 */
package com.lorlevex.znaixzzs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlevex.znaixzzs.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All fields are final and set once by the constructor; their declared types must match the view
   * classes in the layout, since findChildViewById returns whatever type the assignment asks for
   * and a different class fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView actvConnectUs;

  @NonNull
  public final AppCompatTextView actvFeedback;

  @NonNull
  public final AppCompatTextView actvLoginout;

  @NonNull
  public final ConstraintLayout clLogin;

  /**
   * Declared as a CardView, so the view with id iv_header in the layout must be a CardView or a
   * subclass.
   */
  @NonNull
  public final CardView ivHeader;

  @NonNull
  public final LinearLayoutCompat llBottomLayout;

  @NonNull
  public final RelativeLayout rlActvConnectUs;

  @NonNull
  public final AppCompatTextView tvAboutUs;

  @NonNull
  public final AppCompatTextView tvCacheSize;

  @NonNull
  public final AppCompatTextView tvCheckUpdate;

  @NonNull
  public final AppCompatTextView tvClearCache;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvHao;

  @NonNull
  public final AppCompatTextView tvPrivateZC;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final AppCompatTextView tvUserXY;

  @NonNull
  public final AppCompatTextView zxLoginout;

  /**
   * Private, with nineteen parameters whose order must match the single call in bind; swapping two
   * arguments of the same type, such as two AppCompatTextViews, would compile and silently bind
   * the wrong views.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actvConnectUs, @NonNull AppCompatTextView actvFeedback,
      @NonNull AppCompatTextView actvLoginout, @NonNull ConstraintLayout clLogin,
      @NonNull CardView ivHeader, @NonNull LinearLayoutCompat llBottomLayout,
      @NonNull RelativeLayout rlActvConnectUs, @NonNull AppCompatTextView tvAboutUs,
      @NonNull AppCompatTextView tvCacheSize, @NonNull AppCompatTextView tvCheckUpdate,
      @NonNull AppCompatTextView tvClearCache, @NonNull TextView tvDeviceId,
      @NonNull TextView tvHao, @NonNull AppCompatTextView tvPrivateZC,
      @NonNull TextView tvTopTitle, @NonNull TextView tvUserPhone,
      @NonNull AppCompatTextView tvUserXY, @NonNull AppCompatTextView zxLoginout) {
    this.rootView = rootView;
    this.actvConnectUs = actvConnectUs;
    this.actvFeedback = actvFeedback;
    this.actvLoginout = actvLoginout;
    this.clLogin = clLogin;
    this.ivHeader = ivHeader;
    this.llBottomLayout = llBottomLayout;
    this.rlActvConnectUs = rlActvConnectUs;
    this.tvAboutUs = tvAboutUs;
    this.tvCacheSize = tvCacheSize;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvClearCache = tvClearCache;
    this.tvDeviceId = tvDeviceId;
    this.tvHao = tvHao;
    this.tvPrivateZC = tvPrivateZC;
    this.tvTopTitle = tvTopTitle;
    this.tvUserPhone = tvUserPhone;
    this.tvUserXY = tvUserXY;
    this.zxLoginout = zxLoginout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attaching; the caller places the
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, and attaching happens below; a
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    // The lookup order decides which id is reported when several are missing: if both tvCacheSize
    // and tv_user_phone are absent, only tvCacheSize is named, because the break happens at the
    // first failure.
    missingId: {
      id = R.id.actvConnectUs;
      AppCompatTextView actvConnectUs = ViewBindings.findChildViewById(rootView, id);
      if (actvConnectUs == null) {
        break missingId;
      }

      id = R.id.actvFeedback;
      AppCompatTextView actvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (actvFeedback == null) {
        break missingId;
      }

      id = R.id.actvLoginout;
      AppCompatTextView actvLoginout = ViewBindings.findChildViewById(rootView, id);
      if (actvLoginout == null) {
        break missingId;
      }

      id = R.id.cl_login;
      ConstraintLayout clLogin = ViewBindings.findChildViewById(rootView, id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.iv_header;
      // The id says image view but the lookup expects a CardView, matching the field type.
      CardView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.llBottomLayout;
      LinearLayoutCompat llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.rlActvConnectUs;
      RelativeLayout rlActvConnectUs = ViewBindings.findChildViewById(rootView, id);
      if (rlActvConnectUs == null) {
        break missingId;
      }

      id = R.id.tvAboutUs;
      AppCompatTextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tvCacheSize;
      AppCompatTextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tvCheckUpdate;
      AppCompatTextView tvCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.tvClearCache;
      AppCompatTextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_hao;
      TextView tvHao = ViewBindings.findChildViewById(rootView, id);
      if (tvHao == null) {
        break missingId;
      }

      id = R.id.tvPrivateZC;
      AppCompatTextView tvPrivateZC = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateZC == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      id = R.id.tvUserXY;
      AppCompatTextView tvUserXY = ViewBindings.findChildViewById(rootView, id);
      if (tvUserXY == null) {
        break missingId;
      }

      id = R.id.zxLoginout;
      AppCompatTextView zxLoginout = ViewBindings.findChildViewById(rootView, id);
      if (zxLoginout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root fails this cast after all eighteen
      // lookups have passed.
      return new FragmentMineBinding((ConstraintLayout) rootView, actvConnectUs, actvFeedback,
          actvLoginout, clLogin, ivHeader, llBottomLayout, rlActvConnectUs, tvAboutUs, tvCacheSize,
          tvCheckUpdate, tvClearCache, tvDeviceId, tvHao, tvPrivateZC, tvTopTitle, tvUserPhone,
          tvUserXY, zxLoginout);
    }
    // id still holds the failing lookup's value, so getResourceName turns it into the resource
    // name shown in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
