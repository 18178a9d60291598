/*
 * Gives typed access to fifteen children of the fragment_main2 layout, whose root is a ScrollView.
 * Both inflate overloads build the view tree and pass its root to bind, which is also the entry
 * point for a root inflated elsewhere. bind checks the ids one at a time in a fixed order. It
 * either returns a new instance holding every reference, or throws naming the first id that was
 * not found. Each instance holds only final references, fixed at the moment bind ran.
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

public final class FragmentMain2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivAilt;

  @NonNull
  public final ImageView ivFyg;

  @NonNull
  public final ImageView ivGszh;

  @NonNull
  public final ImageView ivSgcz;

  @NonNull
  public final ImageView ivTjsy;

  @NonNull
  public final ImageView ivTpys;

  @NonNull
  public final ImageView ivTpzh;

  @NonNull
  public final ImageView ivWbtq;

  @NonNull
  public final ImageView ivZjbcwj;

  @NonNull
  public final ImageView ivZwsz;

  @NonNull
  public final ImageView jrzf;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final ImageView xskj;

  /**
   * Reachable only through bind, which calls it only once every one of the fifteen lookups has
   * produced a view.
   */
  private FragmentMain2Binding(@NonNull ScrollView rootView, @NonNull ImageView ivAilt,
      @NonNull ImageView ivFyg, @NonNull ImageView ivGszh, @NonNull ImageView ivSgcz,
      @NonNull ImageView ivTjsy, @NonNull ImageView ivTpys, @NonNull ImageView ivTpzh,
      @NonNull ImageView ivWbtq, @NonNull ImageView ivZjbcwj, @NonNull ImageView ivZwsz,
      @NonNull ImageView jrzf, @NonNull TabLayout tabLayout, @NonNull TextView tvDeviceId,
      @NonNull ViewPager2 viewPager2, @NonNull ImageView xskj) {
    this.rootView = rootView;
    this.ivAilt = ivAilt;
    this.ivFyg = ivFyg;
    this.ivGszh = ivGszh;
    this.ivSgcz = ivSgcz;
    this.ivTjsy = ivTjsy;
    this.ivTpys = ivTpys;
    this.ivTpzh = ivTpzh;
    this.ivWbtq = ivWbtq;
    this.ivZjbcwj = ivZjbcwj;
    this.ivZwsz = ivZwsz;
    this.jrzf = jrzf;
    this.tabLayout = tabLayout;
    this.tvDeviceId = tvDeviceId;
    this.viewPager2 = viewPager2;
    this.xskj = xskj;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static FragmentMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's root and not the
    // parent. The parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_main2, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMain2Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    missingId: {
      id = R.id.ivAilt;
      // findChildViewById is generic, so its result takes the type of the variable it is assigned
      // to. A view of another class under this id would throw ClassCastException here instead of
      // giving null.
      ImageView ivAilt = ViewBindings.findChildViewById(rootView, id);
      if (ivAilt == null) {
        break missingId;
      }

      id = R.id.ivFyg;
      ImageView ivFyg = ViewBindings.findChildViewById(rootView, id);
      if (ivFyg == null) {
        break missingId;
      }

      id = R.id.ivGszh;
      ImageView ivGszh = ViewBindings.findChildViewById(rootView, id);
      if (ivGszh == null) {
        break missingId;
      }

      id = R.id.ivSgcz;
      ImageView ivSgcz = ViewBindings.findChildViewById(rootView, id);
      if (ivSgcz == null) {
        break missingId;
      }

      id = R.id.ivTjsy;
      ImageView ivTjsy = ViewBindings.findChildViewById(rootView, id);
      if (ivTjsy == null) {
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

      id = R.id.ivWbtq;
      ImageView ivWbtq = ViewBindings.findChildViewById(rootView, id);
      if (ivWbtq == null) {
        break missingId;
      }

      id = R.id.ivZjbcwj;
      ImageView ivZjbcwj = ViewBindings.findChildViewById(rootView, id);
      if (ivZjbcwj == null) {
        break missingId;
      }

      id = R.id.ivZwsz;
      ImageView ivZwsz = ViewBindings.findChildViewById(rootView, id);
      if (ivZwsz == null) {
        break missingId;
      }

      id = R.id.jrzf;
      ImageView jrzf = ViewBindings.findChildViewById(rootView, id);
      if (jrzf == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // TabLayout and ViewPager2 go through the same lookup and null check as the image views. Any
      // child counts as required, whatever its type.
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

      id = R.id.xskj;
      // Last lookup. A layout missing only xskj still runs the fourteen lookups before it, then
      // reports xskj.
      ImageView xskj = ViewBindings.findChildViewById(rootView, id);
      if (xskj == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ScrollView. Otherwise ClassCastException
      // is thrown after all lookups succeed.
      return new FragmentMain2Binding((ScrollView) rootView, ivAilt, ivFyg, ivGszh, ivSgcz, ivTjsy,
          ivTpys, ivTpzh, ivWbtq, ivZjbcwj, ivZwsz, jrzf, tabLayout, tvDeviceId, viewPager2, xskj);
    }
    // id holds the value from the failed step, so the message names exactly one view, the first
    // missing one in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
