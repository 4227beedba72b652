/*
 * Wraps one CMS component, keeping its numeric type next to an untyped payload whose real class
 * depends on that type.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

/**
 * CMS组件内容。content的类型由type决定：2011为BLSCMSCouponContent，4001为店铺分页BLSPage，
 * 5001为原始JsonObject，2021为BLSCMSPanicBuyingContent；1001–1011为List&lt;BLSCloudResource&gt;，
 * 2001为List&lt;BLSResourceCloudMarketPromotion&gt;，3001为List&lt;BLSHot&gt;，9001为List&lt;BLSTab&gt;
 */
public class BLSCloudContent extends BLSBaseModel {

    private int type;
    private String contentId;
    /**
     * Declared as Object, so a reader must switch on getType and cast. For example, type 3001
     * means a List of BLSHot. A wrong cast throws ClassCastException when the payload is used.
     */
    private Object content;

    public BLSCloudContent(String name) {
        super(name);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
