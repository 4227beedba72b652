/*
 * Loads a list one page at a time. nextPage advances the page index, builds a request and runs it
 * through the service. On success, parseData appends the page's items, stores the total and page
 * number, and notifies observers of totalSize, items and pageIndex. Failures go to the exception
 * channel. setPagingService must be called before paging does anything.
 */
package com.dorvenex.sdk.uitoolkit.viewmodel;

import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.sdk.util.annotation.Exclude;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class SimplePagingViewModel extends BLSBaseViewModel{
    private int pageSize = 10;
    private int initPageIndex = 0;
    /**
     * Incremented before each request, so with the default initial value of 0 the first request
     * asks for page 1.
     */
    private volatile int pageIndex = initPageIndex;

    protected int totalSize = 0;
    protected List<BLSBaseModel> items;

    @Exclude
    protected IBLSService pagingService;

    @Exclude
    protected IBLSPagingBuilderAdapter pagingReqBuilder;

    public void setPagingService(IBLSService service, IBLSPagingBuilderAdapter builder) {
        pagingService = service;
        pagingReqBuilder = builder;
    }

    public void setInitPageIndex(int pageIndex) {
        initPageIndex = pageIndex;
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int size) {
        this.pageSize = size;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public boolean hasNextPage() {
        if(pagingService == null) {
            return false;
        }

        // More pages remain while nothing is loaded or the loaded count is below the total. For
        // example, 20 of 45 gives true and 45 of 45 gives false.
        if(items == null || items.size() < totalSize) {
            return true;
        }

        return false;
    }

    /**
     * Clears items in place, so a list previously obtained through getItems is emptied too.
     */
    public void reloadFromStart(Observer observer, String[] fields) {
        pageIndex = initPageIndex;
        totalSize = 0;
        if(items != null) {
            items.clear();
        }
        this.nextPage(observer, fields);
    }

    public void nextPage(Observer observer, String[] fields) {
        if(pagingService == null || pagingReqBuilder == null) {
            return;
        }

        // A failed request leaves the index advanced, so the next call asks for the page after it.
        pageIndex += 1;
        final BLSRequest request = pagingReqBuilder.createRequest(pageIndex, pageSize);

        this.getDataPromise(pagingService, request, observer, fields)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        // Results that are not a model are ignored.
                        if(result instanceof BLSBaseModel){
                            return SimplePagingViewModel.this.processSuccess(request, (BLSBaseModel) result);
                        }
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        // The error result goes to every observer subscribed through this call or
                        // earlier ones.
                        SimplePagingViewModel.this.setValueFor(EXCEPTION_KEY, result);
                        return null;
                    }
                });

    }

    public List<BLSBaseModel> getItems() {
        return this.items;
    }

    public int getTotalSize() {
        return this.totalSize;
    }

    @Override
    protected String[] parseData(BLSRequest request, BLSBaseModel model) {
        // Results without paging data return null, so no observer is notified.
        if(!(model instanceof IBLSPagingModelAdapter)) {
            return null;
        }

        IBLSPagingModelAdapter result = (IBLSPagingModelAdapter) model;
        final List<BLSBaseModel> list = result.getItems();
        totalSize = result.getTotalCount();

        if(items == null) {
            items = new ArrayList<>();

        }

        if(list != null) {
            // Pages accumulate; the returned items list is the same object that getItems returns.
            items.addAll(list);
        }
        // The server-reported page number overrides the locally incremented index.
        pageIndex = result.getPageNo();

        // These names must match this class's declared field names to be bound and notified.
        return new String[]{"totalSize", "items", "pageIndex"};
    }
}
