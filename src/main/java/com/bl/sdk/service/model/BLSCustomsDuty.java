/*
 * Customs and origin details held as nine plain fields, stored and returned unchanged by getter
 * and setter pairs with no checks. It does not override toString, so its string form comes from
 * BLSBaseModel.
 */
package com.bl.sdk.service.model;

import com.bl.sdk.service.BLSBaseModel;

public class BLSCustomsDuty extends BLSBaseModel {

    private String customCategory;

    /**
     * shipOriginPlace, placeOfOrgin and brandOrigin are three separate values; none is derived
     * from another.
     */
    private String shipOriginPlace;

    private String placeOfOrgin;

    /**
     * A double with no range check in its setter; an unset rate reads as 0.0.
     */
    private double customRate;

    /**
     * An int that reads as 0 when unset; the setter accepts any int.
     */
    private int crossBorderType;

    private String importPort;

    private String brandOrigin;

    private String importWarehouse;

    private String companyName;


    /**
     * Only servicePath is taken here; the other fields stay null or 0 until set.
     */
    public BLSCustomsDuty(String servicePath) {
        super(servicePath);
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
