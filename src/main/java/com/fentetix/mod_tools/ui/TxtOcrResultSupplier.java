/*
 * Defers a call to TxtOcrActivity.pickImage on the stored activity until invoked, and returns its
 * result.
 */
package com.fentetix.mod_tools.ui;

import kotlin.jvm.functions.Function0;

public final class TxtOcrResultSupplier implements Function0 {

    public final int kind;
    public final TxtOcrActivity activity;

    public TxtOcrResultSupplier(TxtOcrActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    // kind selects which callback receives the activity.
    @Override
    public final Object invoke() {
        // All three branches call pickImage with the same activity, so the result does not depend
        // on kind.
        switch (kind) {
            case 0:
                return TxtOcrActivity.pickImage(activity);
            case 1:
                return TxtOcrActivity.pickImage(activity);
            default:
                return TxtOcrActivity.pickImage(activity);
        }
    }
}
