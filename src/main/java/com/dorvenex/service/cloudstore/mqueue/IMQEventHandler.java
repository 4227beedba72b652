/*
 * Connection callbacks that BLEMQService calls on the socket's connect and disconnect events.
 */
package com.dorvenex.service.cloudstore.mqueue;

public interface IMQEventHandler {

    void onConnect();
    void onDisconnect();
}
