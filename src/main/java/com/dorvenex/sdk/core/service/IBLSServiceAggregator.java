/*
 * Output pipe that can also look up a BLSBaseModel by name.
 */
package com.dorvenex.sdk.core.service;

public interface IBLSServiceAggregator extends IBLSServiceOutputPipe {
    BLSBaseModel getValue(String name);
}
