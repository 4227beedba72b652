package com.dorvenex.sdk.uitoolkit.viewmodel;

import java.util.Observer;

/**
 * Lets observers subscribe per variable name and unsubscribe from all names at once.
 */
public interface IBLSContext {
    /**
     * 添加Observers
     * @param tagName 变量名
     * @param observer 观察者
     */
    void addObserver(String tagName, Observer observer);

    /**
     * 移除Observers
     * @param observer 观察者
     */
    void removeObserver(Observer observer);
}
