/*
 * Callback pair reporting whether a login permission check succeeded or failed.
 */
package com.bl.function.user.base.view;

public interface ILoginPermissionListener {

    void checkPermissionSucceed();

    void checkPermissionFailed();

}
