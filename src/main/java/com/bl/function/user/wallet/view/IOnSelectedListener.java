/*
 * Callback that receives the chosen payment method and its index in the list.
 */
package com.bl.function.user.wallet.view;

import com.dorvenex.service.cloudstore.wallet.model.BLSPaymentMethod;

/**
 * 选中一种支付方式
 */
public interface IOnSelectedListener {
    void onSelected(BLSPaymentMethod paymentMethod, int position);
}
