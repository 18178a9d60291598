/*
 * View binding for a tip dialog layout: a ConstraintLayout root holding five TextViews and two
 * divider views, all required. bind looks up each child in a fixed order and builds the binding
 * only when every lookup succeeds. The inflate overloads create the layout, optionally add it to a
 * parent, and delegate to bind.
 */
package com.zalbedex.combase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final View viewVerticalDivider;

    private DialogTipBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull View view, @NonNull View view2) {
        this.rootView = constraintLayout;
        this.tvCancel = textView;
        this.tvClose = textView2;
        this.tvConfirm = textView3;
        this.tvContent = textView4;
        this.tvTitle = textView5;
        this.viewDivider = view;
        this.viewVerticalDivider = view2;
    }

    @NonNull
    public static DialogTipBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress, so when a lookup fails the exception
        // can name that view.
        int i = 2131363734;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363734);
        if (textView != null) {
            i = 2131363739;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363739);
            if (textView2 != null) {
                i = 2131363741;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131363741);
                if (textView3 != null) {
                    i = 2131363742;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131363742);
                    if (textView4 != null) {
                        i = 2131363925;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131363925);
                        if (textView5 != null) {
                            i = 2131363976;
                            // The dividers are kept as plain View, so any view type with these ids
                            // is accepted; only the TextView lookups cast.
                            View findChildViewById = ViewBindings.findChildViewById(view, 2131363976);
                            if (findChildViewById != null) {
                                i = 2131363988;
                                View findChildViewById2 = ViewBindings.findChildViewById(view, 2131363988);
                                if (findChildViewById2 != null) {
                                    // Reached only when all seven lookups succeed; the root view
                                    // is cast to ConstraintLayout.
                                    return new DialogTipBinding((ConstraintLayout) view, textView, textView2, textView3, textView4, textView5, findChildViewById, findChildViewById2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first three lookups succeed but the fourth returns null, i still holds
        // 2131363742, so the message names that view and not the first one.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogTipBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and attaches nothing.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogTipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the parent only provides layout parameters. addView below
        // attaches explicitly when z is true, and a null viewGroup with z true throws
        // NullPointerException.
        View inflate = layoutInflater.inflate(2131558558, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
