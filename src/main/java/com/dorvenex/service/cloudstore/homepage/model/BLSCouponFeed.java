/*
 * Extends BLSResourceFeed, which already carries a BLSCloudResource, with a list of coupon
 * packages. The list is stored and returned as the same reference, and is null until set.
 */
package com.dorvenex.service.cloudstore.homepage.model;

import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;

import java.util.List;

public class BLSCouponFeed extends BLSResourceFeed {
    private List<BLSCouponPackage> couponPackageList;
    public BLSCouponFeed(String blMapKey) {
        super(blMapKey);
    }

    public List<BLSCouponPackage> getCouponPackageList() {
        return couponPackageList;
    }

    public void setCouponPackageList(List<BLSCouponPackage> couponPackageList) {
        this.couponPackageList = couponPackageList;
    }
}
