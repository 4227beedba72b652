/*
 * Declares a single start() hook; unlike the other handler interfaces, it does not extend
 * IMQEventHandler.
 */
package com.dorvenex.service.cloudstore.mqueue;

public interface IBLMQEventHandler {
    void start();
}
