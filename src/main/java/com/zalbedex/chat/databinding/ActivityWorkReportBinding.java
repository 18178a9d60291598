/*
 * Holds typed references to the twelve ID-carrying child views of the activity_work_report layout,
 * whose root is a LinearLayout. inflate creates the view tree and hands its root to bind, and bind
 * can also be called on a root inflated elsewhere. bind walks the IDs in a fixed order, breaks out
 * on the first missing view and throws with that view's resource name, so a returned holder never
 * has a null field. The three RecyclerView fields are only referenced here; this class sets no
 * adapters or layout managers on them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;
import com.hjq.shape.view.ShapeTextView;

/**
 * A class that implements ViewBinding will contain references to all views that have an ID in the layout.
 */
public final class ActivityWorkReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameBottom;

    @NonNull
    public final FrameLayout frameTop;

    @NonNull
    public final ImageView imgAdd;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final LinearLayout llBg;

    /**
     * recyclerviewModel, recyclerviewPic and rvPhotos are three separate RecyclerViews with
     * distinct IDs, and each is looked up and null-checked on its own in bind.
     */
    @NonNull
    public final RecyclerView recyclerviewModel;

    @NonNull
    public final RecyclerView recyclerviewPic;

    @NonNull
    public final RecyclerView rvPhotos;

    @NonNull
    public final LinearLayout top;

    @NonNull
    public final TextView tvModel;

    @NonNull
    public final TextView tvPicTypeset;

    /**
     * Declared as ShapeTextView, so the view under tv_save must be that type or the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final ShapeTextView tvSave;

    /**
     * Thirteen parameters: the root followed by the twelve children in the order bind looks them
     * up. It is called only from bind, after every child has been found.
     */
    private ActivityWorkReportBinding(@NonNull LinearLayout rootView,
                                      @NonNull FrameLayout frameBottom, @NonNull FrameLayout frameTop,
                                      @NonNull ImageView imgAdd, @NonNull ImageView imgBack,
                                      @NonNull LinearLayout llBg, @NonNull RecyclerView recyclerviewModel,
                                      @NonNull RecyclerView recyclerviewPic, @NonNull RecyclerView rvPhotos,
                                      @NonNull LinearLayout top, @NonNull TextView tvModel,
                                      @NonNull TextView tvPicTypeset, @NonNull ShapeTextView tvSave) {
        this.rootView = rootView;
        this.frameBottom = frameBottom;
        this.frameTop = frameTop;
        this.imgAdd = imgAdd;
        this.imgBack = imgBack;
        this.llBg = llBg;
        this.recyclerviewModel = recyclerviewModel;
        this.recyclerviewPic = recyclerviewPic;
        this.rvPhotos = rvPhotos;
        this.top = top;
        this.tvModel = tvModel;
        this.tvPicTypeset = tvPicTypeset;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWorkReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, which skips the addView branch below.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWorkReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot set to false lets the inflater build layout params for
        // the root without adding it. The manual addView then makes a non-null parent a
        // requirement whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_work_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWorkReportBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup so that the throw below can name it. For example, if
        // frame_bottom, frame_top and img_add are found but img_back is not, id is R.id.img_back
        // at the break and the remaining eight lookups are skipped.
        @androidx.annotation.IdRes int id;
        missingId: {
            id = R.id.frame_bottom;
            FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
            if (frameBottom == null) {
                break missingId;
            }

            id = R.id.frame_top;
            FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
            if (frameTop == null) {
                break missingId;
            }

            id = R.id.img_add;
            ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
            if (imgAdd == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.ll_bg;
            LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
            if (llBg == null) {
                break missingId;
            }

            id = R.id.recyclerview_model;
            RecyclerView recyclerviewModel = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewModel == null) {
                break missingId;
            }

            id = R.id.recyclerview_pic;
            RecyclerView recyclerviewPic = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewPic == null) {
                break missingId;
            }

            id = R.id.rv_photos;
            RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
            if (rvPhotos == null) {
                break missingId;
            }

            id = R.id.top;
            LinearLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.tv_model;
            TextView tvModel = ViewBindings.findChildViewById(rootView, id);
            if (tvModel == null) {
                break missingId;
            }

            id = R.id.tv_pic_typeset;
            TextView tvPicTypeset = ViewBindings.findChildViewById(rootView, id);
            if (tvPicTypeset == null) {
                break missingId;
            }

            id = R.id.tv_save;
            ShapeTextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            // Only reached when all twelve children were found; the cast requires the root to be a
            // LinearLayout.
            return new ActivityWorkReportBinding((LinearLayout) rootView, frameBottom, frameTop, imgAdd, imgBack, llBg,
                    recyclerviewModel, recyclerviewPic, rvPhotos, top, tvModel, tvPicTypeset, tvSave);
        }
        // Reached only through break missingId, and names the first missing view in lookup order,
        // even if later views are also missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
