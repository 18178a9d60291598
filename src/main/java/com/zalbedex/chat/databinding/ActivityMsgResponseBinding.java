/*
 * Wraps the activity_msg_response layout so callers reach its views through typed fields instead
 * of repeated id lookups. A caller either inflates the layout through one of the inflate overloads
 * or passes an existing view to bind. Both paths end in bind, which finds every required child by
 * id and only then builds the instance. The root NestedScrollView is held twice, as the private
 * root returned by getRoot and as the public main field. A layout without one of the listed ids
 * fails at bind time rather than when the view is first used.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;
import com.hjq.bar.TitleBar;

public final class ActivityMsgResponseBinding implements ViewBinding {
    /**
     * Same object as main; kept private so getRoot can return it with the NestedScrollView type.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AppCompatButton btnSubmit;
    @NonNull
    public final EditText etMsg;
    @NonNull
    public final EditText etRes;
    @NonNull
    public final EditText etWordNum;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final LinearLayout llTitle2;
    @NonNull
    public final LinearLayout llTitle3;
    @NonNull
    public final LinearLayout llTitle4;
    /**
     * Not looked up by id: bind casts the root view itself into this field.
     */
    @NonNull
    public final NestedScrollView main;
    @NonNull
    public final RadioButton rbType;
    @NonNull
    public final RadioButton rbType2;
    @NonNull
    public final RadioButton rbType3;
    @NonNull
    public final RadioButton rbType4;
    @NonNull
    public final RadioButton rbType5;
    @NonNull
    public final RadioButton rbType6;
    /**
     * Typed as LinearLayout, so this field exposes only the LinearLayout API whatever the rg
     * prefix suggests.
     */
    @NonNull
    public final LinearLayout rgType;
    @NonNull
    public final TitleBar tbHead;

    /**
     * Private, so bind is the only way to get an instance, and every field is non-null once one
     * exists.
     */
    private ActivityMsgResponseBinding(@NonNull NestedScrollView rootView,
            @NonNull AppCompatButton btnSubmit, @NonNull EditText etMsg, @NonNull EditText etRes,
            @NonNull EditText etWordNum, @NonNull LinearLayout llTitle,
            @NonNull LinearLayout llTitle2, @NonNull LinearLayout llTitle3,
            @NonNull LinearLayout llTitle4, @NonNull NestedScrollView main,
            @NonNull RadioButton rbType, @NonNull RadioButton rbType2, @NonNull RadioButton rbType3,
            @NonNull RadioButton rbType4, @NonNull RadioButton rbType5, @NonNull RadioButton rbType6,
            @NonNull LinearLayout rgType, @NonNull TitleBar tbHead) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etMsg = etMsg;
        this.etRes = etRes;
        this.etWordNum = etWordNum;
        this.llTitle = llTitle;
        this.llTitle2 = llTitle2;
        this.llTitle3 = llTitle3;
        this.llTitle4 = llTitle4;
        this.main = main;
        this.rbType = rbType;
        this.rbType2 = rbType2;
        this.rbType3 = rbType3;
        this.rbType4 = rbType4;
        this.rbType5 = rbType5;
        this.rbType6 = rbType6;
        this.rgType = rgType;
        this.tbHead = tbHead;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflated root gets no layout params from a parent and is never
     * attached.
     */
    @NonNull
    public static ActivityMsgResponseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMsgResponseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attachToParent is true; the parent is still
        // passed so the root's layout params are built for it, and attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.activity_msg_response, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMsgResponseBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so when a lookup fails it still names the view that was
        // missing.
        int id;
        // Leaving this labeled block early with break means a lookup failed; a normal exit is
        // impossible because the block ends with a return.
        missingId: {
            id = R.id.btn_submit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.et_msg;
            EditText etMsg = ViewBindings.findChildViewById(rootView, id);
            if (etMsg == null) {
                break missingId;
            }

            id = R.id.et_res;
            EditText etRes = ViewBindings.findChildViewById(rootView, id);
            if (etRes == null) {
                break missingId;
            }

            id = R.id.et_word_num;
            EditText etWordNum = ViewBindings.findChildViewById(rootView, id);
            if (etWordNum == null) {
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

            id = R.id.ll_title3;
            LinearLayout llTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (llTitle3 == null) {
                break missingId;
            }

            id = R.id.ll_title4;
            LinearLayout llTitle4 = ViewBindings.findChildViewById(rootView, id);
            if (llTitle4 == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a NestedScrollView, before any later id
            // is checked.
            NestedScrollView main = (NestedScrollView) rootView;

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

            id = R.id.rb_type3;
            RadioButton rbType3 = ViewBindings.findChildViewById(rootView, id);
            if (rbType3 == null) {
                break missingId;
            }

            id = R.id.rb_type4;
            RadioButton rbType4 = ViewBindings.findChildViewById(rootView, id);
            if (rbType4 == null) {
                break missingId;
            }

            id = R.id.rb_type5;
            RadioButton rbType5 = ViewBindings.findChildViewById(rootView, id);
            if (rbType5 == null) {
                break missingId;
            }

            id = R.id.rb_type6;
            RadioButton rbType6 = ViewBindings.findChildViewById(rootView, id);
            if (rbType6 == null) {
                break missingId;
            }

            id = R.id.rg_type;
            LinearLayout rgType = ViewBindings.findChildViewById(rootView, id);
            if (rgType == null) {
                break missingId;
            }

            id = R.id.tb_head;
            TitleBar tbHead = ViewBindings.findChildViewById(rootView, id);
            if (tbHead == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed.
            return new ActivityMsgResponseBinding((NestedScrollView) rootView, btnSubmit, etMsg,
                    etRes, etWordNum, llTitle, llTitle2, llTitle3, llTitle4, main, rbType, rbType2,
                    rbType3, rbType4, rbType5, rbType6, rgType, tbHead);
        }
        // Turns the numeric id into its resource name: if et_res is the first missing view, the
        // message ends with a name of the form package:id/et_res.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
