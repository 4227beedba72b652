/*
 * Observable view model for the invoice settings page. It reads the incoming invoice JSON into
 * bindable fields, starts a tips request as soon as it is built, writes the fields back as JSON,
 * and can submit them for an order. setInvoiceInfo and getInvoiceInfo use the same nesting: the
 * title type matters only when the invoice type is not 0, and the title content and tax id only
 * when the title type is 1. Each setter notifies its binding id, so views follow both parsed and
 * user-entered values. Request results are reported through the base class's loadSuccessfully and
 * setException.
 */
package com.bl.function.trade.order.view.vm;

import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.bl.cloudstore.BR;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.order.BLSAddInvoiceInfoBuilder;
import com.dorvenex.service.cloudstore.order.BLSOrderService;
import com.dorvenex.service.cloudstore.order.model.BLSCloudInvoiceTips;
import com.dorvenex.service.cloudstore.other.BLSMiscellaneousService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

public class InvoiceSettingPageVM extends BLSBaseObservable {
    // 发票类型 0:不需要发票
    private int invoiceType;
    /**
     * Set to -1 when an orderId is present; 1 is the value that carries title content and tax id.
     */
    private int invoiceTitleType;
    // 单位时公司名称
    private String invoiceTitleContent;
    // 发票税号
    private String invoiceTaxId;

    /**
     * A non-empty orderId forces invoice type 1 in setInvoiceInfo and is sent with the add
     * request.
     */
    private String orderId;
    /**
     * Copied from the incoming JSON; it is an empty string when the key is missing or null.
     */
    public String backPageId;

    /**
     * Built by queryInvoiceTips as the title line followed by one "· " bullet per content entry.
     */
    private String invoiceTips;

    /**
     * The JSON is parsed first so the fields are set before the tips request starts; every
     * construction sends that request.
     */
    public InvoiceSettingPageVM(String invoiceJsonString) {
        setInvoiceInfo(invoiceJsonString);
        queryInvoiceTips();
    }

    /**
     * An empty or null string leaves every field at its default: type 0 and null strings. With an
     * orderId, the type becomes 1 and the title type -1, and the JSON's own invoice fields are
     * ignored. Without one, {"invoiceType":1,"invoiceTitleType":1,"invoiceTitleContent":"X"} sets
     * content X and tax id "" because that key is missing.
     */
    public void setInvoiceInfo(String invoiceJsonString) {
        if (!TextUtils.isEmpty(invoiceJsonString)) {
            Gson gson = new Gson();
            JsonObject jsonObject = gson.fromJson(invoiceJsonString, JsonObject.class);
            backPageId = extraStringFromJsonObject(jsonObject, "backPageId");
            setOrderId(extraStringFromJsonObject(jsonObject, "orderId"));
            if (!TextUtils.isEmpty(orderId)) {
                setInvoiceType(1);
                setInvoiceTitleType(-1);
            } else {
                setInvoiceType(extraIntFromJsonObject(jsonObject, "invoiceType"));
                if (invoiceType != 0) {
                    setInvoiceTitleType(extraIntFromJsonObject(jsonObject, "invoiceTitleType"));
                    if (invoiceTitleType == 1) {
                        setInvoiceTitleContent(extraStringFromJsonObject(jsonObject, "invoiceTitleContent"));
                        setInvoiceTaxId(extraStringFromJsonObject(jsonObject, "invoiceTaxId"));
                    }
                }
            }
        }
    }

