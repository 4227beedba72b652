package com.bl.toolkit;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.util.crypto.Base64;
import com.dorvenex.service.cloudstore.other.BLSMiscellaneousService;
import com.dorvenex.service.cloudstore.other.BLSUploadBuilder;
import com.dorvenex.service.cloudstore.other.model.BLSUploadResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageCompressHelper {

    private final boolean showLog = false;

    /**
     * Compared against the byte length divided by 1024 with integer division, so 524,287 bytes
     * counts as 511 KB.
     */
    final private int IMAGE_SIZE_THRESHOLD = 512; // 单位kb
    final private int COMPRESS_RATIO = 3;

    /**
     * Only a weak reference is held, so the resolver and getRealPathFromURI need the Context to
     * still be alive when they call get().
     */
    private WeakReference<Context> contextWeakReference;

    public ImageCompressHelper(Context context) {

        this.contextWeakReference = new WeakReference<>(context);


    }

    /**
     * 图片压缩到小于512k,如果无法满足则压缩到最小质量为3%
     * 返回base64数据
     * 注意开始的图片质量需要较大，否则压缩的图片过于失真
     *
     * @param imgUri              图片地址(file:// 或 content://)
     * @param bestCompressQuality 开始压缩的的质量
     */
    public BLPromise getImageCompressedData(final String imgUri, final int bestCompressQuality) {
        // Only local schemes are accepted here; http(s) URIs are dealt with by
        // getImageUploadResult before it calls this method.
        if (imgUri == null || (!imgUri.startsWith("file://") && !imgUri.startsWith("content://"))) {
            return new BLPromise(new Exception("imgUri is illegal"));
        }
        final ImageInfo imageInfo = getImageInfo(imgUri);

        // 对图片尺寸的上限做限定
        if (imageInfo.width > 5000 || imageInfo.height > 5000) {

            // The rejection message is a JSON string holding the text under the key "msg".
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("msg", "图片尺寸超过5K x 5K！");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new BLPromise(new Exception(jsonObject.toString()));
        }

        // The pixel count is kept as a double so that imageSize / length below is a fractional
        // pixels-per-byte ratio.
        final double imageSize = (double) imageInfo.width * imageInfo.height;

        final BLPromise compressImagePromise = new BLPromise();

        // The Callable settles compressImagePromise itself: it rejects on a load failure and
        // resolves with the Base64 string on success.
        return compressImagePromise.setResolver(new Callable<Object>() {
            @Override
            public Object call() throws Exception {

                Bitmap sourceBitmap;
                try {
                    // Decodes the full-size image through the ContentResolver; on an IOException
                    // the promise is rejected and nothing else runs.
                    sourceBitmap = MediaStore.Images.Media.getBitmap(contextWeakReference.get().getContentResolver(), Uri.parse(imgUri));
                } catch (IOException e) {
                    e.printStackTrace();
                    compressImagePromise.reject(e);
                    return null;
                }
                // 旋转图片
                Matrix matrix = new Matrix();
                // Any other orientation value, including the 0 left by a failed EXIF read, leaves
                // the matrix as identity, so the image is not rotated.
                switch (imageInfo.orientation) {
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

                // With an identity matrix, createBitmap can return the source bitmap itself, which
                // is why the recycle step below checks isRecycled before recycling again.
                Bitmap rotatedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);

                int quality = bestCompressQuality;

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                int length = baos.toByteArray().length;
                // The test runs before each decrement, so an encode at the starting quality that
                // already passes is kept unchanged.
                do {
                    // 压缩后图片不大于512kb且压缩比足够时停止压缩
                    if (length / 1024 <= IMAGE_SIZE_THRESHOLD && !(imageSize / length < 3.0000000000001)) {
                        break;
                    }

                    // 重置baos即清空baos
                    baos.reset();
                    // Starting from 80, the quality goes 70, 60, 50, 40, 30, 20, 10, 5, 4, 3. The
                    // loop ends after the encode at quality 3, and that result is kept even if the
                    // test still fails.
                    if (quality >= 20) {
                        quality = quality - 10;
                    } else if (quality >= 10) {
                        quality = quality - 5;
                    } else {
                        quality = quality - 1;
                    }

                    // 这里按quality%压缩，把压缩后的数据存放到baos中
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    length = baos.toByteArray().length;

                } while (quality > 3);

                sourceBitmap.recycle();
                if (!rotatedBitmap.isRecycled()) {
                    rotatedBitmap.recycle();

                }

                // The encoded bytes are those of the last compress call, after the loop has reset
                // and refilled the stream.
                String encode = Base64.encode(baos.toByteArray());
                compressImagePromise.resolve(encode);
                return encode;
            }
        });
    }

    /**
     * 获取图片尺寸和方向
     */
    private ImageInfo getImageInfo(String imgUri) {
        // After this step imgUri is a plain filesystem path taken from MediaStore, not a URI.
        if (imgUri.startsWith("content://")) {
            imgUri = getRealPathFromURI(imgUri);
        }

        ImageInfo imageInfo = new ImageInfo();

        try {
            ExifInterface exif = new ExifInterface(imgUri.startsWith("file://") ? Uri.parse(imgUri).getPath() : imgUri);
            imageInfo.orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // A missing EXIF size tag yields 0, which sends the code to the bounds-only decodes
            // below.
            imageInfo.width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
            imageInfo.height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);

        } catch (IOException e) {
            e.printStackTrace();
        }

        if (imageInfo.width == 0 || imageInfo.height == 0) {

            BitmapFactory.Options option = new BitmapFactory.Options();
            // inJustDecodeBounds fills outWidth and outHeight without allocating pixel memory.
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgUri, option);

            imageInfo.width = option.outWidth;
            imageInfo.height = option.outHeight;

        }
        if (imageInfo.width == 0 || imageInfo.height == 0) {

            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true;
            imgUri = imgUri.replace("file://", "");
            BitmapFactory.decodeFile(imgUri, option);

            imageInfo.width = option.outWidth;
            imageInfo.height = option.outHeight;

        }

        return imageInfo;
    }

    /**
     * Reads the MediaStore DATA column, which holds the file path, from the first row the
     * ContentResolver returns for the URI.
     */
    private String getRealPathFromURI(String contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = contextWeakReference.get().getContentResolver().query(Uri.parse(contentUri), proj, null, null, null);
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String realPath = cursor.getString(columnIndex);
        cursor.close();
        return realPath;
    }


    /**
     * 先尝试解析本地图片,然后再尝试上传
     */
    public BLPromise getImageUploadResult(final String imgUri, final int bestCompressQuality) {
        if (imgUri == null) {
            return new BLPromise(new Exception("imgUri is null"));
        }

        // A remote URL is treated as already uploaded: it is wrapped as the media URL of a
        // BLSUploadResult, and no compression or request takes place.
        if (imgUri.startsWith("http://") || imgUri.startsWith("https://")) {
            BLSUploadResult result = new BLSUploadResult("uploadResult");
            result.setMediaCephUrl(imgUri);
            return new BLPromise(result);
        }

        // On success, the Base64 string from the compression step is sent as the content of a
        // "jpg" upload request built under the key "1302".
        return getImageCompressedData(imgUri, bestCompressQuality)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object input) {
                        String base64 = (String) input;

                        BLSMiscellaneousService service = BLSMiscellaneousService.getInstance();
                        BLSUploadBuilder builder = (BLSUploadBuilder) service.getRequestBuilder("1302");
                        builder.setBase64Content(base64)
                                .setMediaType("jpg");

                        return service.exec(builder.build());
                    }
                });
    }

    /**
     * Holds the values read by getImageInfo; any value that could not be read stays 0.
     */
    private class ImageInfo {
        int width;
        int height;
        int orientation;
    }


}
