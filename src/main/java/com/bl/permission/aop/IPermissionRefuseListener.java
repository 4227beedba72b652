/*
 * Callbacks reporting a refused permission, either directly or after returning from the settings
 * screen.
 */
package com.bl.permission.aop;

public interface IPermissionRefuseListener {
    void permissionRefused();

    void permissionRefusedBySetting();

}
