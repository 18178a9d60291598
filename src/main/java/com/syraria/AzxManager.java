/*
 * Wraps an inner ProcessChecker whose parseCount checks whether the current process name equals
 * the application package name and returns a count parsed from a fixed string. Every exception on
 * the way is caught, and count starts at 0 and is parsed from "0", so every path shown returns 0.
 */
package com.syraria;

import android.content.Context;
import android.text.TextUtils;

public class AzxManager {
    public final ProcessChecker helper = new ProcessChecker();

    public AzxManager() {
        throw null;
    }

    public class ProcessChecker {
        /**
         * "AZX" is never empty, so the ternary always picks AZX_.
         */
        public final String prefix = (TextUtils.isEmpty("AZX") ? "AZX" : "AZX_");

        public final long parseCount(String name) {
            long count = 0;
            try {
                String countStr = String.valueOf(0L);
                boolean mainProcess = false;
                try {
                    String processName = ProcessUtils.getProcessName(null);
                    String packageName = ((Context) null).getApplicationContext().getPackageName();
                    // The process counts as main only when both names are non-empty and equal; any
                    // exception while getting them leaves mainProcess false.
                    if (!TextUtils.isEmpty(processName) && !TextUtils.isEmpty(packageName) && processName.equals(packageName)) {
                        mainProcess = true;
                    }
                } catch (Exception e) {
                }
                if (mainProcess) {
                    try {
                        ServiceLocator.getInstance().getClass();
                        throw null;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                count = Long.parseLong(countStr);
            } catch (Exception e3) {
            }
            return count;
        }
    }
}
