/*
 * Adapts two dialog-setup routines to a Function2 that receives a view binding and the AlertDialog
 * it belongs to, so generic dialog-building code can call back into them. kind picks the routine,
 * and first and second carry the extra arguments it needs.
 */
package com.fentetix.mod_tools.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.fentetix.mod_tools.databinding.DialogMessageBinding;
import com.fentetix.permission.PermissionRequestFragment;
import com.fentetix.permission.databinding.DialogOpenPermissionBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogResultHandler implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DialogResultHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    // kind decides which dialog setup receives the stored values.
    @Override
    public final Object invoke(Object binding, Object dialog) {
        switch (kind) {
            case 0:
                // Kind 0 expects first to be the message text and second the Function0 action
                // passed to the message dialog setup.
                DialogUtils.INSTANCE.setupMessageDialog((String) first, (Function0) second, (DialogMessageBinding) binding, (AlertDialog) dialog);
                return Unit.INSTANCE;
            default:
                // Any other kind expects a PermissionRequestFragment in first, a Context in second
                // and an open-permission dialog binding.
                PermissionRequestFragment.bindOpenSettingsDialog((PermissionRequestFragment) first, (Context) second, (DialogOpenPermissionBinding) binding, (AlertDialog) dialog);
                return Unit.INSTANCE;
        }
    }
}
