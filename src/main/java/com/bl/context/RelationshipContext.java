/*
 * Tracks the member's follow relationships with shops, goods and brands, and friend relationships
 * with other members. Every outcome goes to observers as field-change events on a shared
 * BLSBaseContextImp rather than being returned. Each follow kind has its own JsonObject cache
 * keyed by shop code, product id or brand id. List queries mark each returned item with 1, while
 * single queries and set calls store the integer the server sends back. Relationship lookups
 * answer from the cache when an entry is present and call the member service only otherwise.
 * Friend relationships are always fetched fresh and published with the code of the action that
 * caused them.
 */
package com.bl.context;

import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSBaseContextImp;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSContext;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingModelAdapter;
import com.dorvenex.service.cloudstore.brand.model.BLSCloudBrand;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.member.BLSConfirmFriendRequestBuilder;
import com.dorvenex.service.cloudstore.member.BLSDeleteFriendBuilder;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSQueryCollectRelationShipBuilder;
import com.dorvenex.service.cloudstore.member.BLSQueryFollowRelationShipBuilder;
import com.dorvenex.service.cloudstore.member.BLSQueryMemberRelationshipBuilder;
import com.dorvenex.service.cloudstore.member.BLSSendFriendRequestBuilder;
import com.dorvenex.service.cloudstore.member.BLSSetFollowCommodityBuilder;
import com.dorvenex.service.cloudstore.member.BLSSetFollowShopBuilder;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Observer;

public class RelationshipContext implements IBLSContext {

    /**
     * Field names under which the three follow-list queries publish the raw paging result.
     * Observers register for them through addObserver.
     */
    public static final String FOLLOW_SHOP_LIST = "followShopList";
    public static final String FOLLOW_GOODS_LIST = "followGoodsList";
    public static final String FOLLOW_BRAND_LIST = "followBrandList";
    /**
     * Field name under which setShopRelationship publishes the new shop relationship, in addition
     * to the per-shop event.
     */
    public static final String INTEREST_SHOP_REST = "interest_shop_changed";

    /**
     * Holds the observers and dispatches setFieldChanged events; every notify method below goes
     * through it.
     */
    private BLSBaseContextImp ctxImp = new BLSBaseContextImp();
    /**
     * Per-kind caches mapping an id to a relationship integer. Entries come from list queries
     * (value 1), single queries, set calls and, for shops, setFollowShopStatus. A present,
     * non-null entry lets the matching query method skip the network.
     */
    private JsonObject shopRelationshipObject = new JsonObject();
    private JsonObject goodsRelationshipObject = new JsonObject();
    private JsonObject brandRelationshipObject = new JsonObject();

    /**
     * Member service used by every request here except confirmFriendRequest, which fetches its own
     * instance through the same getInstance call.
     */
    private BLSMemberService service = BLSMemberService.getInstance();

    private static RelationshipContext instance;

    /**
     * Creates the shared instance lazily, checking again inside the class lock before
     * constructing.
     */
    public static RelationshipContext getInstance() {
        if (instance == null) {
            synchronized (RelationshipContext.class) {
                if (instance == null) {
                    instance = new RelationshipContext();
                }
            }
        }
        return instance;
    }

    private RelationshipContext() {

    }

    /**
     * Swaps all three caches for new empty objects, so each later relationship query goes back to
     * the server. Observers are not notified.
     */
    public void clearRelationship() {
        shopRelationshipObject = null;
        goodsRelationshipObject = null;
        brandRelationshipObject = null;
        shopRelationshipObject = new JsonObject();
        goodsRelationshipObject = new JsonObject();
        brandRelationshipObject = new JsonObject();
    }

    /**
     * Writes a status into the shop cache with no request and no notification. A later
     * queryShopRelationship for this code answers with it directly.
     */
    public void setFollowShopStatus(String shopCode, int status) {
        shopRelationshipObject.addProperty(shopCode, status);
    }

