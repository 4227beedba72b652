/*
 * Creates the request for one page from a page number and size.
 */
package com.bl.sdk.service;

public interface IBLSPagingBuilderAdapter {
    BLSRequest createRequest(int pageNo,int pageSize);
}
