// Stand-in for Android Image Cropper (com.theartofdev.edmodo.cropper), which no registry serves.
// The helpers around picking an image (gallery and camera intents, the picked image's Uri) and the crop
// screen: activity(uri)...start(activity) opens CropImageActivity for result
// CROP_IMAGE_ACTIVITY_REQUEST_CODE, and getActivityResult reads the cropped image's Uri from that result.
// CropImageActivity must be declared in the app's manifest.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CropImage {

    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    /** One intent per app that picks images for action (ACTION_GET_CONTENT or ACTION_PICK). */
    public static List<Intent> getGalleryIntents(PackageManager packageManager, String action, boolean includeDocuments) {
        Intent galleryIntent = Intent.ACTION_GET_CONTENT.equals(action)
                ? new Intent(action) : new Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");
        List<Intent> intents = new ArrayList<>();
        for (ResolveInfo res : packageManager.queryIntentActivities(galleryIntent, 0)) {
            // The system documents picker is left out unless asked for.
            if (!includeDocuments && "com.android.documentsui".equals(res.activityInfo.packageName)) {
                continue;
            }
            Intent intent = new Intent(galleryIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            intents.add(intent);
        }
        if (intents.isEmpty()) {
            intents.add(galleryIntent);
        }
        return intents;
    }

    /** One intent per camera app; each writes its photo where getPickImageResultUri finds it. */
    public static List<Intent> getCameraIntents(Context context, PackageManager packageManager) {
        Uri output = getCaptureOutputShareUri(context);
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        List<Intent> intents = new ArrayList<>();
        for (ResolveInfo res : packageManager.queryIntentActivities(captureIntent, 0)) {
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            intents.add(intent);
        }
        if (intents.isEmpty()) {
            intents.add(captureIntent);
        }
        return intents;
    }

    /** The picked image: the gallery's answer, or the camera's photo when the answer holds no image. */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        boolean isCamera = data == null || data.getData() == null
                || MediaStore.ACTION_IMAGE_CAPTURE.equals(data.getAction());
        return isCamera ? Uri.fromFile(getCaptureFile(context)) : data.getData();
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop screen's answer, or null when there is none. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_RESULT) == null) {
            return null;
        }
        return new ActivityResult(Uri.parse(data.getStringExtra(EXTRA_RESULT)));
    }

    private static File getCaptureFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, "pickImageResult.jpeg");
    }

    /** The camera writes through the app's FileProvider ("package.fileprovider") where there is one. */
    private static Uri getCaptureOutputShareUri(Context context) {
        File file = getCaptureFile(context);
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (RuntimeException noProvider) {
            return Uri.fromFile(file);
        }
    }

    /** The options of one crop; start() opens the crop screen with them. */
    public static final class ActivityBuilder {
        private final Uri source;
        private final Bundle options = new Bundle();

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            options.putString(CropImageView.OPT_GUIDELINES, guidelines == null ? null : guidelines.name());
            return this;
        }

        /** With true, a two-finger pinch resizes the crop window. */
        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            options.putBoolean(CropImageView.OPT_MULTI_TOUCH, multiTouchEnabled);
            return this;
        }

        /**
         * This stub only stores the two values; the library's builder also turns fixed aspect
         * ratio on, so a later setFixAspectRatio(false) is needed to free it there.
         */
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            options.putInt(CropImageView.OPT_ASPECT_X, aspectRatioX);
            options.putInt(CropImageView.OPT_ASPECT_Y, aspectRatioY);
            return this;
        }

        /** Kept with the options; this stand-in always shows the whole image, so nothing is zoomed. */
        public ActivityBuilder setAutoZoomEnabled(boolean autoZoomEnabled) {
            options.putBoolean(CropImageView.OPT_AUTO_ZOOM, autoZoomEnabled);
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            options.putBoolean(CropImageView.OPT_FIX_ASPECT, fixAspectRatio);
            return this;
        }

        /** The cropped image is shrunk to fit this size (never enlarged). */
        public ActivityBuilder setRequestedSize(int reqWidth, int reqHeight) {
            options.putInt(CropImageActivity.OPT_REQ_WIDTH, reqWidth);
            options.putInt(CropImageActivity.OPT_REQ_HEIGHT, reqHeight);
            return this;
        }

        /** The crop window covers at least this many image pixels. */
        public ActivityBuilder setMinCropResultSize(int minCropResultWidth, int minCropResultHeight) {
            options.putInt(CropImageView.OPT_MIN_WIDTH, minCropResultWidth);
            options.putInt(CropImageView.OPT_MIN_HEIGHT, minCropResultHeight);
            return this;
        }

        /** The share of the image left outside the first crop window on each side. */
        public ActivityBuilder setInitialCropWindowPaddingRatio(float initialCropWindowPaddingRatio) {
            options.putFloat(CropImageView.OPT_PADDING_RATIO, initialCropWindowPaddingRatio);
            return this;
        }

        /**
         * This stub opens the crop screen without checking the options; the library's start
         * validates them first and throws IllegalArgumentException on a bad value, such as an
         * aspect ratio value of zero or less.
         */
        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_OPTIONS, options);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** The crop screen's answer. */
    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /** The cropped image, a JPEG file in the app's cache. */
        public Uri getUri() {
            return uri;
        }
    }
}
