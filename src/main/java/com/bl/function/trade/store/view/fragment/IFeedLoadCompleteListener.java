/*
 * Callback contract with one method, signalling that a feed finished loading.
 */
package com.bl.function.trade.store.view.fragment;

public interface IFeedLoadCompleteListener {
    void feedLoadCompleted();
}
