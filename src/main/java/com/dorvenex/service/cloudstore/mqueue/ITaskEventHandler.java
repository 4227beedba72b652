/*
 * Receives the taskId decoded from task-completed event bodies.
 */
package com.dorvenex.service.cloudstore.mqueue;

public interface ITaskEventHandler extends IMQEventHandler {

    void onTaskCompleted(String id);

}
