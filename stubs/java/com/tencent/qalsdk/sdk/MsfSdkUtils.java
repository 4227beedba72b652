// Stand-in for Tencent's QAL SDK helper com.tencent.qalsdk.sdk.MsfSdkUtils, which no registry serves:
// only isMainProcess, which tells the app's own main process (named after the package) from its other processes.
package com.tencent.qalsdk.sdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

public class MsfSdkUtils {

    /**
     * True when the calling process is named after the package, i.e. it is the app's main process
     * (other processes are named "package:suffix"). A process whose name can't be read counts as main.
     */
    public static boolean isMainProcess(Context context) {
        String name = Application.getProcessName();
        if (name == null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) name = info.processName;
                }
            }
        }
        return name == null || name.equals(context.getPackageName());
    }
}
