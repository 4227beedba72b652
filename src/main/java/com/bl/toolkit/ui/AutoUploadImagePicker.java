package com.bl.toolkit.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.bl.toolkit.ImageCompressHelper;
import com.bl.widget.ImagePicker;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.service.cloudstore.other.model.BLSUploadResult;

import java.util.LinkedList;
import java.util.List;

public class AutoUploadImagePicker  extends ImagePicker {

    private Handler handler = new Handler();

    public AutoUploadImagePicker(Context context) {
        this(context, null);
    }

    public AutoUploadImagePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoUploadImagePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Holds promises only for images that started an upload, in the same order as the true entries
     * of uploadFlags.
     */
    private List<BLPromise> promiseList = new LinkedList<>();

    /**
     * One entry per added image, true when that image started an upload.
     */
    private List<Boolean> uploadFlags = new LinkedList<>();

    @Override
    public void addImage(@NonNull String imagePath) {
        super.addImage(imagePath);

        // Any other path is added to the picker without an upload.
        boolean upload = imagePath != null &&(imagePath.startsWith("file://") || imagePath.startsWith("content://"));
        uploadFlags.add(upload);
        if (upload) {

            ImageCompressHelper imageHelper = new ImageCompressHelper(getContext());
            BLPromise promise = imageHelper.getImageUploadResult(imagePath, 100);
            promiseList.add(promise.then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object data) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                    return data;
                }
            }));

        }
    }

    @Override
    public void deleteImage(int position) {
        super.deleteImage(position);

        // Out-of-range positions are ignored, and deleting an image that started no upload leaves
        // the list as it was.
        if (position < 0 || position >= uploadFlags.size()) return;

        // Counts the uploading images before position to find the promise index, e.g. flags [true,
        // false, true] with position 2 give index 1.
        int index = 0;
        for (int i = 0; i < position; i++) {
            if (uploadFlags.get(i)) index++;
        }
        if (uploadFlags.remove(position)) promiseList.remove(index);
    }

    /**
     * Returns the live list, not a copy, so callers see later adds and deletes.
     */
    public List<BLPromise> getPromiseList() {
        return promiseList;
    }

}
