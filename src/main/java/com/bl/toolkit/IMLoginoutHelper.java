/*
 * Logs the user out of IM when IMContext signals the force-offline key. init registers the single
 * eager instance as an observer for that key. update then accepts only notifications from
 * BLSViewModelObservable sources that carry the key, and calls IMContext's logout. Nothing happens
 * until init has been called.
 */
package com.bl.toolkit;

import com.bl.context.IMContext;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;

import java.util.Observable;
import java.util.Observer;

/**
 * 唯一登录监听
 *
 * 收到强制下线通知时退出IM登录
 */
public class IMLoginoutHelper implements Observer {
    private static IMLoginoutHelper instance = new IMLoginoutHelper();

    private IMLoginoutHelper() {

    }
    public static IMLoginoutHelper getInstance() {
        return instance;
    }

    public void init() {
        IMContext.getInstance().addObserver(this, new String[]{IMContext.IM_KEY_FORCE_OFFLINE});
    }

    @Override
    public void update(Observable observable, Object o) {
        // Notifications from other Observable types are ignored.
        if (observable instanceof BLSViewModelObservable) {
            BLSViewModelObservable viewModelObservable = (BLSViewModelObservable)observable;
            if (viewModelObservable.getKey().equals(IMContext.IM_KEY_FORCE_OFFLINE)) {
                logout();
            }
        }
    }

    private void logout() {
        IMContext.getInstance().logout();
    }
}
