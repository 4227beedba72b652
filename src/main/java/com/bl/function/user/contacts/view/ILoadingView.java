/*
 * Contract for showing and dismissing a loading indicator from calling code.
 */
package com.bl.function.user.contacts.view;

import android.content.Context;

public interface ILoadingView {
    void showLoading(Context context, boolean canceledOnTouchOutside);

    void cancelLoading();
}
