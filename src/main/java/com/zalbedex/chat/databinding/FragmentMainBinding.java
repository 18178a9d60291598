/*
 * Exposes fifteen children of the fragment_main layout, under a ScrollView root, as final typed
 * fields. Callers get an instance from an inflate overload or from bind. Inflating always ends in
 * bind, so both routes apply the same checks. bind resolves each id in turn and builds the object
 * only when none is missing. Otherwise it throws an exception naming the first id that failed.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalbedex.chat.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivAilt;

  @NonNull
  public final ImageView ivGszh;

  @NonNull
  public final ImageView ivGzhb;

  @NonNull
  public final ImageView ivLyjy;

  @NonNull
  public final ImageView ivTpys;

  @NonNull
  public final ImageView ivTpzh;

  @NonNull
  public final ImageView ivTysy;

  @NonNull
  public final ImageView ivWbtq;

  @NonNull
  public final ImageView ivYphb;

  @NonNull
  public final ImageView ivYpjj;

  @NonNull
  public final ImageView ivYptq;

  @NonNull
  public final ImageView ivZjbcwj;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so every instance comes from bind, which passes only views it has already found. The
   * argument order must match the field list.
   */
  private FragmentMainBinding(@NonNull ScrollView rootView, @NonNull ImageView ivAilt,
      @NonNull ImageView ivGszh, @NonNull ImageView ivGzhb, @NonNull ImageView ivLyjy,
      @NonNull ImageView ivTpys, @NonNull ImageView ivTpzh, @NonNull ImageView ivTysy,
      @NonNull ImageView ivWbtq, @NonNull ImageView ivYphb, @NonNull ImageView ivYpjj,
      @NonNull ImageView ivYptq, @NonNull ImageView ivZjbcwj, @NonNull TabLayout tabLayout,
      @NonNull TextView tvDeviceId, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ivAilt = ivAilt;
    this.ivGszh = ivGszh;
    this.ivGzhb = ivGzhb;
    this.ivLyjy = ivLyjy;
    this.ivTpys = ivTpys;
    this.ivTpzh = ivTpzh;
    this.ivTysy = ivTysy;
    this.ivWbtq = ivWbtq;
    this.ivYphb = ivYphb;
    this.ivYpjj = ivYpjj;
    this.ivYptq = ivYptq;
    this.ivZjbcwj = ivZjbcwj;
    this.tabLayout = tabLayout;
    this.tvDeviceId = tvDeviceId;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Gives back the same ScrollView object that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the inflater returns the layout's own root. Attaching, if
    // asked for, is done just below with addView.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. That case needs a non-null parent, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    // Each step stores the id before looking it up. A break therefore always leaves the id of the
    // view that was not found.
    missingId: {
      id = R.id.ivAilt;
      ImageView ivAilt = ViewBindings.findChildViewById(rootView, id);
      if (ivAilt == null) {
        break missingId;
      }

      id = 2131362341;
      ImageView ivGszh = ViewBindings.findChildViewById(rootView, id);
      if (ivGszh == null) {
        break missingId;
      }

      id = R.id.ivGzhb;
      ImageView ivGzhb = ViewBindings.findChildViewById(rootView, id);
      if (ivGzhb == null) {
        break missingId;
      }

      id = R.id.ivLyjy;
      ImageView ivLyjy = ViewBindings.findChildViewById(rootView, id);
      if (ivLyjy == null) {
        break missingId;
      }

      id = R.id.ivTpys;
      ImageView ivTpys = ViewBindings.findChildViewById(rootView, id);
      if (ivTpys == null) {
        break missingId;
      }

      id = R.id.ivTpzh;
      ImageView ivTpzh = ViewBindings.findChildViewById(rootView, id);
      if (ivTpzh == null) {
        break missingId;
      }

      id = R.id.ivTysy;
      ImageView ivTysy = ViewBindings.findChildViewById(rootView, id);
      if (ivTysy == null) {
        break missingId;
      }

      id = 2131362350;
      ImageView ivWbtq = ViewBindings.findChildViewById(rootView, id);
      if (ivWbtq == null) {
        break missingId;
      }

      id = 2131362351;
      ImageView ivYphb = ViewBindings.findChildViewById(rootView, id);
      if (ivYphb == null) {
        break missingId;
      }

      id = R.id.ivYpjj;
      ImageView ivYpjj = ViewBindings.findChildViewById(rootView, id);
      if (ivYpjj == null) {
        break missingId;
      }

      id = R.id.ivYptq;
      ImageView ivYptq = ViewBindings.findChildViewById(rootView, id);
      if (ivYptq == null) {
        break missingId;
      }

      id = R.id.ivZjbcwj;
      ImageView ivZjbcwj = ViewBindings.findChildViewById(rootView, id);
      if (ivZjbcwj == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The result is cast to TabLayout at assignment. A view of a different class under this id
      // throws ClassCastException rather than taking the null branch.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Runs only when all fifteen lookups returned views. Casting the root to ScrollView throws
      // if bind was given a root of another type.
      return new FragmentMainBinding((ScrollView) rootView, ivAilt, ivGszh, ivGzhb, ivLyjy, ivTpys,
          ivTpzh, ivTysy, ivWbtq, ivYphb, ivYpjj, ivYptq, ivZjbcwj, tabLayout, tvDeviceId,
          viewPager2);
    }
    // Converts the id to its resource name so the message shows a readable identifier. For
    // example, if ivGzhb is absent while ivAilt and ivGszh are found, the exception names ivGzhb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
