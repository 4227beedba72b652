/*
 * Fetches search tags for one tag type and content and keeps them in a list that callers read
 * through getSearchTags. querySearchTagList sends request "1227" through getDataPromise with the
 * caller's observer and field names. The response goes to processSuccess, and a failure is stored
 * under "exception". parseData, an override of the base adapter, refills searchTags from a list
 * response and returns the key names it filled.
 */
package com.bl.function.trade.store.vm;

import androidx.annotation.Nullable;

import com.bl.toolkit.BaseViewModelAdapter;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService;
import com.dorvenex.service.cloudstore.homepage.BLSQuerySearchTagListBuilder;
import com.dorvenex.service.cloudstore.homepage.model.BLSSearchTag;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class SearchTagVM extends BaseViewModelAdapter {
    /**
     * -1 marks an unset type.
     */
    private int searchTagType = -1;
    private String searchTagContent;
    private List<BLSSearchTag> searchTags;

    public SearchTagVM(int searchTagType, String searchTagContent) {
        this.searchTagType = searchTagType;
        this.searchTagContent = searchTagContent;
        searchTags = new ArrayList<>();
    }

    public List<BLSSearchTag> getSearchTags() {
        return searchTags;
    }

    /**
     * Does nothing while the content is null or the type is still -1, so a VM built without both
     * never sends a request.
     */
    public void querySearchTagList(final Observer obs, String[] fields) {
        if (searchTagContent == null || searchTagType == -1) {
            return;
        }

        BLSHomePageService service = BLSHomePageService.getInstance();
        final BLSQuerySearchTagListBuilder reqBuilder = (BLSQuerySearchTagListBuilder) service.getRequestBuilder("1227");
        reqBuilder.setSearchTagType(searchTagType).setSearchTagContent(searchTagContent);
        getDataPromise(service, reqBuilder.build(), obs, fields).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                // processSuccess receives the result of a second build() call on the same builder
                // settings.
                return processSuccess(reqBuilder.build(), (BLSBaseModel) o);
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                setValueFor("exception", o);
                return null;
            }
        });
    }

    @Override
    protected String[] parseData(@Nullable BLSRequest request, BLSBaseModel baseModel) {
        String[] keys = new String[0];
        if (request.getId().equals("1227") && baseModel instanceof BLSBaseList) {
            // Clearing first makes a repeated query replace the tags instead of adding to them.
            searchTags.clear();
            List<BLSBaseModel> list = ((BLSBaseList) baseModel).getList();
            for (BLSBaseModel item : list) {
                // Items that are not BLSSearchTag are skipped.
                if (item instanceof BLSSearchTag) {
                    searchTags.add((BLSSearchTag) item);
                }
            }
            keys = new String[] {"searchTags"};
        }

        return keys;
    }
}
