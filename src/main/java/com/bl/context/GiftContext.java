/*
 * Keeps the live-video gift catalogue in memory, keyed by gift id, behind a lazily created
 * singleton. queryAllGifts answers from this map when it has content. When the map is empty,
 * queryAllGifts requests the list from the service, replaces the map with the response, and
 * resolves to the new list. Content stays until clear() empties it.
 */
package com.bl.context;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.service.cloudstore.livevideo.BLSLiveVideoService;
import com.dorvenex.service.cloudstore.livevideo.model.BLSLiveGift;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GiftContext {

    private static GiftContext giftContext;

    /**
     * Insertion-ordered, so returned lists follow the server's order. A repeated id overwrites the
     * value but keeps its first position.
     */
    private Map<String, BLSLiveGift> allGifts;

    private GiftContext() {
        allGifts = new LinkedHashMap<>();
    }

    public static GiftContext getInstance() {
        if (giftContext == null) {
            giftContext = new GiftContext();
        }

        return giftContext;
    }

    /**
     * Builds a new list on each call, so callers cannot change the map through the returned list.
     */
    private List<BLSLiveGift> getAllGifts() {
        List<BLSLiveGift> result = new LinkedList<>();
        Set<String> ids = allGifts.keySet();
        for (String giftId : ids) {
            BLSLiveGift gift = allGifts.get(giftId);
            result.add(gift);
        }

        return result;
    }

    public BLSLiveGift getGift(String giftId) {
        BLSLiveGift gift = allGifts.get(giftId);
        return gift;
    }

    private void addGifts(BLSLiveGift gift) {
        if (gift == null) {
            return;
        }

        allGifts.put(gift.getId(), gift);
    }

    /**
     * Later gifts with the same id replace earlier ones.
     */
    private void addGifts(List<BLSLiveGift> gifts) {
        if (gifts == null || gifts.isEmpty()) {
            return;
        }

        for (BLSLiveGift gift : gifts) {
            allGifts.put(gift.getId(), gift);
        }
    }

    public void clear() {
        allGifts.clear();
    }

    public boolean isEmpty() {
        return allGifts.isEmpty();
    }

    /**
     * An empty map always triggers a network load; any content, however old, is returned as is.
     */
    public BLPromise queryAllGifts() {
        if (isEmpty()) {
            return loadGifts();
        } else {
            return new BLPromise(getAllGifts());
        }
    }

    private BLPromise loadGifts() {
        BLSLiveVideoService service = BLSLiveVideoService.getInstance();
        BLSOpenApiReqBuilder giftBuilder = (BLSOpenApiReqBuilder) service.getRequestBuilder("1102");
        BLPromise promise = ServiceAdapter.startRequest(service, giftBuilder);
        BLPromise result = promise.then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object input) {
                // The map is cleared only once a list response arrives, so any other result leaves
                // it untouched and is passed on unchanged. Each model is cast to BLSLiveGift.
                if (input instanceof BLSBaseList) {
                    BLSBaseList list = (BLSBaseList) input;
                    clear();
                    List<BLSBaseModel> models = list.getList();
                    for (BLSBaseModel m : models) {
                        addGifts((BLSLiveGift) m);
                    }
                    return getAllGifts();
                }
                return input;
            }
        });

        return result;
    }
}
