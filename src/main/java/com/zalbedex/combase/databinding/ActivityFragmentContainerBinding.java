/*
 * View binding for a layout with a ConstraintLayout root and one required FrameLayout container.
 * inflate creates the layout and optionally attaches it to a parent. bind then looks up the
 * container and wraps both views, failing fast if the container is missing.
 */
package com.zalbedex.combase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFragmentContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout flContainer;

    private ActivityFragmentContainerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.flContainer = frameLayout;
    }

    @NonNull
    public static ActivityFragmentContainerBinding bind(@NonNull View view) {
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362259);
        if (frameLayout != null) {
            // The root itself is cast to ConstraintLayout, so bind throws ClassCastException for a
            // view of another type.
            return new ActivityFragmentContainerBinding((ConstraintLayout) view, frameLayout);
        }
        // Names the missing resource in the message instead of returning a binding with a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362259)));
    }

    @NonNull
    public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false so the parent only supplies layout parameters;
        // attaching is done below only when z is true.
        View inflate = layoutInflater.inflate(2131558455, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
