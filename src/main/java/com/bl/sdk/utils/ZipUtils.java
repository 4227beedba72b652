/*
 * Gzips strings into Base64 text and back, and reads an app's distribution channel from the
 * comment stored at the end of its own APK, which is a zip file. getApkChannel locates the APK,
 * extractZipComment reads the file's tail, and getZipCommentFromBuffer scans that tail for the
 * end-of-central-directory record. Read failures yield null, and the channel lookup then falls
 * back to a fixed default.
 */
package com.bl.sdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * @ClassName ZipUtils
 * @Description 解压缩文件
 */
public class ZipUtils {

    private static final String TAG = "ZipUtils";

    /**
     * 把内容压缩成一个文件
     * @param source 字符串
     * @return
     */
    public static String compressFile(String source) {
        if (source == null || source.length() == 0) {
            return source;
        }
        String result = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            // getBytes uses the platform default charset, and unCompressFile decodes with
            // out.toString() in the same way, so both ends must run with the same default. An
            // IOException leaves the result null.
            gzip.write(source.getBytes());
            gzip.close();
            // Base64.DEFAULT inserts line breaks into long output, and the Base64.decode call with
            // DEFAULT in unCompressFile accepts them.
            result = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
        }
        return result;
    }

    /**
     * 解压缩文件
     * @param source 字符串
     * @return
     */
    public static String unCompressFile(String source) {
        if (source == null || source.length() == 0) {
            return source;
        }
        String result = null;
        byte[] gzipFileByte = Base64.decode(source, Base64.DEFAULT);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(gzipFileByte);
            GZIPInputStream ginzip = new GZIPInputStream(in);
            byte[] buffer = new byte[1024];
            int offset = 0;
            // Copies the decompressed bytes in 1024-byte chunks until read returns -1 at the end
            // of the gzip data.
            while ((offset = ginzip.read(buffer)) != -1)
                out.write(buffer, 0, offset);
            result = out.toString();

            if (!StringUtils.checkNull(ginzip))
                ginzip.close();
            if (!StringUtils.checkNull(ginzip))
                in.close();
            out.close();

        } catch (IOException e) {
        }
        return result;
    }

    /**
     * 获取应用渠道
     * @param context 上下文
     * @return
     */
    public static String getApkChannel(Context context) {
        if (context == null) {
            return null;
        }
        String apkPath = context.getApplicationContext().getPackageResourcePath();
        String channel = extractZipComment(apkPath);
        if (TextUtils.isEmpty(channel)) {
            // An APK with no zip comment, or one that cannot be read, falls back to this fixed
            // channel name.
            channel = "官方市场";
        }

        return channel;
    }

    /**
     * 根据apk的路径，提取压缩文件的注释
     * @param filename
     * @return
     */
    private static String extractZipComment(String filename) {
        String retStr = null;
        FileInputStream in = null;
        try {
            File file = new File(filename);
            int fileLen = (int) file.length();
            in = new FileInputStream(file);
            // Only the last min(length, 8192) bytes are read, because the end record and comment
            // sit at the file's tail. For a 5,000,000-byte file the skip is 4,991,808 bytes; for a
            // 3,000-byte file it is 0 and the whole file is read.
            byte[] buffer = new byte[Math.min(fileLen, 8192)];
            in.skip(fileLen - buffer.length);
            int len = in.read(buffer);
            if (len > 0) {
                retStr = getZipCommentFromBuffer(buffer, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return retStr;
    }

    /**
     * 根据解压缩文件的字节流，获取相应的注释
     * @param buffer 字节流
     * @param len 长度
     * @return
     */
    private static String getZipCommentFromBuffer(byte[] buffer, int len) {
        byte[] magicDirEnd = {0x50, 0x4b, 0x05, 0x06};
        int buffLen = Math.min(buffer.length, len);
        // 从末尾向前查找中央目录结束标记，注释紧跟在22字节的结束记录之后
        for (int i = buffLen - magicDirEnd.length - 18; i >= 0; --i) {
            boolean isMagicStart = true;
            for (int k = 0; k < magicDirEnd.length; ++k) {
                if (buffer[i + k] != magicDirEnd[k]) {
                    isMagicStart = false;
                    break;
                }
            }
            if (isMagicStart) {
                // Offset 20 of the record holds the comment length, and realLen caps it to the
                // bytes actually in the buffer. With 8192 bytes read and the record at 8160,
                // realLen is 8192-8160-22 = 10, so at most 10 bytes are decoded, starting at index
                // 8182.
                int commentLen = buffer[i + 20];
                int realLen = buffLen - i - 22;
                String comment = new String(buffer, i + 22, Math.min(commentLen,
                        realLen));
                return comment;
            }
        }
        return null;
    }
}