    /**
     * The output mirrors the parse. Type 0 yields only {"invoiceType":0}, and a title type other
     * than 1 drops content and tax id. orderId and backPageId are never written.
     */
    public JsonObject getInvoiceInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("invoiceType", invoiceType);
        if (invoiceType != 0) {
            jsonObject.addProperty("invoiceTitleType", invoiceTitleType);
            if (invoiceTitleType == 1) {
                jsonObject.addProperty("invoiceTitleContent", invoiceTitleContent);
                jsonObject.addProperty("invoiceTaxId", invoiceTaxId);
            }
        }
        return jsonObject;
    }

    /**
     * A missing or JSON-null key gives an empty string, so callers get "" rather than null.
     */
    private String extraStringFromJsonObject(JsonObject jsonObject, String strKey) {
        String result = "";
        if (jsonObject.has(strKey) && !jsonObject.get(strKey).isJsonNull()) {
            result = jsonObject.get(strKey).getAsString();
        }
        return result;
    }

    /**
     * A missing or JSON-null key gives 0, which setInvoiceInfo treats as invoice type 0.
     */
    private int extraIntFromJsonObject(JsonObject jsonObject, String strKey) {
        int result = 0;
        if (jsonObject.has(strKey) && !jsonObject.get(strKey).isJsonNull()) {
            result = jsonObject.get(strKey).getAsInt();
        }
        return result;
    }

    @Bindable
    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
        notifyPropertyChanged(com.bl.cloudstore.BR.invoiceType);
    }

    @Bindable
    public int getInvoiceTitleType() {
        return invoiceTitleType;
    }

    public void setInvoiceTitleType(int invoiceTitleType) {
        this.invoiceTitleType = invoiceTitleType;
        notifyPropertyChanged(com.bl.cloudstore.BR.invoiceTitleType);
    }

    @Bindable
    public String getInvoiceTitleContent() {
        return invoiceTitleContent;
    }

    public void setInvoiceTitleContent(String invoiceTitleContent) {
        this.invoiceTitleContent = invoiceTitleContent;
        notifyPropertyChanged(com.bl.cloudstore.BR.invoiceTitleContent);
    }

    @Bindable
    public String getInvoiceTaxId() {
        return invoiceTaxId;
    }

    public void setInvoiceTaxId(String invoiceTaxId) {
        this.invoiceTaxId = invoiceTaxId;
        notifyPropertyChanged(com.bl.cloudstore.BR.invoiceTaxId);
    }

    @Bindable
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
        notifyPropertyChanged(com.bl.cloudstore.BR.orderId);
    }

    @Bindable
    public String getInvoiceTips() {
        return invoiceTips;
    }

    public void setInvoiceTips(String invoiceTips) {
        this.invoiceTips = invoiceTips;
        notifyPropertyChanged(com.bl.cloudstore.BR.invoiceTips);
    }

    /**
     * Returns false only when there is no current user. True means the request was started, not
     * that it succeeded; the outcome arrives later through loadSuccessfully or setException.
     */
    public boolean addInvoiceInfo() {
        BLSMember blsMember = UserInfoContext.getInstance().getUser();
        if (blsMember == null) {
            return false;
        }
        BLSOrderService blsOrderService = BLSOrderService.getInstance();
        BLSAddInvoiceInfoBuilder blsRestfulReqBuilder = (BLSAddInvoiceInfoBuilder)
                blsOrderService.getRequestBuilder("1627");
        blsRestfulReqBuilder
                .setOrderId(orderId)
                .setMemberToken(blsMember.getMemberToken())
                .setInvoiceType(invoiceType);
        // The title type is added only for invoice type 1. Content and tax id depend on the title
        // type alone, so they are sent whenever the title type is 1.
        if (invoiceType == 1) {
            blsRestfulReqBuilder.setInvoiceTitleType(invoiceTitleType);
        }
        if (invoiceTitleType == 1) {
            blsRestfulReqBuilder
                    .setInvoiceTaxId(invoiceTaxId)
                    .setInvoiceTitleContent(invoiceTitleContent);
        }
        startRequest(blsOrderService, blsRestfulReqBuilder.build())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        loadSuccessfully();
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        setException((Exception) result);
                        return null;
                    }
                });
        return true;
    }

    /**
     * Results of any type other than BLSCloudInvoiceTips are ignored, and failures go to
     * setException.
     */
    private void queryInvoiceTips() {
        BLSMiscellaneousService blsMiscellaneousService = BLSMiscellaneousService.getInstance();
        BLSRestfulReqBuilder blsRestfulReqBuilder = (BLSRestfulReqBuilder)
                blsMiscellaneousService.getRequestBuilder("1308");
        blsMiscellaneousService.exec(blsRestfulReqBuilder.build())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        if (result instanceof BLSCloudInvoiceTips) {
                            BLSCloudInvoiceTips blsCloudInvoiceTips = (BLSCloudInvoiceTips) result;
                            // A title T with contents [a, b] gives "T\n· a\n· b", with no newline
                            // after the last bullet; a null list leaves "T\n".
                            StringBuilder stringBuilder = new StringBuilder(blsCloudInvoiceTips.getTitle());
                            stringBuilder.append("\n");
                            List<String> contentList = blsCloudInvoiceTips.getContents();
                            if (contentList != null) {
                                for (int i = 0; i < contentList.size(); i++) {
                                    stringBuilder.append("· ");
                                    stringBuilder.append(contentList.get(i));
                                    if (i != contentList.size() - 1) {
                                        stringBuilder.append("\n");
                                    }
                                }
                            }
                            setInvoiceTips(stringBuilder.toString());
                        }
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        setException((Exception) result);
                        return null;
                    }
                });
    }
}
