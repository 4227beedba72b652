/*
 * Lazily created singleton that requests a brand's details. getBrandDetail fills the builder for
 * request code "1516" with the brand id and returns the brand service's promise. Nothing is cached
 * between calls.
 */
package com.bl.context;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.service.cloudstore.brand.BLSBrandService;
import com.dorvenex.service.cloudstore.brand.BLSQueryBrandDetailBuilder;

public class BrandContext {
    private static BrandContext context;

    public static BrandContext getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists yet.
        if (context == null) {
            synchronized (BrandContext.class) {
                if (context == null) {
                    context = new BrandContext();
                }
            }
        }
        return context;
    }

    private BrandContext() {
    }

    public BLPromise getBrandDetail(String brandId) {
        BLSBrandService service = BLSBrandService.getInstance();
        BLSQueryBrandDetailBuilder builder = (BLSQueryBrandDetailBuilder) service.getRequestBuilder("1516");

        builder.setBrandId(brandId);

        return service.exec(builder.build());
    }

}