    /**
     * Runs a caller-built request for followed goods, marks each returned product id as 1 in the
     * goods cache, then publishes the whole paging result under FOLLOW_GOODS_LIST. Results that
     * are not an IBLSPagingModelAdapter are dropped without notification, and failures go out
     * under "exception". Every item is cast to BLSCloudCommodity, so the request has to return
     * commodities.
     */
    public void queryFollowGoodsList(IBLSService service, BLSRequest request) {
        service.exec(request).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                if (o instanceof IBLSPagingModelAdapter) {
                    IBLSPagingModelAdapter adapter = (IBLSPagingModelAdapter) o;
                    // A null or empty item list skips caching but still reaches the notification
                    // below, so observers also receive empty pages.
                    if (adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                        for (BLSBaseModel bean : adapter.getItems()) {
                            BLSCloudCommodity commodity = (BLSCloudCommodity) bean;
                            goodsRelationshipObject.addProperty(commodity.getProductionInfo().getProductId(), 1);
                        }
                    }
                    notifyFollowGoodsListChanged(o);
                }
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                notifyExceptionChanged((Exception) o);
                return null;
            }
        });
    }

    /**
     * Same flow as queryFollowGoodsList for shops: each returned BLSCloudShop code is cached as 1,
     * then the result goes out under FOLLOW_SHOP_LIST.
     */
    public void queryFollowShopList(IBLSService service, BLSRequest request) {
        service.exec(request).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                if (o instanceof IBLSPagingModelAdapter) {
                    List<BLSBaseModel> items = ((IBLSPagingModelAdapter) o).getItems();
                    if (items != null) {
                        for (BLSBaseModel bean : items) {
                            BLSCloudShop shop = (BLSCloudShop) bean;
                            shopRelationshipObject.addProperty(shop.getShopCode(), 1);
                        }
                    }
                    notifyFollowShopListChanged(o);
                }
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                notifyExceptionChanged((Exception) o);
                return null;
            }
        });
    }

    public void queryFollowBrandList(IBLSService service, BLSRequest request) {
        service.exec(request).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                if (o instanceof IBLSPagingModelAdapter) {
                    List<BLSBaseModel> list = ((IBLSPagingModelAdapter) o).getItems();
                    // Only the first item's type is checked before all items are cast to
                    // BLSCloudBrand. A list whose first item is not a brand is still published
                    // under FOLLOW_BRAND_LIST, but nothing is cached.
                    if (list != null && !list.isEmpty() && list.get(0) instanceof BLSCloudBrand) {
                        for (BLSBaseModel bean : list) {
                            BLSCloudBrand brand = (BLSCloudBrand) bean;
                            brandRelationshipObject.addProperty(brand.getBrandId(), 1);
                        }
                    }
                    notifyFollowBrandListChanged(o);
                }
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                notifyExceptionChanged((Exception) o);
                return null;
            }
        });
    }

    /**
     * Publishes the shop relationship using the shop code as field name. With no member it
     * publishes 0 without a request, and with a cached value it publishes that. Otherwise it asks
     * the service with type 1 and the member's token, caches the integer from the response data
     * and publishes it.
     */
    public void queryShopRelationship(BLSMember target, final String shopCode) {
        if (target == null) {
            notifyRelationshipChanged(shopCode, 0);
            return;
        }
        // has alone is not enough, because the entry may be a JsonNull that getAsInt cannot read.
        // Such entries fall through to a server request as well.
        if (shopRelationshipObject.has(shopCode) && shopRelationshipObject.get(shopCode) != null
                && !shopRelationshipObject.get(shopCode).isJsonNull()) {
            int relationship = shopRelationshipObject.get(shopCode).getAsInt();
            notifyRelationshipChanged(shopCode, relationship);
        } else {
            BLSQueryFollowRelationShipBuilder builder = (BLSQueryFollowRelationShipBuilder) service.getRequestBuilder("1052");
            builder.setTargetId(shopCode).setType(1).setMemberToken(target.getMemberToken());
            service.exec(builder.build()).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object o) {
                    if (o instanceof BLSBaseModel) {
                        // The response data is unboxed as an Integer and cached, so a second query
                        // for this shop code needs no request.
                        int relationship = (Integer) ((BLSBaseModel) o).getData();
                        shopRelationshipObject.addProperty(shopCode, relationship);
                        notifyRelationshipChanged(shopCode, relationship);
                    }
                    return null;
                }
            }).except(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object o) {
                    notifyExceptionChanged((Exception) o);
                    return null;
                }
            });
        }
    }

    /**
     * Goods counterpart of queryShopRelationship keyed by product id. It uses the
     * collect-relationship builder, which takes a product id instead of a target id and type.
     */
    public void queryGoodsRelationship(BLSMember target, final String goodsId) {
        if (target == null) {
            notifyRelationshipChanged(goodsId, 0);
            return;
        }
        if (goodsRelationshipObject.has(goodsId) && goodsRelationshipObject.get(goodsId) != null
                && !goodsRelationshipObject.get(goodsId).isJsonNull()) {
            int relationship = goodsRelationshipObject.get(goodsId).getAsInt();
            notifyRelationshipChanged(goodsId, relationship);
        } else {
            BLSQueryCollectRelationShipBuilder builder = (BLSQueryCollectRelationShipBuilder) service.getRequestBuilder("1051");
            builder.setMemberToken(target.getMemberToken()).setProductId(goodsId);
            service.exec(builder.build()).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object o) {
                    if (o instanceof BLSBaseModel) {
                        int relationship = (Integer) ((BLSBaseModel) o).getData();
                        goodsRelationshipObject.addProperty(goodsId, relationship);
                        notifyRelationshipChanged(goodsId, relationship);
                    }
                    return null;
                }
            }).except(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object o) {
                    notifyExceptionChanged((Exception) o);
                    return null;
                }
            });
        }
    }

    /**
     * Brand counterpart of queryShopRelationship: same builder and cache flow, but with type 2 and
     * the brand cache.
     */
    public void queryBrandRelationship(BLSMember target, final String brandId) {
        if (target == null) {
            notifyRelationshipChanged(brandId, 0);
            return;
        }
        if (brandRelationshipObject.has(brandId) && brandRelationshipObject.get(brandId) != null
                && !brandRelationshipObject.get(brandId).isJsonNull()) {
            int relationship = brandRelationshipObject.get(brandId).getAsInt();
            notifyRelationshipChanged(brandId, relationship);
        } else {
            BLSQueryFollowRelationShipBuilder builder = (BLSQueryFollowRelationShipBuilder) service.getRequestBuilder("1052");
            builder.setTargetId(brandId).setType(2).setMemberToken(target.getMemberToken());
            service.exec(builder.build()).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object o) {
                    if (o instanceof BLSBaseModel) {
                        int relationship = (Integer) ((BLSBaseModel) o).getData();
                        brandRelationshipObject.addProperty(brandId, relationship);
                        notifyRelationshipChanged(brandId, relationship);
                    }
                    return null;
                }
            }).except(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object o) {
                    notifyExceptionChanged((Exception) o);
                    return null;
                }
            });
        }
    }

    /**
     * Sends the option for this product, then stores the relationship integer the server returns,
     * not the option itself, in the goods cache and publishes it under the product id. Unlike the
     * query methods this does not check target, whose token is read directly.
     */
    public void setGoodsRelationship(BLSMember target, final String goodId, int option) {
        BLSSetFollowCommodityBuilder builder = (BLSSetFollowCommodityBuilder) service.getRequestBuilder("1048");
        builder.setMemberToken(target.getMemberToken()).setProductId(goodId).setOption(option);
        service.exec(builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                if (o instanceof BLSBaseModel) {
                    int relationship = (Integer) ((BLSBaseModel) o).getData();
                    goodsRelationshipObject.addProperty(goodId, relationship);
                    notifyRelationshipChanged(goodId, relationship);
                }
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                notifyExceptionChanged((Exception) o);
                return null;
            }
        });
    }

    /**
     * Shop version of setGoodsRelationship with type 1. Besides the per-shop event it also
     * publishes the new relationship under INTEREST_SHOP_REST, for observers that follow shop
     * changes in general.
     */
    public void setShopRelationship(BLSMember target, final String shopCode, int option) {
        BLSSetFollowShopBuilder builder = (BLSSetFollowShopBuilder) service.getRequestBuilder("1050");
        builder.setMemberToken(target.getMemberToken()).setTargetId(shopCode).setOption(option).setType(1);
        service.exec(builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                if (o instanceof BLSBaseModel) {
                    int relationship = (Integer) ((BLSBaseModel) o).getData();
                    shopRelationshipObject.addProperty(shopCode, relationship);
                    notifyRelationshipChanged(shopCode, relationship);
                    notifyInterestShopRestChanged(relationship);
                }
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                notifyExceptionChanged((Exception) o);
                return null;
            }
        });
    }

    /**
     * Brand version of setShopRelationship: same builder with type 2 and the brand cache, and no
     * INTEREST_SHOP_REST event.
     */
    public void setBrandRelationship(BLSMember target, final String brandId, int option) {
        BLSSetFollowShopBuilder builder = (BLSSetFollowShopBuilder) service.getRequestBuilder("1050");
        builder.setMemberToken(target.getMemberToken()).setTargetId(brandId).setOption(option).setType(2);
        service.exec(builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                if (o instanceof BLSBaseModel) {
                    int relationship = (Integer) ((BLSBaseModel) o).getData();
                    brandRelationshipObject.addProperty(brandId, relationship);
                    notifyRelationshipChanged(brandId, relationship);
                }
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                notifyExceptionChanged((Exception) o);
                return null;
            }
        });
    }

    /**
     * With no member it publishes a JsonObject with relationship 0 and a null impCode. Friend
     * relationships are never cached, so every call with a member goes to the server.
     */
    public void queryPeopleRelationship(BLSMember target, final String targetMemberId) {
        if (target == null) {
            notifyImpCompleted(targetMemberId, 0, null);
            return;
        }
        queryPeopleRelationship(target, targetMemberId, null);
    }

    /**
     * Shared by the public query and the friend actions. The actions pass their own request code
     * as impCode so observers can tell which action produced the refreshed relationship, and the
     * public query passes null.
     */
    private void queryPeopleRelationship(BLSMember target, final String targetMemberId, final String impCode) {
        BLSQueryMemberRelationshipBuilder builder = (BLSQueryMemberRelationshipBuilder) service.getRequestBuilder("1060");
        builder.setMemberToken(target.getMemberToken()).setTargetMemberId(targetMemberId);
        service.exec(builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                if (o instanceof BLSBaseModel) {
                    int relationship = (Integer) ((BLSBaseModel) o).getData();
                    notifyImpCompleted(targetMemberId, relationship, impCode);
                }
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                notifyExceptionChanged((Exception) o);
                return null;
            }
        });
    }

    /**
     * On success the relationship is queried again and published with impCode "1059". A failure is
     * published as the exception itself under the target member id, not under "exception".
     */
    public void sendFriendRequest(final BLSMember target, final String targetMemberId) {
        BLSSendFriendRequestBuilder builder = (BLSSendFriendRequestBuilder) service.getRequestBuilder("1059");
        builder.setMemberToken(target.getMemberToken()).setTargetMemberId(targetMemberId);
        service.exec(builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                queryPeopleRelationship(target, targetMemberId, "1059");
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                notifyImpCompleted(targetMemberId, (Exception) o);
                return null;
            }
        });
    }

    /**
     * Same flow as sendFriendRequest with the delete builder; the refreshed relationship carries
     * impCode "1062".
     */
    public void deleteFriendRequest(final BLSMember target, final String targetMemberId) {
        BLSDeleteFriendBuilder builder = (BLSDeleteFriendBuilder) service.getRequestBuilder("1062");
        builder.setMemberToken(target.getMemberToken()).setTargetMemberId(targetMemberId);
        service.exec(builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                queryPeopleRelationship(target, targetMemberId, "1062");
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                notifyImpCompleted(targetMemberId, (Exception) o);
                return null;
            }
        });
    }

    /**
     * Same flow again, tagged "1058". The local service variable shadows the field but comes from
     * the same getInstance call.
     */
    public void confirmFriendRequest(final BLSMember target, final String targetMemberId) {
        BLSMemberService service = BLSMemberService.getInstance();
        BLSConfirmFriendRequestBuilder builder = (BLSConfirmFriendRequestBuilder) service.getRequestBuilder("1058");
        builder.setMemberToken(target.getMemberToken()).setTargetMemberId(targetMemberId);
        service.exec(builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                queryPeopleRelationship(target, targetMemberId, "1058");
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                notifyImpCompleted(targetMemberId, (Exception) o);
                return null;
            }
        });
    }

    /**
     * Observers subscribe per field name: an id, one of the list constants, INTEREST_SHOP_REST or
     * "exception".
     */
    @Override
    public void addObserver(String fieldName, Observer o) {
        ctxImp.addObserver(fieldName, o);
    }

    @Override
    public void removeObserver(Observer o) {
        ctxImp.removeObserver(o);
    }

    /**
     * Publishes under whatever id is given, whether shop code, product id or brand id; the
     * parameter name does not limit it to shops.
     */
    private void notifyRelationshipChanged(final String shopCode, Integer bean) {
        ctxImp.setFieldChanged(shopCode, bean);
    }

    /**
     * Observers of a member id receive either this JsonObject with relationship and impCode, or,
     * from the overload below, an Exception, and must check which one arrived.
     */
    private void notifyImpCompleted(final String targetId, int relationship, String impCode) {
        JsonObject object = new JsonObject();
        object.addProperty("relationship", relationship);
        object.addProperty("impCode", impCode);
        ctxImp.setFieldChanged(targetId, object);
    }

    private void notifyImpCompleted(final String targetId, Exception e) {
        ctxImp.setFieldChanged(targetId, e);
    }

    /**
     * Shared error channel for all queries and set calls; the event does not say which request
     * failed.
     */
    private void notifyExceptionChanged(Exception e) {
        ctxImp.setFieldChanged("exception", e);
    }

    private void notifyFollowGoodsListChanged(Object result) {
        ctxImp.setFieldChanged(FOLLOW_GOODS_LIST, result);
    }

    private void notifyFollowShopListChanged(Object result) {
        ctxImp.setFieldChanged(FOLLOW_SHOP_LIST, result);
    }

    private void notifyFollowBrandListChanged(Object result) {
        ctxImp.setFieldChanged(FOLLOW_BRAND_LIST, result);
    }

    private void notifyInterestShopRestChanged(Object result) {
        ctxImp.setFieldChanged(INTEREST_SHOP_REST, result);
    }
}
