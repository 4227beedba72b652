/*
 * Builds the service request for a given page number and page size.
 */
package com.dorvenex.sdk.uitoolkit.viewmodel;

import com.dorvenex.sdk.core.service.BLSRequest;

public interface IBLSPagingBuilderAdapter {
    public BLSRequest createRequest(int pageNo, int pageSize);
}
