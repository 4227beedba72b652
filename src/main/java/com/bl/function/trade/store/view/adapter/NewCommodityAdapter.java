/*
 * Declares an empty class with no members in the adapter package.
 */
package com.bl.function.trade.store.view.adapter;

public class NewCommodityAdapter {
}
