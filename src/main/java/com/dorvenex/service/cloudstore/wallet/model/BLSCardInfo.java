/*
 * Holds five string properties of a card record (capCorg, capCorgNm, capCrdNo, crdAcTyp and
 * qpayAgrNo), each read and written through a plain getter and setter on top of BLSBaseModel.
 */
package com.dorvenex.service.cloudstore.wallet.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

public class BLSCardInfo extends BLSBaseModel{
    private String capCorg;
    private String capCorgNm;
    private String capCrdNo;
    private String crdAcTyp;
    private String qpayAgrNo;

    /**
     * Passes the JSON string unchanged to BLSBaseModel; this constructor itself assigns none of
     * the five fields.
     */
    public BLSCardInfo(String json) {
        super(json);
    }

    public String getCapCorg() {
        return capCorg;
    }

    public void setCapCorg(String capCorg) {
        this.capCorg = capCorg;
    }

    public String getCapCorgNm() {
        return capCorgNm;
    }

    public void setCapCorgNm(String capCorgNm) {
        this.capCorgNm = capCorgNm;
    }

    public String getCapCrdNo() {
        return capCrdNo;
    }

    public void setCapCrdNo(String capCrdNo) {
        this.capCrdNo = capCrdNo;
    }

    public String getCrdAcTyp() {
        return crdAcTyp;
    }

    public void setCrdAcTyp(String crdAcTyp) {
        this.crdAcTyp = crdAcTyp;
    }

    public String getQpayAgrNo() {
        return qpayAgrNo;
    }

    public void setQpayAgrNo(String qpayAgrNo) {
        this.qpayAgrNo = qpayAgrNo;
    }
}
