/*
 * View binding for a title bar layout: a ConstraintLayout root holding a nested ConstraintLayout,
 * two ImageViews and three TextViews, all required. bind checks them in declaration order and
 * throws, naming the first missing one. The inflate overloads create the layout and hand it to
 * bind.
 */
package com.zalbedex.combase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleViewLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clTop;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvTitle;

    private TitleViewLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.clTop = constraintLayout2;
        this.ivBack = imageView;
        this.ivRight = imageView2;
        this.tvCancel = textView;
        this.tvRight = textView2;
        this.tvTitle = textView3;
    }

    @NonNull
    public static TitleViewLayoutBinding bind(@NonNull View view) {
        // i tracks the id being looked up, so the exception at the end names the view that was
        // absent.
        int i = 2131362053;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362053);
        if (constraintLayout != null) {
            i = 2131362355;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362355);
            if (imageView != null) {
                i = 2131362401;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362401);
                if (imageView2 != null) {
                    // The ids for tvCancel and tvTitle are the same ones DialogTipBinding uses.
                    // Each lookup is scoped to the view passed in, so the two layouts do not
                    // clash.
                    i = 2131363734;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363734);
                    if (textView != null) {
                        i = 2131363804;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363804);
                        if (textView2 != null) {
                            i = 2131363925;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131363925);
                            if (textView3 != null) {
                                // Reached only when all six child lookups return non-null. The
                                // root passed in is cast to ConstraintLayout, so another root type
                                // throws ClassCastException.
                                return new TitleViewLayoutBinding((ConstraintLayout) view, constraintLayout, imageView, imageView2, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // Example: if clTop and ivBack are found but ivRight is not, i holds 2131362401 and the
        // message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TitleViewLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and z false, so nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TitleViewLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates unattached so the parent only supplies layout parameters. With z true, a null
        // viewGroup makes addView throw NullPointerException.
        View inflate = layoutInflater.inflate(2131558938, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
