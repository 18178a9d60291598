/*
 * Holds typed references to the views of the activity_transcription layout, so callers can reach
 * them without repeated ID lookups. A holder comes from one of the two inflate overloads, both of
 * which end in bind, or from calling bind directly on a root that was already inflated. bind looks
 * up nine child views by ID in a fixed order and builds the holder only once every one is found,
 * so no public field is ever null. The root must be a ConstraintLayout, because bind casts it to
 * that type.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;
import com.hjq.bar.TitleBar;

/**
 * A class that implements ViewBinding will contain references to all views that have an ID in the layout.
 */
public final class ActivityTranscriptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout btnCopy;

    @NonNull
    public final LinearLayout btnSave;

    @NonNull
    public final LinearLayout llActions;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ScrollView svTranscription;

    @NonNull
    public final TitleBar tbHead;

    @NonNull
    public final TextView tvLoading;

    @NonNull
    public final TextView tvTranscription;

    /**
     * Only bind calls this constructor, and only after it has null-checked every argument, which
     * is what backs the NonNull annotations on the fields.
     */
    private ActivityTranscriptionBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull LinearLayout btnCopy, @NonNull LinearLayout btnSave,
                                        @NonNull LinearLayout llActions, @NonNull LinearLayout llLoading,
                                        @NonNull ProgressBar progressBar, @NonNull ScrollView svTranscription,
                                        @NonNull TitleBar tbHead, @NonNull TextView tvLoading,
                                        @NonNull TextView tvTranscription) {
        this.rootView = rootView;
        this.btnCopy = btnCopy;
        this.btnSave = btnSave;
        this.llActions = llActions;
        this.llLoading = llLoading;
        this.progressBar = progressBar;
        this.svTranscription = svTranscription;
        this.tbHead = tbHead;
        this.tvLoading = tvLoading;
        this.tvTranscription = tvTranscription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTranscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the root gets no layout params from a parent
        // until it is placed somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTranscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params for the root.
        // attachToRoot stays false and attaching is done by hand below, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_transcription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTranscriptionBinding bind(@NonNull View rootView) {
        // id always holds the last ID looked up, so a failed lookup that breaks out of the labeled
        // block leaves it naming exactly that view. For example, if btn_copy is found but btn_save
        // is not, the message names btn_save and the remaining seven lookups never run.
        @androidx.annotation.IdRes int id;
        missingId: {
            id = R.id.btn_copy;
            LinearLayout btnCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.btn_save;
            LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.ll_actions;
            LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
            if (llActions == null) {
                break missingId;
            }

            id = R.id.ll_loading;
            LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
            if (llLoading == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.sv_transcription;
            ScrollView svTranscription = ViewBindings.findChildViewById(rootView, id);
            if (svTranscription == null) {
                break missingId;
            }

            id = R.id.tb_head;
            TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
            if (tbHead == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            id = R.id.tv_transcription;
            TextView tvTranscription = ViewBindings.findChildViewById(rootView, id);
            if (tvTranscription == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ActivityTranscriptionBinding((ConstraintLayout) rootView, btnCopy, btnSave, llActions, llLoading,
                    progressBar, svTranscription, tbHead, tvLoading, tvTranscription);
        }
        // Reached only through break missingId; getResourceName turns the numeric ID into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
