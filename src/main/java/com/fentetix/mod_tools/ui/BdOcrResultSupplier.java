/*
 * Produces a value from BdOcrDemoActivity each time it is invoked. kind, fixed at construction,
 * picks one of three static providers, and every call runs that provider again on the stored
 * activity.
 */
package com.fentetix.mod_tools.ui;

import kotlin.jvm.functions.Function0;

public final class BdOcrResultSupplier implements Function0 {

    public final int kind;
    public final BdOcrDemoActivity activity;

    public BdOcrResultSupplier(BdOcrDemoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    // kind selects which provider of the activity is called.
    @Override
    public final Object invoke() {
        // Any kind other than 0 or 1 falls through to provideThirdResult.
        switch (kind) {
            case 0:
                return BdOcrDemoActivity.provideFirstResult(activity);
            case 1:
                return BdOcrDemoActivity.provideSecondResult(activity);
            default:
                return BdOcrDemoActivity.provideThirdResult(activity);
        }
    }
}
