/*
 * Finds the current process's name and caches it in a static field. It tries
 * Application.getProcessName on API 28 and up, then the first line of /proc/<pid>/cmdline, then
 * the ActivityManager's running-process list matched by pid, storing the first non-empty answer.
 * Once stored, later calls return it without looking again; failures are swallowed, so the result
 * may stay empty and the next call tries again.
 */
package com.syraria;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileReader;
import java.util.Iterator;
import java.util.List;

public class ProcessUtils {
    /**
     * Empty means not yet found; getProcessName tests this before each lookup.
     */
    public static String processName = "";

    public static String readCmdline(int pid) {
        BufferedReader cmdlineReader = null;
        try {
            cmdlineReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            // With no newline in the file, readLine takes it whole; trim then drops trailing NUL
            // bytes, since it strips every char up to the space character.
            String processName2 = cmdlineReader.readLine();
            if (!TextUtils.isEmpty(processName2)) {
                processName2 = processName2.trim();
            }
            try {
                cmdlineReader.close();
            } catch (Throwable th) {
            }
            return processName2;
        } catch (Throwable th2) {
            // The reader is null here if the file could not be opened; closeQuietly handles both
            // that and an open reader.
            closeQuietly(cmdlineReader);
            return null;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable th) {
            }
        }
    }

    public static String getProcessName(Context context) {
        if (TextUtils.isEmpty(processName)) {
            try {
                // Application.getProcessName exists only from API 28, so older versions go
                // straight to the fallbacks.
                String application_getProcessName = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : "";
                if (TextUtils.isEmpty(application_getProcessName)) {
                    int pid = android.os.Process.myPid();
                    String cmdline = readCmdline(pid);
                    if (!TextUtils.isEmpty(cmdline)) {
                        processName = cmdline;
                    } else {
                        // The context is needed only on this last path; a null context throws
                        // here, which the catch swallows, leaving processName empty.
                        ActivityManager am = (ActivityManager) context.getSystemService("activity");
                        if (am != null) {
                            List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
                            if (procInfos != null && procInfos.size() > 0) {
                                Iterator<ActivityManager.RunningAppProcessInfo> it = procInfos.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        break;
                                    }
                                    ActivityManager.RunningAppProcessInfo proInfo = it.next();
                                    if (proInfo.pid == pid) {
                                        // Only an entry with the same pid is taken; if none
                                        // matches, the name stays empty.
                                        processName = proInfo.processName;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    processName = application_getProcessName;
                }
            } catch (Throwable th) {
            }
            return processName;
        }
        return processName;
    }
}
