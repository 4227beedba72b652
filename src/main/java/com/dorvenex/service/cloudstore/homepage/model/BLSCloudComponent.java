/*
 * A component model with an int type, a content id and an index string, which can be passed
 * between Android components as a Parcel. writeToParcel writes type, contentId and index in that
 * order, and the Parcel constructor reads them back in that same order. A field added to one side
 * must be added to the other at the same position.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvenex.sdk.core.service.BLSBaseModel;

public class BLSCloudComponent extends BLSBaseModel implements Parcelable {
    // 组件类型
    private int type;

    private String contentId;

    private String index;

    public BLSCloudComponent(String name) {
        super(name);
    }

    protected BLSCloudComponent(Parcel parcel) {
        // The name is not written to the parcel, so every unparcelled instance gets this fixed
        // name, whatever name the original was built with.
        super("BLSCloudComponent");
        type = parcel.readInt();
        contentId = parcel.readString();
        index = parcel.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances; newArray returns an array of
     * the requested size filled with nulls.
     */
    public static final Creator<BLSCloudComponent> CREATOR = new Creator<BLSCloudComponent>() {
        @Override
        public BLSCloudComponent createFromParcel(Parcel parcel) {
            return new BLSCloudComponent(parcel);
        }

        @Override
        public BLSCloudComponent[] newArray(int i) {
            return new BLSCloudComponent[i];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(type);
        parcel.writeString(contentId);
        parcel.writeString(index);
    }
}
