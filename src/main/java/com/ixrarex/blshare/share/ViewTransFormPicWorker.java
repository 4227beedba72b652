/*
 * Renders a View into an image file on external storage and emits the file's path. doWork turns on
 * the view's drawing cache with a white background, takes the cached bitmap through
 * loadBitmapFromView, and hands it to compressImage. compressImage lowers the JPEG quality until
 * the data fits a size limit, then writes it to a file named from a timestamp. recycleBitmap frees
 * bitmaps on request. Emissions are observed on the io scheduler.
 */
package com.ixrarex.blshare.share;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ViewTransFormPicWorker {
    /**
     * Path of the last file written by doWork; it is kept on the instance between subscriptions.
     */
    String absolutePath;

    /**
     * getDrawingCache returns a bitmap only once caching is on, which doWork turns on first; a
     * null view gives null.
     */
    public static Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        screenshot = v.getDrawingCache();
        return screenshot;

    }

    /**
     * The cache setup and the file write run on the thread that subscribes; observeOn moves only
     * the emitted path and the errors to the io scheduler.
     */
    public Observable<String> doWork(final View view) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                view.setDrawingCacheEnabled(true);
                view.setDrawingCacheBackgroundColor(Color.WHITE);
                Bitmap bitmap = loadBitmapFromView(view);
                // A bitmap that is already recycled ends the stream with an error, and no file is
                // written.
                if (!bitmap.isRecycled()) {
                    File picFile = compressImage(bitmap, false);
                    if (picFile == null) {
                        emitter.onError(new Throwable("压缩图片失败"));
                    } else {
                        absolutePath = picFile.getAbsolutePath();
                    }
                    emitter.onNext(absolutePath);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Throwable("发生错误"));
                }
            }
        }).observeOn(Schedulers.io());
    }

     public static File compressImage(Bitmap image, boolean qure) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality starts at 100 and drops by 10 on each pass while the output is over 500 KB.
        // Because the division is integer, the loop stops once the data is under 513024 bytes; for
        // example, 900 KB at quality 100 is compressed again at 90, then 80, and so on.
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > 500) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            int len = baos.toByteArray().length;
        }
        // The name is the local time to the second as 14 digits, with ".png" added.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String filename = sdf.format(new Date(System.currentTimeMillis()));
        File picFile = new File(Environment.getExternalStorageDirectory(),filename+".png");
        // Write failures are logged and null is returned instead of the File.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(picFile);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                picFile = null;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            picFile = null;
        }
        // When qure is true, the source bitmap is recycled after writing. doWork passes false, so
        // the view's cached bitmap is left as it is.
        if (qure) {
            recycleBitmap(image);
        }
        return picFile;
    }

    /**
     * A null array returns at once, and null or already recycled bitmaps in it are skipped.
     */
    public static void recycleBitmap(Bitmap... bitmaps) {
        if (bitmaps == null) {
            return;
        }
        for (Bitmap bm : bitmaps) {
            if (null != bm && !bm.isRecycled()) {
                bm.recycle();
            }
        }
    }
}
