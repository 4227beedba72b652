/*
 * Loads home-page data through the home-page service: a pop-up, a resource list, a live program
 * list and a live trailer list. Each query method fetches one request builder from the service
 * singleton by an id string and fills it from fields that the setters must have set beforehand. It
 * then runs the request through the base class's getDataPromise with the caller's observer and
 * field names, and on success hands the rebuilt request and the response to processSuccess.
 * parseData is the override that matches the request id and stores the response in one field,
 * returning that field's name. Every failure is stored under the "exception" key.
 */
package com.bl.function.trade.store.vm;

import com.bl.toolkit.BaseViewModelAdapter;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseList;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRestfulReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService;
import com.dorvenex.service.cloudstore.homepage.BLSQueryLiveTrailerBuilder;
import com.dorvenex.service.cloudstore.homepage.BLSQueryProgramListBuilder;
import com.dorvenex.service.cloudstore.homepage.BLSQueryResourceBuilder;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudResource;
import com.dorvenex.service.cloudstore.homepage.model.BLSHomePop;
import com.dorvenex.service.cloudstore.homepage.model.BLSLiveProgram;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class HomePageVM extends BaseViewModelAdapter {

    /**
     * Sent only by queryProgramTrailer, and read when that call is made; it stays null if
     * setMemberId was never called.
     */
    private String memberId;

    /**
     * Read only by queryProgramTrailer and 0 until setIsTop is called.
     */
    private int isTop;

    /**
     * Page number for queryProgramList, whose page size is fixed at 20; the view model never
     * changes it itself.
     */
    private int pageIndex = 0;

    /**
     * Page id sent by queryResource; it is read at call time, so setPage must come first.
     */
    private String page;

    private BLSHomePop homePop;

    /**
     * Each of these three lists is null until its first successful response and is replaced by a
     * new list on each later one, never appended to.
     */
    private List<BLSCloudResource> resourceList;

    private List<BLSLiveProgram> liveProgramList;

    private List<BLSLiveProgram> liveTrailerList;

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public BLSHomePop getHomePop() {
        return homePop;
    }

    public List<BLSCloudResource> getResourceList() {
        return resourceList;
    }

    public List<BLSLiveProgram> getLiveProgramList() {
        return liveProgramList;
    }

    public List<BLSLiveProgram> getLiveTrailerList() {
        return liveTrailerList;
    }

    public void queryHomePop(Observer observer,
                             String[] observerFields) {

        final BLSHomePageService service = BLSHomePageService.getInstance();
        // The id "1200" must match the first branch of parseData, or the response is parsed into
        // nothing; no parameters are set on this builder.
        final BLSRestfulReqBuilder reqBuilder = (BLSRestfulReqBuilder) service.getRequestBuilder("1200");
        getDataPromise(service, reqBuilder, observer, observerFields)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        // The request is built from the same builder after the promise resolves so
                        // that processSuccess receives a request whose id parseData can dispatch
                        // on.
                        final BLSRequest request = reqBuilder.build();
                        return processSuccess(request, (BLSBaseModel) result);
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object e) {
                // Observers learn of a failure through this key, not through the field named in
                // observerFields.
                setValueFor("exception", e);
                return null;
            }
        });
    }

    public void queryResource(Observer observer,
                              String[] observerFields) {

        final BLSHomePageService service = BLSHomePageService.getInstance();
        // Id "1201" pairs with the resourceList branch of parseData.
        final BLSQueryResourceBuilder reqBuilder = (BLSQueryResourceBuilder)service.getRequestBuilder("1201");
        reqBuilder.setPageId(page);
        getDataPromise(service, reqBuilder, observer, observerFields)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        final BLSRequest request = reqBuilder.build();
                        return processSuccess(request, (BLSBaseModel) result);
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object e) {
                setValueFor("exception", e);
                return null;
            }
        });
    }

    public void queryProgramList(Observer observer,
                                 String[] observerFields) {

        final BLSHomePageService service = BLSHomePageService.getInstance();
        // Id "1203" pairs with the liveProgramList branch, not the trailer branch.
        final BLSQueryProgramListBuilder reqBuilder = (BLSQueryProgramListBuilder)service.getRequestBuilder("1203");
        reqBuilder.setPageNo(pageIndex).setPageSize(20);
        getDataPromise(service, reqBuilder, observer, observerFields)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        final BLSRequest request = reqBuilder.build();
                        return processSuccess(request, (BLSBaseModel) result);
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object e) {
                setValueFor("exception", e);
                return null;
            }
        });
    }

    public void queryProgramTrailer(Observer observer,
                                 String[] observerFields) {

        final BLSHomePageService service = BLSHomePageService.getInstance();
        // Id "1202" pairs with the liveTrailerList branch of parseData.
        final BLSQueryLiveTrailerBuilder reqBuilder = (BLSQueryLiveTrailerBuilder)service.getRequestBuilder("1202");
        reqBuilder.setMemberId(memberId).setIsTop(isTop);
        getDataPromise(service, reqBuilder, observer, observerFields)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        final BLSRequest request = reqBuilder.build();
                        return processSuccess(request, (BLSBaseModel) result);
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object e) {
                setValueFor("exception", e);
                return null;
            }
        });
    }

    @Override
    protected String[] parseData(BLSRequest request, BLSBaseModel data) {
        if (request.getId().equals("1200")) {
            if (data instanceof BLSHomePop) {
                homePop = (BLSHomePop) data;
                return new String[]{"homePop"};
            }
        }else if (request.getId().equals("1201")) {
            if (data instanceof BLSBaseList) {
                BLSBaseList list = (BLSBaseList) data;
                // A fresh list replaces the old one. Each element is cast, so an element that is
                // not a BLSCloudResource throws ClassCastException and the list stays partly
                // built.
                resourceList = new ArrayList<>();
                for(BLSBaseModel model : list.getList()) {
                    resourceList.add((BLSCloudResource) model);
                }
                return new String[]{"resourceList"};
            }
        }else if (request.getId().equals("1203")) {
            if (data instanceof BLSBaseList) {
                BLSBaseList list = (BLSBaseList) data;
                liveProgramList = new ArrayList<>();
                for(BLSBaseModel model : list.getList()) {
                    liveProgramList.add((BLSLiveProgram) model);
                }
                return new String[]{"liveProgramList"};
            }
        }else if (request.getId().equals("1202")) {
            if (data instanceof BLSBaseList) {
                BLSBaseList list = (BLSBaseList) data;
                liveTrailerList = new ArrayList<>();
                for(BLSBaseModel model : list.getList()) {
                    liveTrailerList.add((BLSLiveProgram) model);
                }
                return new String[]{"liveTrailerList"};
            }
        }
        // No field was set, so no field name is reported.
        return new String[0];
    }
}
