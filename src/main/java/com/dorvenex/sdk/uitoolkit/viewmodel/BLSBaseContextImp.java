/*
 * Routes values to observers by tag name. addObserver creates one observable per tag the first
 * time that tag is subscribed. setFieldChanged pushes a value to every observer of that tag.
 * removeObserver detaches an observer from all tags.
 */
package com.dorvenex.sdk.uitoolkit.viewmodel;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public class BLSBaseContextImp implements IBLSContext{
    public static final String TAG_EXCEPTION = "exception";
    private Map<String, BLSViewModelObservable> observers =
            new HashMap<String, BLSViewModelObservable>();


    @Override
    public void addObserver(String tagName, Observer observer) {
        BLSViewModelObservable myObservable = observers.get(tagName);
        // Tags are created only here, so a tag that nobody subscribed to has no entry.
        if(myObservable == null) {
            myObservable = new BLSViewModelObservable(tagName);
            observers.put(tagName, myObservable);
        }
        myObservable.addObserver(observer);
    }

    @Override
    public void removeObserver(Observer observer){
        // Every tag is scanned because the same observer may be registered under several tags;
        // emptied tags stay in the map.
        Collection<BLSViewModelObservable> allObservers = observers.values();
        for(BLSViewModelObservable o : allObservers){
            o.deleteObserver(observer);
        }
    }

    /**
     * Returns false and drops the value when no observer ever subscribed to the tag; a later
     * subscriber does not receive it.
     */
    public boolean setFieldChanged(String tagName, Object data) {
        BLSViewModelObservable observable = observers.get(tagName);
        if(observable != null) {
            observable.setValue(data);
            return true;
        }
        return false;
    }
}
