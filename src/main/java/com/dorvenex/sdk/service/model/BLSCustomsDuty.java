/*
 * Plain holder for customCategory, shipping and origin places, importPort, importWarehouse,
 * brandOrigin, customRate, companyName and a crossBorderType code. It adds only accessors and does
 * not override toString. Its JSON constructor passes the text to BLSBaseModel.
 */
package com.dorvenex.sdk.service.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;

//跨境关税详情
public class BLSCustomsDuty extends BLSBaseModel {

    private String customCategory;
    private String shipOriginPlace;
    private String placeOfOrgin;
    private String importPort;
    /**
     * An int with no named values in this class; it reads 0 when never set.
     */
    private int crossBorderType;
    private String brandOrigin;
    private String importWarehouse;
    /**
     * A double that reads 0.0 when never set; nothing here says whether it is a fraction or a
     * percent.
     */
    private double customRate;
    private String companyName;

    /**
     * Passes the JSON text to BLSBaseModel; this constructor sets none of the fields itself.
     */
    public BLSCustomsDuty(String json) {
        super(json);
    }

    public String getCustomCategory() {
        return customCategory;
    }

    public void setCustomCategory(String customCategory) {
        this.customCategory = customCategory;
    }

    public String getShipOriginPlace() {
        return shipOriginPlace;
    }

    public void setShipOriginPlace(String shipOriginPlace) {
        this.shipOriginPlace = shipOriginPlace;
    }

    /**
     * The accessors keep the field's spelling, placeOfOrgin.
     */
    public String getPlaceOfOrgin() {
        return placeOfOrgin;
    }

    public void setPlaceOfOrgin(String placeOfOrgin) {
        this.placeOfOrgin = placeOfOrgin;
    }

    public double getCustomRate() {
        return customRate;
    }

    public void setCustomRate(double customRate) {
        this.customRate = customRate;
    }

    public int getCrossBorderType() {
        return crossBorderType;
    }

    public void setCrossBorderType(int crossBorderType) {
        this.crossBorderType = crossBorderType;
    }

    public String getImportPort() {
        return importPort;
    }

    public void setImportPort(String importPort) {
        this.importPort = importPort;
    }

    public String getBrandOrigin() {
        return brandOrigin;
    }

    public void setBrandOrigin(String brandOrigin) {
        this.brandOrigin = brandOrigin;
    }

    public String getImportWarehouse() {
        return importWarehouse;
    }

    public void setImportWarehouse(String importWarehouse) {
        this.importWarehouse = importWarehouse;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
