/*
 * Callback pair for a locating attempt: success comes with a JSON result, failure with no data or
 * reason.
 */
package cn.com.bl.location.utils;

import org.json.JSONObject;

/**
 * Receives the outcome of one locating run of BLocationProcess.
 */
public interface ICurrentLocation {

    /**
     * A fix, as the JSON BLocationProcess builds from it.
     */
    void hasLocated(JSONObject result);

    void failLocated();
}
