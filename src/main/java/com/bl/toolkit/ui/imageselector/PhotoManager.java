/*
 * Holds one process-wide list of selected local image paths in an eagerly created singleton; every
 * method locks the instance, and lists are copied in and out, so callers never share the internal
 * list.
 */
package com.bl.toolkit.ui.imageselector;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选择图片（本地路径）的管理，选择图片后由发送方取出并在发送完后清空
 */
public class PhotoManager {

    private static final PhotoManager instance = new PhotoManager();

    private final List<String> selectedPhotos = new ArrayList<>();

    public static PhotoManager getInstance() {
        return instance;
    }

    private PhotoManager() {
    }

    /**
     * 设置已选图片
     */
    public synchronized void setSelectedPhotos(List<String> photos) {
        // Clearing first makes this a full replacement, so a null argument leaves the selection
        // empty.
        selectedPhotos.clear();
        if (photos != null) {
            selectedPhotos.addAll(photos);
        }
    }

    /**
     * 已选图片的副本
     */
    public synchronized List<String> getSelectedPhotos() {
        return new ArrayList<>(selectedPhotos);
    }

    public synchronized void clear() {
        selectedPhotos.clear();
    }
}
