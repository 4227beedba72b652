/*
 * Exposes one page of results to paging code through IBLSPagingModelAdapter, where getItems,
 * getPageNo, getPageSize and getTotalCount read what Gson and setRows put in.
 */
package com.dorvenex.sdk.service.model;

import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSPagingModelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页结果。解析器用 Gson 把响应的顶层对象映射到本类（pageNo、pageSize、totalPage、totalCount、count），
 * 再用 setRows 放入本页的数据。
 */
public class BLSPage extends BLSBaseModel implements IBLSPagingModelAdapter {

    private int pageNo; // 当前页码
    private int pageSize; // 每页条数
    private int totalPage; // 总页数
    private int totalCount; // 总条数
    private int count; // 条数
    private List<BLSBaseModel> rows; // 本页数据

    public BLSPage(String modelName) {
        super(modelName);
    }

    /**
     * 本页数据；Gson 创建的对象不经过构造函数，没有数据时返回空列表
     */
    public List<BLSBaseModel> getRows() {
        if (rows == null) {
            rows = new ArrayList<>();
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    public void setRows(List<? extends BLSBaseModel> rows) {
        // The cast keeps the caller's own list, e.g. a List<BLSPointInfo>, not a copy: later
        // changes to it show through getRows, and anything added through getRows lands in it.
        this.rows = (List<BLSBaseModel>) rows;
    }

    @Override
    public List<BLSBaseModel> getItems() {
        return getRows();
    }

    @Override
    public int getPageNo() {
        return pageNo;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    /**
     * totalPage and count are outside the paging interface, and only count has a setter.
     */
    public int getTotalPage() {
        return totalPage;
    }

    @Override
    public int getTotalCount() {
        return totalCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
