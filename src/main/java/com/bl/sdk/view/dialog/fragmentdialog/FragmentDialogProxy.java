/*
 * Stateless helper that passes a dialog to one of AbstractFragmentDialog's show overloads and
 * returns the same dialog so calls can be chained.
 */
package com.bl.sdk.view.dialog.fragmentdialog;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * AbstractFragmentDialog代理类
 */
public class FragmentDialogProxy {
    private FragmentDialogProxy() {
    }

    public static FragmentDialogProxy getDialogProxy() {
        return new FragmentDialogProxy();
    }

    /**
     * Shows only for a FragmentActivity context; any other context, or an exception thrown while
     * showing, leaves the dialog unshown with no error reported.
     */
    public AbstractFragmentDialog showDialog(AbstractFragmentDialog dialog, Context activity) {
        try {
            if (activity instanceof FragmentActivity) {
                dialog.show((FragmentActivity) activity);
            }
        }catch (Exception e){
            // 显示失败时忽略
        }
        return dialog;
    }

    public AbstractFragmentDialog showDialog(AbstractFragmentDialog dialog, Fragment fragment) {
        dialog.show(fragment);
        return dialog;
    }

}
