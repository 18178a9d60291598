/*
 * Holds typed references to the eleven ID-carrying child views of the activity_work_report2
 * layout, whose root is a LinearLayout. A holder comes from inflate, which inflates the layout and
 * then calls bind, or from bind called directly on an existing root. bind checks each child in a
 * fixed order and throws on the first one missing, so no holder exists with a null field. The
 * fields, including the RecyclerView and the ShapeTextView, are plain references; this class sets
 * up no adapters or listeners on them.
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
public final class ActivityWorkReport2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameBottom;

    @NonNull
    public final ImageView imgAdd;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final LinearLayout llBg;

    @NonNull
    public final LinearLayout llHeng;

    @NonNull
    public final LinearLayout llShu;

    @NonNull
    public final RecyclerView rvPhotos;

    /**
     * A child view with the ID top. It is found beneath the root like the others, and it is not
     * the root itself.
     */
    @NonNull
    public final LinearLayout top;

    @NonNull
    public final TextView tvHeng;

    /**
     * Typed as ShapeTextView, so the view found under tv_save must be that type; any other type
     * fails the implicit cast in bind with ClassCastException.
     */
    @NonNull
    public final ShapeTextView tvSave;

    @NonNull
    public final TextView tvShu;

    /**
     * Takes the root plus eleven children, in the same order bind finds them; bind is its only
     * caller.
     */
    private ActivityWorkReport2Binding(@NonNull LinearLayout rootView,
                                       @NonNull FrameLayout frameBottom, @NonNull ImageView imgAdd,
                                       @NonNull ImageView imgBack, @NonNull LinearLayout llBg,
                                       @NonNull LinearLayout llHeng, @NonNull LinearLayout llShu,
                                       @NonNull RecyclerView rvPhotos, @NonNull LinearLayout top,
                                       @NonNull TextView tvHeng, @NonNull ShapeTextView tvSave,
                                       @NonNull TextView tvShu) {
        this.rootView = rootView;
        this.frameBottom = frameBottom;
        this.imgAdd = imgAdd;
        this.imgBack = imgBack;
        this.llBg = llBg;
        this.llHeng = llHeng;
        this.llShu = llShu;
        this.rvPhotos = rvPhotos;
        this.top = top;
        this.tvHeng = tvHeng;
        this.tvSave = tvSave;
        this.tvShu = tvShu;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWorkReport2Binding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWorkReport2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent only for layout params, then attaches explicitly if asked, which
        // requires a non-null parent in that case.
        View root = inflater.inflate(R.layout.activity_work_report2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWorkReport2Binding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up. With eleven lookups in sequence, a missing
        // ll_shu leaves id at R.id.ll_shu, and rv_photos through tv_shu are never checked.
        @androidx.annotation.IdRes int id;
        missingId: {
            id = R.id.frame_bottom;
            FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
            if (frameBottom == null) {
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

            id = R.id.ll_heng;
            LinearLayout llHeng = ViewBindings.findChildViewById(rootView, id);
            if (llHeng == null) {
                break missingId;
            }

            id = R.id.ll_shu;
            LinearLayout llShu = ViewBindings.findChildViewById(rootView, id);
            if (llShu == null) {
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

            id = R.id.tv_heng;
            TextView tvHeng = ViewBindings.findChildViewById(rootView, id);
            if (tvHeng == null) {
                break missingId;
            }

            id = R.id.tv_save;
            ShapeTextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_shu;
            TextView tvShu = ViewBindings.findChildViewById(rootView, id);
            if (tvShu == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root must be a LinearLayout or the
            // cast throws.
            return new ActivityWorkReport2Binding((LinearLayout) rootView, frameBottom, imgAdd, imgBack, llBg, llHeng,
                    llShu, rvPhotos, top, tvHeng, tvSave, tvShu);
        }
        // Reports only the first missing view, even if later ones are also absent, because the
        // lookups stop at the first failure.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
