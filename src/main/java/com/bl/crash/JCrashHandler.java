/*
 * Replaces the process-wide default handler for uncaught exceptions, so a crash is written to a
 * timestamped file under the app cache path and then the process is killed. init must run first:
 * it stores the Context used later for the cache path and version fields, and keeps the previous
 * default handler in a field. On a crash, uncaughtException builds the file path. saveCrashData
 * then formats the report with getExceptionInfo and writes it. It reaches exit through
 * sendCrashInfo after a good write, or directly from its catch.
 */
package com.bl.crash;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JCrashHandler implements Thread.UncaughtExceptionHandler {


    //崩溃日志保存路径
    private String mCrashDataPath;
    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    //application
    private Context mContext;

    //使用单例模式
    private JCrashHandler() {
    }

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static JCrashHandler instance = new JCrashHandler();

    public static JCrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        mContext = context;
        //获取系统默认的UncaughtException处理器
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //使用当前自定义的 异常处理 代替系统的
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        mCrashDataPath = getCrashDataPath();
        saveCrashData(t, e);

    }

    private String getCrashDataPath() {
        // The pattern uses only hyphens, so the formatted time has no colons or spaces; a crash at
        // 14:05:09 gives a file name ending in -14-05-09.doc.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String oldDate = format.format(new Date());
        return ActivityUtil.getCachePath(mContext, oldDate + ".doc");
    }

    /**
     * 保存异常信息
     *
     * @param t
     * @param e
     */
    private void saveCrashData(Thread t, Throwable e) {
        String error = getExceptionInfo(e);
        File file = new File(mCrashDataPath);
        FileOutputStream fos = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            fos.write(error.getBytes());
            fos.flush();
            // Runs only after a successful write. If writing throws, the catch skips it and ends
            // the process itself.
            sendCrashInfo(t, e);
        } catch (Exception e1) {
            e1.printStackTrace();
            exit(t, e);
        } finally {
            try {
                fos.close();
            } catch (Exception e1) {
            }
        }
    }

    private void sendCrashInfo(Thread t, Throwable e) {
        exit(t, e);

    }

    private void exit(Thread t, Throwable e) {
        //结束当前进程
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    /**
     * 获取erro报告
     *
     * @return
     */
    private String getExceptionInfo(Throwable e) {
        StringBuffer sb = new StringBuffer();
        StringWriter sw = new StringWriter();
        //异常栈信息 写入到 printWriter
        PrintWriter pw = new PrintWriter(sw);
        // The stack trace is printed into the StringWriter first, so it can be appended as plain
        // text after the time, version and device header.
        e.printStackTrace(pw);

        sb.append("------------Crash Log Begin------------" + "\n\n");
        sb.append("发生时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()) + "\n");
        sb.append("versionCode: " + ActivityUtil.getVersionCode(mContext) + "\n");
        sb.append("versionName: " + ActivityUtil.getVersionName(mContext) + "\n");
        sb.append("手机型号: " + Build.MODEL + "\n");
        sb.append("手机android版本号: " + Build.VERSION.SDK_INT + "\n");
        sb.append("手机android版本名称: " + Build.VERSION.RELEASE + "\n\n");
        sb.append(sw.toString() + "\n");

        sb.append("------------Crash Log End------------" + "\n");
        return sb.toString();
    }

}
