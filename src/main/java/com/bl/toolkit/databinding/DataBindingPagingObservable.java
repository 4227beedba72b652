/*
 * Paged list model. nextPage increments pageIndex, builds a request through pagingReqBuilder and
 * runs it. On success it copies count, page number and total pages from the BLSPage, appends the
 * items filtered through handleData, and signals success. On failure it steps pageIndex back and
 * publishes the exception. setPagingService must be called first, and reloadFromStart clears the
 * list and counters before loading page 1.
 */
package com.bl.toolkit.databinding;

import androidx.databinding.ObservableField;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.IBLSService;
import com.dorvenex.sdk.service.model.BLSPage;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingBuilderAdapter;

import java.util.ArrayList;
import java.util.List;

public class DataBindingPagingObservable extends BLSBaseObservable {

    /**
     * 总页数
     */
    protected int totalPage = 99999;

    /**
     *  每页的大小
     */
    protected int pageSize = 10;

    /**
     * 当前页数
     */
    protected volatile int pageIndex = 0;

    /**
     * 数据总量
     */
    protected ObservableField<Integer> totalSize = new ObservableField();

    /**
     * 列表展示数据
     */
    protected ObservableField<List<BLSBaseModel>> items = new ObservableField<>();

    public DataBindingPagingObservable() {
        super();
        // Starts with an empty list, so addItems can append without a null check.
        this.items.set(new ArrayList<BLSBaseModel>());
    }

    /**
     * 返回列表数据
     */
    public List<BLSBaseModel> getItems() {
        return this.items.get();
    }

    public ObservableField<List<BLSBaseModel>> getObservableItems() {
        return this.items;
    }

    /**
     * 增加列表项
     */
    protected void addItems(List<BLSBaseModel> items) {
        if (items == null) {
            // A null page list is reported as an error instead of being appended.
            setException(new Exception());
            return;
        }

        this.items.get().addAll(items);
        // The list is changed in place and the reference stays the same, so set would not notify
        // and an explicit notifyChange is needed.
        this.items.notifyChange();
    }

    /**
     * 服务
     */
    protected IBLSService pagingService;

    /**
     * 分页请求构造器
     */
    protected IBLSPagingBuilderAdapter pagingReqBuilder;

    public void setPagingService(IBLSService service, IBLSPagingBuilderAdapter reqBuilder) {
        this.pagingService = service;
        this.pagingReqBuilder = reqBuilder;
    }

    /**
     * 每页请求的个数
     */
    public void setPageSize(int size) {
        this.pageSize = size;
    }

    /**
     * 返回数据总数
     */
    public int getTotalSize() {
        return totalSize.get();
    }

    /**
     * 是否有下一页
     */
    public boolean hasNextPage() {
        // No service means no next page, whatever the counters say.
        if (this.pagingService == null) {
            return false;
        } else {
            // Uses >, so it is false once pageIndex reaches totalPage.
            return totalPage > pageIndex;
        }
    }

    /**
     * 启动Paging子类服务
     * @return 返回一个Promise对象
     */
    protected BLPromise startPagingService() {
        // Uses the current pageIndex without advancing it, unlike nextPage.
        BLSRequest request = pagingReqBuilder.createRequest(pageIndex, pageSize);
        return pagingService.exec(request);
    }

    /**
     * 从起始页开始刷新请求
     */
    public void reloadFromStart() {
        // Reset to 0 because nextPage increments before building the request, so the first request
        // asks for page 1.
        pageIndex = 0;
        totalSize.set(0);

        List<BLSBaseModel> items = this.items.get();
        if (items != null) {
            items.clear();
        }
        nextPage();
    }

    /**
     * 请求下一页
     */
    public void nextPage() {
        // 判断PagingService与PagingReqBuilder是否有进行元素的注入
        if (this.pagingService == null ||
                this.pagingReqBuilder == null) return;

        // pageIndex自增1
        pageIndex ++;
        BLSRequest request = pagingReqBuilder.createRequest(pageIndex, pageSize);
        BLPromise promise = startRequest(this.pagingService, request);
        promise.then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object obj) {
                if (obj instanceof BLSPage) {
                    BLSPage page = (BLSPage) obj;

                    // 设置页数
                    totalSize.set(page.getCount());
                    // The server's page number replaces the locally incremented one.
                    pageIndex = page.getPageNo();
                    totalPage = page.getTotalPage();

                    List<BLSBaseModel> vlist = handleData(page.getItems());
                    // 把服务请求的数据放到集合中
                    addItems(vlist);
                }

                // Success is signalled even when the result is not a BLSPage and nothing was
                // added.
                loadSuccessfully();
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object obj) {
                // The failed page is stepped back, so the next load asks for it again.
                pageIndex --;
                // The failure value is cast to Exception without a type check.
                setException((Exception) obj);
                return null;
            }
        });
    }

    /**
     * Hook方法，子类可在数据加入列表前对其做处理
     */
    protected List<BLSBaseModel> handleData(List<BLSBaseModel> items) {
        // The default returns the list unchanged. A null return is reported by addItems as an
        // exception.
        return items;
    }

}
