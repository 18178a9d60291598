/*
 * Wraps two Aliyun steps as a Kotlin one-argument function, with the mode fixed by which
 * constructor ran. Mode 0 receives an STSModel and starts an upload with an explicit target
 * through AliyunManager. Mode 1 receives an Integer result code, deletes every file listed in two
 * path lists and then reports either name to a SaveReportCallback or runs a DeleteFilesAction. The
 * fields are stored as Serializable and Function and cast back in invoke, so they only work with
 * the constructor that set the mode.
 */
package com.fentetix.aliyun.manger;

import com.fentetix.aliyun.model.STSModel;
import com.zalbedex.chat.ui.SaveReportCallback;
import com.zalbedex.chat.util.DeleteFilesAction;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AliyunTaskAction implements Function1 {

    // 0: invoked with an STSModel, 1: invoked with an Integer result code
    public final int mode;
    public final String name;
    public final Serializable first;
    public final Serializable second;
    public final Function1 callback;
    public final Function onFinished;

    /**
     * Mode 0: first and second are passed on as the two strings that follow name in the upload
     * call.
     */
    public AliyunTaskAction(String name, String first, String second, Function1 callback, Function2 onFinished) {
        mode = 0;
        this.name = name;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.onFinished = onFinished;
    }

    /**
     * Mode 1: both lists hold file paths to delete, and name is the path reported when the result
     * code is 0.
     */
    public AliyunTaskAction(ArrayList first, ArrayList second, SaveReportCallback callback, String name, DeleteFilesAction onFinished) {
        mode = 1;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.name = name;
        this.onFinished = onFinished;
    }

    @Override
    public final Object invoke(Object o) {
        // The default branch sits first but serves mode 0; any mode other than 1 uses it.
        switch (mode) {
            default: {
                String firstValue = (String) first;
                String secondValue = (String) second;
                Function2 function = (Function2) onFinished;
                STSModel stsModel = (STSModel) o;

                // onFinished is cast to Function2 here, which holds only when the five-argument
                // String constructor ran.
                AliyunManager.uploadWithStsAndTarget(name, firstValue, secondValue, callback, function, stsModel);
                return Unit.INSTANCE;
            }
            case 1: {
                ArrayList list = (ArrayList) first;
                ArrayList list2 = (ArrayList) second;
                int resultCode = (Integer) o;

                // Every entry of both lists must be a String; all their files are deleted before the
                // result is reported.
                Iterator iterator = list.iterator();

                String it;
                while (iterator.hasNext()) {
                    it = (String) iterator.next();
                    new File(it).delete();
                }

                iterator = list2.iterator();

                while (iterator.hasNext()) {
                    it = (String) iterator.next();
                    new File(it).delete();
                }

                // Files are already gone at this point whatever the outcome, so neither callback
                // can rely on them.
                if (resultCode == 0) {
                    SaveReportCallback saveCallback = (SaveReportCallback) callback;
                    saveCallback.invoke(name);
                } else {
                    DeleteFilesAction failedAction = (DeleteFilesAction) onFinished;
                    failedAction.invoke();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
