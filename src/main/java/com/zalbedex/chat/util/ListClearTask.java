/*
 * Deletes the files named in two lists of paths and then runs a notification callback. The two
 * mode branches of invoke perform identical steps, so the mode value does not change the outcome.
 */
package com.zalbedex.chat.util;


import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deletes the file of every string of first, then every string of second, and only after both passes
 * invokes callback.
 */
public final class ListClearTask implements Function0<Unit> {
    /**
     * Any value other than 0 takes the default branch, which repeats the mode 0 steps exactly.
     */
    public final int mode;
    public final ArrayList first;
    public final ArrayList second;
    public final DeleteFilesAndNotifyAction callback;

    /**
     * Both lists must contain only String paths, since invoke casts each element. A null list
     * throws NullPointerException when iterated.
     */
    public ListClearTask(ArrayList arrayList, ArrayList arrayList2, DeleteFilesAndNotifyAction deleteFilesAndNotifyAction, int i) {
        this.mode = i;
        this.first = arrayList;
        this.second = arrayList2;
        this.callback = deleteFilesAndNotifyAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                ArrayList arrayList = this.first;
                ArrayList arrayList2 = this.second;
                DeleteFilesAndNotifyAction deleteFilesAndNotifyAction = this.callback;
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    // File.delete returns false for a missing or undeletable path and the result
                    // is ignored, so such entries are skipped silently and the loop continues.
                    new File((String) it.next()).delete();
                }
                Iterator it2 = arrayList2.iterator();
                while (it2.hasNext()) {
                    new File((String) it2.next()).delete();
                }
                // Reached only after both loops finish; an exception from a delete skips the
                // callback.
                deleteFilesAndNotifyAction.invoke();
                break;
            default:
                ArrayList arrayList3 = this.first;
                ArrayList arrayList4 = this.second;
                DeleteFilesAndNotifyAction deleteFilesAndNotifyAction2 = this.callback;
                Iterator it3 = arrayList3.iterator();
                while (it3.hasNext()) {
                    new File((String) it3.next()).delete();
                }
                Iterator it4 = arrayList4.iterator();
                while (it4.hasNext()) {
                    new File((String) it4.next()).delete();
                }
                // As in mode 0, runs once after both lists are processed.
                deleteFilesAndNotifyAction2.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
