/*
 * Defers a Function0 task to the static handleTask of one of three activities, chosen by kind, and
 * returns whatever that handler returns.
 */
package com.fentetix.mod_tools.ui;

import kotlin.jvm.functions.Function0;

public final class ActivityResultSupplier implements Function0 {

    public final int kind;
    public final Function0 task;

    public ActivityResultSupplier(int kind, Function0 function) {
        this.kind = kind;
        this.task = function;
    }
    // kind selects the activity whose handler receives the task.
    @Override
    public final Object invoke() {
        // 0 selects BdOcrDemoActivity, 1 GenWebQRActivity, and any other value TxtOcrActivity.
        // task is passed along as is.
        switch (kind) {
            case 0:
                return BdOcrDemoActivity.handleTask(task);
            case 1:
                return GenWebQRActivity.handleTask(task);
            default:
                return TxtOcrActivity.handleTask(task);
        }
    }
}
