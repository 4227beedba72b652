package com.bl.function.message.im.vm;

import androidx.annotation.Nullable;

import com.bl.blim.model.BLSBaseConversation;
import com.bl.context.IMContext;
import com.bl.context.IMDownloadResult;
import com.bl.toolkit.BaseViewModelAdapter;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.util.annotation.Exclude;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMImageType;

import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ImageReviewPageVM extends BaseViewModelAdapter implements Observer {

    // 判断是否有下一张
    @Exclude
    private boolean hasNext;
    // 后退
    @Exclude
    private boolean hasPrevious;

    @Exclude
    private BLSBaseConversation currentConversation;

    // 图片 uuid 集合
    @Exclude
    private List<IMDownloadResult> imageUUIDList;

    private IMDownloadResult downloadResult;

    public ImageReviewPageVM(TIMConversationType conversationType, String identify) {
        this.currentConversation = IMContext.getInstance().getConversation(conversationType, identify);
        imageUUIDList = new LinkedList<>();
    }

    public void addObserver(Observer observer, @Nullable String[] keys) {
        super.addObservers(observer, keys);
    }

    @Override
    public void clear() {
        IMContext.getInstance().removeObserver(this, new String[]{
                IMContext.IM_KEY_NEW_MESSAGE,
                IMContext.IM_KEY_DELETE_MESSAGE,
                IMContext.IM_KEY_MESSAGE_LIST,
                IMContext.IM_KEY_NEW_MESSAGE_DONE,
                IMContext.IM_KEY_DOWNLOAD_DATA_DONE});
    }

    public boolean hasPrevious() {
        return hasPrevious;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public void loadImage(String type, TIMImageType imageType) {
    }

    public void loadNextImage(String type, TIMImageType imageType) {
    }

    @Override
    protected String[] parseData(@Nullable BLSRequest request, BLSBaseModel baseModel) {
        return new String[0];
    }

    public void loadPreviousImage(String uuid, TIMImageType originImage) {

    }


    @Override
    public void update(Observable observable, Object o) {

    }
}
