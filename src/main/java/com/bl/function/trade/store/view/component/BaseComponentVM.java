package com.bl.function.trade.store.view.component;

import android.text.TextUtils;

import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.service.model.BLSPage;
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService;
import com.dorvenex.service.cloudstore.homepage.BLSQueryResourceListBuilder;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudContent;

/**
 * Base view model for content components; it loads one component's content through request "5001"
 * and passes the result to a subclass through parseCloudContent. Request parameters are the
 * content id, member token and type given at construction. Page number and size are added when
 * paging is on, and a timestamp is added once one has been set. nextPage and refresh change the
 * page state and then send the same query again, and when paging is on each reply overwrites the
 * page number and total pages.
 */
public abstract class BaseComponentVM extends BLSBaseObservable {

    /**内容的唯一标示*/
    private String contentId;
    private String memberToken;
    /**参考ComponentTypeManager中的定义*/
    private int type;
    //分页参数
    protected int pageNo = 1;
    protected int pageSize = 10;
    /**
     * Placeholder upper bound so nextPage can advance before the first reply reports the real
     * total.
     */
    protected int totalPages = 10000; /*default total pages is set to 10000*/
    /**是否需要分页的flag*/
    private boolean pageFlag;
    /**时间戳*/
    protected String timestamp;

    /**内容信息*/
    private BLSCloudContent cloudContent;

    public BaseComponentVM(String contentId, String memberToken, int type){
        this(contentId,memberToken,type,false);
    }

    /**构造方法*/
    public BaseComponentVM(String contentId, String memberToken, int type, boolean pageFlag){
        this.contentId = contentId;
        this.memberToken = memberToken;
        this.type = type;
        this.pageFlag = pageFlag;
    }

    /**获取数据*/
    protected void queryComponentInfo() {
        // With no content id no request is made, so a component built without one stays empty.
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        BLSHomePageService blsHomePageService = BLSHomePageService.getInstance();
        BLSQueryResourceListBuilder reqBuilder = (BLSQueryResourceListBuilder) blsHomePageService.getRequestBuilder("5001");
        reqBuilder.setContentId(contentId);
        reqBuilder.setType(type);
        reqBuilder.setMemberToken(memberToken);
        if (pageFlag) {
            reqBuilder.setPageNo(pageNo);
            reqBuilder.setPageSize(pageSize);
        }
        // Once set, a timestamp is sent with every later query, because refresh with an empty
        // value keeps the previous one.
        if (!TextUtils.isEmpty(timestamp)) {
            reqBuilder.setTimestamp(timestamp);
        }
        startRequest(blsHomePageService, reqBuilder.build())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        if (value instanceof BLSCloudContent) {
                            BLSCloudContent cloudContent = (BLSCloudContent) value;
                            // Must run before parseCloudContent, because it stores the content in
                            // the field that is passed on next and updates the page state.
                            handleCloudContent(cloudContent);
                            parseCloudContent(BaseComponentVM.this.cloudContent);
                        }
                        return null;
                    }
                });

    }

    private void handleCloudContent(BLSCloudContent cloudContent) {
        if (pageFlag) {
            // The server's page number and total replace the local ones, so a later nextPage
            // counts from what the reply reported.
            if (cloudContent.getContent() instanceof BLSPage) {
                BLSPage pageModel = (BLSPage) cloudContent.getContent();
                pageNo = pageModel.getPageNo();
                totalPages = pageModel.getTotalPage();
            }
        }
        this.cloudContent = cloudContent;
    }

    protected abstract void parseCloudContent(BLSCloudContent cloudContent);

    public abstract void reloadData(String contentId, String memberToken);

    public abstract void loadData();


    public boolean nextPage() {
        // Stops at the last page: with pageNo 3 and totalPages 3 it returns false without
        // querying, while with page 2 of 3 it requests page 3.
        if (pageNo < totalPages) {
            pageNo = pageNo + 1;
            queryComponentInfo();
            return true;
        }
        return false;
    }

    public void refresh() {
        refresh(null);
    }

    protected void refresh(String timestamp) {
        // Restarts paging from page 1 with the placeholder total, so the next reply sets the real
        // one.
        if (pageFlag) {
            pageNo = 1;
            totalPages = 10000;
        }
        if (!TextUtils.isEmpty(timestamp)) {
            this.timestamp = timestamp;
        }
        queryComponentInfo();
    }

    public String getMemberToken() {
        return memberToken;
    }

    public void setMemberToken(String memberToken) {
        this.memberToken = memberToken;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    protected int getType() {
        return type;
    }
}
