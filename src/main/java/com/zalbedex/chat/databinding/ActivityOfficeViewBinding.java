/*
 * Wraps the activity_office_view layout, a LinearLayout root with image buttons, a title, a top
 * bar and a FrameLayout container, in typed fields. The inflate overloads build the view tree and
 * hand it to bind, which finds each child by id in a fixed order and throws naming the first id
 * that is missing. The root appears both as the private root behind getRoot and as the public main
 * field.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;

public final class ActivityOfficeViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnDelete;
    @NonNull
    public final ImageView btnRename;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final LinearLayout layoutBottomButtons;
    /**
     * The root itself, cast in bind rather than found by id.
     */
    @NonNull
    public final LinearLayout main;
    @NonNull
    public final FrameLayout officeViewerContainer;
    @NonNull
    public final LinearLayout top;
    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after every lookup has succeeded, so no field is ever null.
     */
    private ActivityOfficeViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDelete,
            @NonNull ImageView btnRename, @NonNull ImageView imgBack,
            @NonNull LinearLayout layoutBottomButtons, @NonNull LinearLayout main,
            @NonNull FrameLayout officeViewerContainer, @NonNull LinearLayout top,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnRename = btnRename;
        this.imgBack = imgBack;
        this.layoutBottomButtons = layoutBottomButtons;
        this.main = main;
        this.officeViewerContainer = officeViewerContainer;
        this.top = top;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOfficeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOfficeViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; the parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_office_view, parent, false);
        // Needs a non-null parent when true, otherwise addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOfficeViewBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it holds the id that was not found.
        int id;
        missingId: {
            id = R.id.btn_delete;
            ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_rename;
            ImageView btnRename = ViewBindings.findChildViewById(rootView, id);
            if (btnRename == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.layout_bottom_buttons;
            LinearLayout layoutBottomButtons = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomButtons == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.office_viewer_container;
            FrameLayout officeViewerContainer = ViewBindings.findChildViewById(rootView, id);
            if (officeViewerContainer == null) {
                break missingId;
            }

            id = R.id.top;
            LinearLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivityOfficeViewBinding((LinearLayout) rootView, btnDelete, btnRename,
                    imgBack, layoutBottomButtons, main, officeViewerContainer, top, tvTitle);
        }
        // If btn_delete and tv_title are both missing, only btn_delete is reported, because
        // lookups run in the order above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
