/*
 * Activity that previews one image file passed as the "path" extra. It scales the image to the
 * screen and rotates it from its EXIF orientation. onCreate wires the back and send buttons, then
 * calls showImage. Send returns the same path with "isOri" set to true as an OK result. Back goes
 * through PageManager. A missing or empty file closes the page without a result, and a failed
 * decode only shows a toast.
 */
package com.bl.deprecate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bl.cloudstore.R;
import com.dorvenex.sdk.core.page.PageManager;

import java.io.File;
import java.io.IOException;

public class ImagePreviewPage extends Activity implements View.OnClickListener {
    /**
     * Set once in onCreate from the intent. Both showImage and the send handler read it, so send
     * returns the file that was previewed.
     */
    private String path;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_image_preview);
        // An empty path makes showImage return early, leaving the page open with no image.
        path = getIntent().getStringExtra("path");

        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.img_back).setTag("img_back");
        findViewById(R.id.picture_send).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("path", path);
                        intent.putExtra("isOri", true);
                        setResult(RESULT_OK, intent);
                        ImagePreviewPage.this.finish();
                    }
                });
        showImage();
    }

    private void showImage() {
        if (path.equals("")) {
            return;
        }
        File img = new File(path);
        if (img.exists()) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first decode only fills outWidth and outHeight, so the size can be planned
            // without loading pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            // An empty file whose bounds could not be read closes the page.
            if (img.length() == 0 && opts.outWidth == 0) {
                finish();
                return;
            }
            if (img.length() == 0) {
                int size = opts.outWidth * opts.outHeight / 3;
            }

            int w = opts.outWidth;
            int h = opts.outHeight;
            int WIDTH = 0;
            int HIGHT = 0;
            // The longer side is fitted to the matching screen side and the other side keeps the
            // aspect ratio. For example, a 4000x3000 image on a 1080-wide screen gives WIDTH 1080
            // and HIGHT 1080*3000/4000 = 810.
            if (w > h) {
                WIDTH = getWindowManager().getDefaultDisplay().getWidth();
                HIGHT = WIDTH * h / w;
            } else {
                HIGHT = getWindowManager().getDefaultDisplay().getHeight();
                WIDTH = w * HIGHT / h;
            }
            // Smallest power-of-two sample size that fits the screen
            int sampleSize;
            if (h <= HIGHT && w <= WIDTH) {
                sampleSize = 1;
            } else {
                // The loop tests half the image size, so it stops one doubling early and the
                // decoded bitmap stays near or above the target. For 4000x3000 against 1080x810:
                // at sample 1, 1500 > 810 and 2000 > 1080, so it doubles. At sample 2, 750 is not
                // above 810, so it stops at 2.
                int hr = h / 2;
                int wr = w / 2;
                for (sampleSize = 1; hr / sampleSize > HIGHT
                        && wr / sampleSize > WIDTH; sampleSize *= 2) {
                }
            }
            opts.inSampleSize = sampleSize;
            opts.inJustDecodeBounds = false;
            Bitmap bmp = null;
            float scaleWidth = 0;
            float scaleHeight = 0;

            try {
                // The factors map the subsampled size onto the target. In the example,
                // 1080/(4000/2) = 0.54 and 810/(3000/2) = 0.54.
                scaleWidth = ((float) WIDTH) / (w / sampleSize);
                scaleHeight = ((float) HIGHT) / (h / sampleSize);
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                bmp = BitmapFactory.decodeFile(path, opts);
                if (bmp == null) {
                    Toast.makeText(this,
                            getString(R.string.cs_chat_image_preview_load_err),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // 照片旋转
                ExifInterface exifInterface = new ExifInterface(path);
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                // Only 90, 180 and 270 degree orientations add a rotation; any other orientation
                // is shown as decoded.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        matrix.postRotate(90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix.postRotate(180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        matrix.postRotate(270);
                        break;
                }


                ((ImageView) findViewById(R.id.image))
                        .setImageBitmap(Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                                bmp.getHeight(), matrix, true));
            } catch (IOException e) {
                Toast.makeText(this,
                        getString(R.string.cs_chat_image_preview_load_err),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            finish();
        }
    }

    /**
     * Uses whole-number division with 1024 as the unit. For example, 1536 gives "1K", and
     * 3,500,000 gives 3,500,000/1024/1024 = "3M".
     */
    private String getFileSize(long size) {
        StringBuilder sb = new StringBuilder();
        if (size < 1024) {// b
            sb.append(size);
            sb.append("B");
        } else if (size < 1048576) {// K
            sb.append(size / 1024);
            sb.append("K");
        } else {// M
            sb.append(size / 1024 / 1024);
            sb.append("M");
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        switch ((String) v.getTag()) {
            case "img_back":
                PageManager.getInstance().back(this, null, null);
                break;
            default:
                break;
        }
    }
}
