/*
 * Fetches commodity data from the goods service and keeps fetched details in a bounded in-memory
 * cache shared through a singleton. getCommodityDetail is the only request that fills the cache,
 * and it passes the response through unchanged. The other request methods return the service
 * promise directly. saveCommodity never replaces an entry that already exists, so a later fetch of
 * a cached product does not update the cached copy.
 */
package com.bl.context;

import android.util.LruCache;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.service.cloudstore.commodity.BLSGoodsService;
import com.dorvenex.service.cloudstore.commodity.BLSGoodsServiceDescriptionBuilder;
import com.dorvenex.service.cloudstore.commodity.BLSGoodsShareBuilder;
import com.dorvenex.service.cloudstore.commodity.BLSQueryCombinationListBuilder;
import com.dorvenex.service.cloudstore.commodity.BLSQueryGoodsCouponListBuilder;
import com.dorvenex.service.cloudstore.commodity.BLSQueryGoodsDetailBuilder;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;

public class CommodityContext {
    /**
     * Singleton instance built lazily by getInstance.
     */
    private static CommodityContext context;

    /**
     * Holds up to 200 commodities, counted by entry. The least recently used entry is evicted when
     * a new one would exceed that.
     */
    private LruCache<String, BLSCloudCommodity> commodities;

    private CommodityContext() {
        commodities = new LruCache<>(200);
    }

    /**
     * The second null check inside the class lock keeps concurrent first callers from building two
     * instances.
     */
    public static CommodityContext getInstance() {
        if (context == null) {
            synchronized (CommodityContext.class) {
                if (context == null) {
                    context = new CommodityContext();
                }
            }
        }

        return context;
    }

    /**
     * An existing entry is kept and the new commodity is dropped. A null productId makes LruCache
     * throw.
     */
    public void saveCommodity(String productId, BLSCloudCommodity commodity) {
        if (!isCached(productId)) {
            commodities.put(productId, commodity);
        }
    }

    /**
     * Returns null for unknown ids. The lookup in isCached and the second get both mark the entry
     * as recently used.
     */
    public BLSCloudCommodity getCachedCommodity(String productId) {
        if (isCached(productId)) {
            return commodities.get(productId);
        }
        return null;
    }

    /**
     * LruCache.get also refreshes the entry's recency, so this check affects which entry is
     * evicted next.
     */
    private boolean isCached(String productId) {
        return commodities.get(productId) != null;
    }

    /**
     * Only results that are BLSCloudCommodity instances are cached. Other results, such as errors
     * or different models, pass through untouched.
     */
    public BLPromise getCommodityDetail(final String productId) {
        BLSGoodsService service = BLSGoodsService.getInstance();
        BLSQueryGoodsDetailBuilder detailBuilder = (BLSQueryGoodsDetailBuilder) service.getRequestBuilder("1400");
        detailBuilder.setProductId(productId);
        BLPromise promise = service.exec(detailBuilder.build());
        promise = promise.then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object obj) {
                if (obj instanceof BLSCloudCommodity) {
                    BLSCloudCommodity commodity = (BLSCloudCommodity) obj;
                    saveCommodity(productId, commodity);
                }
                return obj;
            }
        });
        return promise;
    }

    /**
     * Same detail request as getCommodityDetail, but the result is never written to the cache.
     */
    public BLPromise getCommodityDetailNoCache(final String productId) {
        BLSGoodsService service = BLSGoodsService.getInstance();
        BLSQueryGoodsDetailBuilder detailBuilder = (BLSQueryGoodsDetailBuilder) service.getRequestBuilder("1400");
        detailBuilder.setProductId(productId);
        return service.exec(detailBuilder.build());
    }

    /**
     * Builds a share-info request from the product and store identifiers and returns the raw
     * service promise.
     */
    public BLPromise getCommodityShareInfo(String productId, String storeCode, String storeType) {
        BLSGoodsService service = BLSGoodsService.getInstance();
        BLSGoodsShareBuilder builder = (BLSGoodsShareBuilder) service.getRequestBuilder("1408");
        builder.setProductId(productId)
                .setStoreCode(storeCode)
                .setStoreType(storeType);
        return service.exec(builder.build());
    }

    /**
     * SKU combination list for a product, returned without caching.
     */
    public BLPromise getSkuData(String productId) {
        BLSGoodsService service = BLSGoodsService.getInstance();
        BLSQueryCombinationListBuilder skuBuilder = (BLSQueryCombinationListBuilder) service.getRequestBuilder("1404");
        skuBuilder.setProductId(productId);
        return service.exec(skuBuilder.build());
    }

    /**
     * Service description for a product, returned without caching.
     */
    public BLPromise getCommodityInstruction(String productId) {
        BLSGoodsService service = BLSGoodsService.getInstance();
        BLSGoodsServiceDescriptionBuilder insBuilder = (BLSGoodsServiceDescriptionBuilder) service.getRequestBuilder("1402");
        insBuilder.setProductId(productId);
        return service.exec(insBuilder.build());
    }

    /**
     * Coupon list for a product in a shop. The member token is sent along, and the result is
     * returned without caching.
     */
    public BLPromise getCouponsForCommodity(String productId, String shopCode, String memberToken) {
        BLSGoodsService service = BLSGoodsService.getInstance();
        BLSQueryGoodsCouponListBuilder builder = (BLSQueryGoodsCouponListBuilder) service.getRequestBuilder("1406");
        builder.setProductId(productId)
                .setShopCode(shopCode)
                .setMemberToken(memberToken);
        return service.exec(builder.build());
    }
}
