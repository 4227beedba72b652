/*
 * Holds one named value by weak reference. Setting it marks the observable changed and notifies
 * every observer with the value.
 */
package com.dorvenex.sdk.uitoolkit.viewmodel;

import java.lang.ref.WeakReference;
import java.util.Observable;

public class BLSViewModelObservable extends Observable {
    private String myKey;
    private WeakReference<Object> myData;

    public BLSViewModelObservable(String key) {
        this.myKey = key;
    }

    public String getKey() {
        return this.myKey;
    }

    public Object getValue() {
        // no value has been set yet
        if (myData == null) {
            return null;
        }
        return myData.get();
    }

    public void setValue(Object data) {
        // Observers receive the strong value, but getValue may return null once it is garbage
        // collected.
        myData = new WeakReference<Object>(data);
        this.setChanged();
        this.notifyObservers(data);
    }
}
