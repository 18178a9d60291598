/*
 * Wraps the activity_picture_viewer layout, a ConstraintLayout root with a back image, the picture
 * view, a top bar and three text labels, in typed fields. The inflate overloads build the tree and
 * pass it to bind, which checks each id in a fixed order and either returns a binding whose fields
 * are all non-null or throws a NullPointerException naming the first missing id.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;

public final class ActivityPictureViewerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView ivPicture;
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvRename;
    @NonNull
    public final TextView tvTitle;

    private ActivityPictureViewerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgBack, @NonNull ImageView ivPicture,
            @NonNull RelativeLayout topBar, @NonNull TextView tvDelete,
            @NonNull TextView tvRename, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.ivPicture = ivPicture;
        this.topBar = topBar;
        this.tvDelete = tvDelete;
        this.tvRename = tvRename;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPictureViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPictureViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; when attachToParent is true the view is added below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_picture_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPictureViewerBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a failed one it holds the id that was missing.
        int id;
        missingId: {
            // Order matters only for reporting: the first missing id in this sequence is the one
            // named in the exception.
            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.iv_picture;
            ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
            if (ivPicture == null) {
                break missingId;
            }

            id = R.id.top_bar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_rename;
            TextView tvRename = ViewBindings.findChildViewById(rootView, id);
            if (tvRename == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new ActivityPictureViewerBinding((ConstraintLayout) rootView, imgBack, ivPicture,
                    topBar, tvDelete, tvRename, tvTitle);
        }
        // Converts the id to its resource name, so a missing tv_rename yields a message ending in
        // a name of the form package:id/tv_rename.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
