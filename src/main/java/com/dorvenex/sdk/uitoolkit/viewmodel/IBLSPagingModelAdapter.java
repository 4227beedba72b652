/*
 * Exposes one page of a result: items, page number, page size and total count.
 */
package com.dorvenex.sdk.uitoolkit.viewmodel;

import com.dorvenex.sdk.core.service.BLSBaseModel;

import java.util.List;

public interface IBLSPagingModelAdapter {
    public List<BLSBaseModel> getItems();
    public int getPageNo();
    public int getPageSize();
    public int getTotalCount();
}
