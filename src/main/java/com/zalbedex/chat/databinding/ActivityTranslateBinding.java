/*
 * Holds typed references to the views of the activity_translate layout, built either by inflating
 * that layout or by binding a root view that already exists. Both inflate overloads end in bind,
 * which looks up eight child views by ID in a fixed order and returns a holder only when all of
 * them are present. The root fills two roles: the private rootView returned by getRoot and the
 * public main field are the same ConstraintLayout.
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

/**
 * A class that implements ViewBinding will contain references to all views that have an ID in the layout.
 */
public final class ActivityTranslateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnSubmit;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final LinearLayout llTitle2;

    /**
     * The same object as rootView. It comes from casting the root in bind, not from a child
     * lookup.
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
     * Called only from bind, after each child reference has been checked for null.
     */
    private ActivityTranslateBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull AppCompatButton btnSubmit, @NonNull EditText etContent,
                                     @NonNull LinearLayout llTitle, @NonNull LinearLayout llTitle2,
                                     @NonNull ConstraintLayout main, @NonNull RadioButton rbType,
                                     @NonNull RadioButton rbType2, @NonNull RadioGroup rgType,
                                     @NonNull TitleBar tbHead) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etContent = etContent;
        this.llTitle = llTitle;
        this.llTitle2 = llTitle2;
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

    @NonNull
    public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only, since attachToRoot is false. It must be non-null
        // when attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.activity_translate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTranslateBinding bind(@NonNull View rootView) {
        // Each lookup first stores its ID here, so the exception can report the first missing
        // view. For example, if et_content is absent, id still holds R.id.et_content when the
        // break happens, and btn_submit is the only view that was checked before it.
        @androidx.annotation.IdRes int id;
        missingId: {
            id = R.id.btn_submit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.et_content;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.ll_title2;
            LinearLayout llTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (llTitle2 == null) {
                break missingId;
            }

            // Needs no null check, because the root was passed in as non-null and is only cast.
            // The cast comes after the four lookups above, so a view missing among those is
            // reported before a wrong root type could throw ClassCastException.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.rb_type;
            RadioButton rbType = ViewBindings.findChildViewById(rootView, id);
            if (rbType == null) {
                break missingId;
            }

            id = R.id.rb_type2;
            RadioButton rbType2 = ViewBindings.findChildViewById(rootView, id);
            if (rbType2 == null) {
                break missingId;
            }

            id = R.id.rg_type;
            RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
            if (rgType == null) {
                break missingId;
            }

            id = R.id.tb_head;
            TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
            if (tbHead == null) {
                break missingId;
            }

            // rootView is cast again for the first argument, which gives the same reference as
            // main.
            return new ActivityTranslateBinding((ConstraintLayout) rootView, btnSubmit, etContent, llTitle, llTitle2, main,
                    rbType, rbType2, rgType, tbHead);
        }
        // Runs only after a break; the message carries the resource name of the ID stored last.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
