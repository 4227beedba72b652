/*
 * A started service that fetches an APK into the public Downloads folder through the system
 * DownloadManager and installs it. onStartCommand reads the URL, version and flags from the Intent
 * and reuses a file that already parses as an APK. Otherwise it deletes the old file, registers a
 * receiver for download completion and queues the request. The receiver checks the file again,
 * then either calls installApk and stops the service or calls openInstallDialog. onDestroy
 * unregisters the receiver.
 */
package com.bl.sdk.utils;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;

public class DownloadService extends Service {
    /**
     * These are the Intent extra keys that onStartCommand reads.
     */
    public static String FileUrl = "fileurl";
    public static String Version = "version";
    public static String UpdateCode = "updatecode";
    public static String InstallNow = "installnow";
    public static String Flow = "flow";
    /**
     * The %s receives the version, or the current time in seconds when no version is given.
     */
    private static final String APKFILENAME = "iIxrarex-%s.apk";
    private BroadcastReceiver receiver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            String fileurl = intent.getExtras().getString(FileUrl);
            String version = intent.getExtras().getString(Version);
            // updateCode 2 marks a forced update for openInstallDialog. Any other value, including
            // the default 1, is not forced.
            int updateCode = intent.getIntExtra(UpdateCode, 1);
            boolean isForce = updateCode == 2 ? true : false;

            // When hasFlow is true (the default) the download is visible and ends in direct
            // installation. When it is false the notification is hidden and the file goes to
            // openInstallDialog.
            boolean hasFlow = intent.getBooleanExtra(Flow, true);
            boolean installNow = intent.getBooleanExtra(InstallNow, false);

            if (TextUtils.isEmpty(version)) {
                version = String.valueOf(System.currentTimeMillis() / 1000);
            }
            if (!TextUtils.isEmpty(fileurl)) {
                String fileName = String.format(APKFILENAME, version);
                if (installNow) {
                    // The name is the URL's last segment and keeps its slash, so ".../app.apk"
                    // gives "/app.apk". File collapses the doubled separator that this creates
                    // below.
                    fileName = fileurl.substring(fileurl.lastIndexOf("/"));
                }
                final File apkFile = new File(Environment.getExternalStorageDirectory() + String.format("/%s/%s", Environment.DIRECTORY_DOWNLOADS, fileName));
                // A file that already parses as a package is used directly and the download is
                // skipped.
                if (isCorrectApk(this, apkFile.getPath())) {
                    if (installNow) {
                        installApk(this, apkFile);
                        stopSelf();
                    } else {
                        openInstallDialog(apkFile.getPath(), isForce);
                    }
                } else {
                    // Only one receiver is kept, so the receiver from an earlier request is
                    // removed first.
                    if (receiver != null) {
                        unregisterReceiver(receiver);
                    }
                    final boolean force = isForce;

                    // ACTION_DOWNLOAD_COMPLETE fires for every finished download, so the receiver
                    // acts only once the target file parses as an APK.
                    receiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            boolean isApk = isCorrectApk(context, apkFile.getPath());
                            if (isApk) {
                                if (installNow) {
                                    installApk(context, apkFile);
                                    stopSelf();
                                } else if (!hasFlow) {
                                    openInstallDialog(apkFile.getPath(), force);
                                } else {
                                    installApk(context, apkFile);
                                    stopSelf();
                                }

                            }
                        }
                    };

                    try {
                        // A leftover file that failed the APK check is deleted before the new
                        // download is written to the same path.
                        if (apkFile.exists()) {
                            apkFile.delete();
                        }
                        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                        startDownload(fileurl, fileName, hasFlow);
                    } catch (Exception ex) {

                    }
                }
            }
        } else {
            stopSelf();
        }
        // START_STICKY lets the system restart the service with a null Intent, and that Intent
        // takes the stopSelf branch above.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    private void startDownload(String url, String subPath, boolean hasFlow) {
        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, subPath);
        // Hiding the notification needs the DOWNLOAD_WITHOUT_NOTIFICATION permission. Without it,
        // enqueue throws a SecurityException, which is caught and printed below.
        if (!hasFlow) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            request.setVisibleInDownloadsUi(false);
        }
        try {
            dm.enqueue(request);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void openInstallDialog(String filePath, boolean isForce) {

    }

    public static boolean isCorrectApk(final Context context, final String path) {
        PackageManager pm = context.getPackageManager();
        // Returns true when the file at path parses as a package archive. A missing, partial or
        // corrupt file gives null info and false.
        PackageInfo pi = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (pi != null) {
            return true;
        }
        return false;
    }

    public static void installApk(Context context, File apkFile) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String sFileProvider = String.format("%s.fileprovider", context.getPackageName());
                apkUri = FileProvider.getUriForFile(context, sFileProvider, apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                apkUri = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
