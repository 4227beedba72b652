/*
 * Builds the body for attaching invoice details to an order. Each setter stores one value and
 * returns the builder for chaining. build writes all six values into a JSON object, passes it to
 * setReqData and returns super.build().
 */
package com.dorvenex.service.cloudstore.order;

import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.google.gson.JsonObject;

public class BLSAddInvoiceInfoBuilder extends BLSRestfulReqBuilder {
    private String memberToken;
    /**
     * The int fields have no unset marker, so any left unset are sent as 0.
     */
    private int invoiceTitleType;
    private String orderId;
    private int invoiceType;
    private String invoiceTitleContent;
    private String invoiceTaxId;

    public BLSAddInvoiceInfoBuilder setMemberToken(String memberToken) {
        this.memberToken = memberToken;
        return this;
    }

    public BLSAddInvoiceInfoBuilder setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public BLSAddInvoiceInfoBuilder setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
        return this;
    }

    public BLSAddInvoiceInfoBuilder setInvoiceTitleType(int invoiceTitleType) {
        this.invoiceTitleType = invoiceTitleType;
        return this;
    }

    public BLSAddInvoiceInfoBuilder setInvoiceTitleContent(String invoiceTitleContent) {
        this.invoiceTitleContent = invoiceTitleContent;
        return this;
    }

    public BLSAddInvoiceInfoBuilder setInvoiceTaxId(String invoiceTaxId) {
        this.invoiceTaxId = invoiceTaxId;
        return this;
    }

    public BLSRequest build(){
        JsonObject jsonObject = new JsonObject();
        // Every key is written unconditionally, and a null string becomes a JSON null entry rather
        // than a missing key. Unlike BLSConfirmDraftOrderBuilder, invoiceTitleContent and
        // invoiceTaxId are sent whatever invoiceTitleType holds.
        jsonObject.addProperty("memberToken",this.memberToken);
        jsonObject.addProperty("orderId",this.orderId);
        jsonObject.addProperty("invoiceType",this.invoiceType);
        jsonObject.addProperty("invoiceTitleType",this.invoiceTitleType);
        jsonObject.addProperty("invoiceTitleContent",this.invoiceTitleContent);
        jsonObject.addProperty("invoiceTaxId",invoiceTaxId);
        setReqData(jsonObject);
        return super.build();
    }
}
