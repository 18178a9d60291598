/*
 * Binds the fragment_home layout to typed fields so callers reach its children without repeated
 * lookups. Both inflate overloads build the view tree and hand its root to bind, which also
 * accepts a root inflated elsewhere. bind looks up ten child ids in a fixed order. It either
 * returns a new instance holding every reference plus the root, or throws on the first id it
 * cannot find.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ConstraintLayout layoutRv;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAi;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvT;

  /**
   * Private, so instances come only from bind, and only after every lookup there has returned a
   * view. The constructor itself checks nothing.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSend,
      @NonNull ImageView ivTopBg, @NonNull ConstraintLayout layoutRv,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView rv, @NonNull TextView tvAi,
      @NonNull TextView tvChange, @NonNull TextView tvChat, @NonNull TextView tvDeviceId,
      @NonNull TextView tvT) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.ivTopBg = ivTopBg;
    this.layoutRv = layoutRv;
    this.linearLayout = linearLayout;
    this.rv = rv;
    this.tvAi = tvAi;
    this.tvChange = tvChange;
    this.tvChat = tvChat;
    this.tvDeviceId = tvDeviceId;
    this.tvT = tvT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind, typed as the layout's root LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the layout's root. The parent is still passed so the root gets
    // layout params generated by it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id" for the error message.
    int id;
    missingId: {
      id = R.id.btnSend;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.layoutRv;
      ConstraintLayout layoutRv = ViewBindings.findChildViewById(rootView, id);
      if (layoutRv == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvAi;
      TextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tvT;
      TextView tvT = ViewBindings.findChildViewById(rootView, id);
      if (tvT == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, btnSend, ivTopBg, layoutRv,
          linearLayout, rv, tvAi, tvChange, tvChat, tvDeviceId, tvT);
    }
    // Turns the numeric id into its resource name for the message. For example, if btnSend is
    // found but ivTopBg is not, id still holds R.id.ivTopBg, that name is reported, and the
    // remaining ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
