/*
 * Adapts several Aliyun upload and cleanup steps to a single Kotlin one-argument function, with
 * the constructor's mode choosing the step. Modes 0 and 1 receive an STSModel and forward the
 * stored strings and callbacks to AliyunManager to upload or request with those credentials.
 * Higher modes receive an Integer result code, delete local files and then call either a success
 * callback with a path or a failure action. The fields are stored as loose types and cast inside
 * invoke, so the constructor and mode must agree or the cast throws a ClassCastException.
 */
package com.fentetix.aliyun.manger;

import com.fentetix.aliyun.model.STSModel;
import com.fentetix.mod_tools.ui.MultiTaskFunction;
import com.zalbedex.chat.ui.SaveReportCallback;
import com.zalbedex.chat.util.DeleteFilesAction;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AliyunStepAction implements Function1 {

    // 0 and 1: invoked with an STSModel, 2 to 4: invoked with an Integer result code
    public final int mode;
    public final String name;
    public final Function1 callback;
    public final Object value;
    public final Object extra;

    /**
     * The index becomes the mode unchanged, so any branch can be chosen: with 3, name is the file
     * deleted and value is the path reported on success. Any index other than 0 to 3 falls to the
     * default branch, which needs extra to be a MultiTaskFunction.
     */
    public AliyunStepAction(String name, SaveReportCallback callback, String value, Function0 extra, int index) {
        mode = index;
        this.name = name;
        this.callback = callback;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object o) {
        // mode is final, so every call on one instance takes the same branch.
        switch (mode) {
            case 0: {
                String valueText = (String) value;
                Function2 function2 = (Function2) extra;
                STSModel stsModel = (STSModel) o;

                AliyunManager.uploadWithSts(name, valueText, callback, function2, stsModel);
                return Unit.INSTANCE;
            }
            case 1: {
                STSModel stsModel = (STSModel) o;

                // Both value and extra must be Strings here, which the four-argument String
                // constructor guarantees.
                AliyunManager.requestWithSts(name, (String) value, (String) extra, callback, stsModel);
                return Unit.INSTANCE;
            }
            case 2: {
                List files = (List) value;
                int resultCode = (Integer) o;

                // Each list entry must be a String and its file is deleted before the result is
                // reported; an empty list goes straight to the callback.
                for (Object nameFile : ((Iterable) files)) {
                    new File((String) nameFile).delete();
                }

                // Only 0 counts as success; any other code, negative ones included, runs the
                // failure action and name is never reported.
                if (resultCode == 0) {
                    SaveReportCallback callback1 = (SaveReportCallback) callback;
                    callback1.invoke(name);
                } else {
                    DeleteFilesAction callbackFailedAction = (DeleteFilesAction) extra;
                    callbackFailedAction.invoke();
                }

                return Unit.INSTANCE;
            }
            case 3: {
                SaveReportCallback saveCallback = (SaveReportCallback) callback;
                String value1 = (String) value;
                DeleteFilesAction failedAction = (DeleteFilesAction) extra;
                int resultCode = (Integer) o;

                // Only name's file is deleted here, and success passes value, not name, to the
                // callback.
                new File(name).delete();
                if (resultCode == 0) {
                    saveCallback.invoke(value1);
                } else {
                    failedAction.invoke();
                }

                return Unit.INSTANCE;
            }
            // Reached for every mode other than 0 to 3; it matches case 3 except that the failure
            // action is a MultiTaskFunction.
            default: {
                SaveReportCallback saveCallback = (SaveReportCallback) callback;
                String value1 = (String) value;
                MultiTaskFunction failedAction = (MultiTaskFunction) extra;
                int resultCode = (Integer) o;

                new File(name).delete();
                if (resultCode == 0) {
                    saveCallback.invoke(value1);
                } else {
                    failedAction.invoke();
                }

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets mode 1, so invoke later expects an STSModel.
     */
    public AliyunStepAction(String name, String value, String extra, Function1 callback) {
        mode = 1;
        this.name = name;
        this.value = value;
        this.extra = extra;
        this.callback = callback;
    }

    /**
     * Sets mode 0; extra must be the Function2 that case 0 passes on to the upload.
     */
    public AliyunStepAction(String name, String value, Function1 callback, Function2 extra) {
        mode = 0;
        this.name = name;
        this.value = value;
        this.callback = callback;
        this.extra = extra;
    }

    /**
     * Sets mode 2; value must hold String paths, and name is what success reports.
     */
    public AliyunStepAction(List value, SaveReportCallback callback, String name, DeleteFilesAction extra) {
        mode = 2;
        this.value = value;
        this.callback = callback;
        this.name = name;
        this.extra = extra;
    }
}
