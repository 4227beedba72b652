/*
 * Describes one page of results: position, size, total count and items.
 */
package com.bl.sdk.service;

import java.util.List;

public interface IBLSPagingModelAdapter {
    int getPageNo();

    int getPageSize();

    int getTotalCount();

    List<BLSBaseModel> getItems();
}
