package com.dorvenex.service.cloudstore.commodity.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.util.annotation.Exclude;

import java.io.Serializable;

/**
 * 商品的动态属性（如颜色、尺码中的一项）
 */
public class BLSDynamicAttributes extends BLSBaseModel implements Serializable {

    /**
     * 属性ID
     */
    private String attributeId;
    /**
     * 属性名称
     */
    private String attributeName;
    /**
     * 规格弹窗里是否被选中，只在界面上使用，不随请求发送
     */
    @Exclude
    private boolean checked;

    public BLSDynamicAttributes(String name) {
        super(name);
    }

    public String getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(String attributeId) {
        this.attributeId = attributeId;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
