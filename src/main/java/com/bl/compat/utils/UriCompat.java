/*
 * File helpers. compatFileUri builds a Uri that can be handed to another app: a FileProvider
 * content Uri on Android N and later, a plain file Uri before. copyFile copies one file into
 * another through NIO channels. saveToSysAlbum broadcasts a media-scan request for a file.
 * Failures are printed and turned into false or ignored.
 */
package com.bl.compat.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import cn.com.ixrarex.bailianmobile.libs.util.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

public class UriCompat {
    public static Uri compatFileUri(Context context, File file) {
        return compatFileUri(context, file, null);
    }

    public static Uri compatFileUri(Context context, File file, Intent intent) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The read grant lets the app receiving the intent open the content Uri.
            if(intent != null) intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority is the package name plus ".fileprovider". getUriForFile throws if no
            // FileProvider with that authority covers the file's path.
            return FileProvider.getUriForFile(context, String.format("%s.fileprovider", context.getPackageName()), file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static boolean copyFile(File sFile, File tFile) {
        try (FileInputStream inputStream = new FileInputStream(sFile);
             RandomAccessFile outputFile = new RandomAccessFile(tFile, "rwd")) {
            FileChannel outFileC = outputFile.getChannel();
            FileChannel fci = inputStream.getChannel();
            // Copies from position 0 for the source's length. The "rwd" mode writes file content
            // to storage synchronously.
            fci.transferTo(0, sFile.length(), outFileC);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only when opening or copying threw.
        return false;
    }

    public static void saveToSysAlbum(Context context, File file) {
        try {
            Uri uri = Uri.fromFile(file);
            // The scanner is given a file Uri on every API level, unlike compatFileUri.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Logger.d("uri = " + uri.toString());
            context.sendBroadcast(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
