/*
 * An output pipe that can also return a BLSBaseModel for a string key.
 */
package com.bl.sdk.service;

public interface IBLSServiceAggregator extends IBLSServiceOutputPipe {
    BLSBaseModel getValue(String key);
}
