/*
 * Hides the soft keyboard for an activity or a view by asking InputMethodManager to hide input for
 * the view's window token. The activity version falls back to the decor view when nothing has
 * focus.
 */
package com.bl.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具。
 */
public class KeyboardUtil {

    /**
     * 收起 activity 当前焦点所在的软键盘。
     */
    public static void closeSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view still supplies the window's token.
        closeSoftKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    /**
     * 收起 view 所在窗口的软键盘。
     */
    public static void closeSoftKeyboard(View view) {
        // Guards against a missing service, in which case nothing happens.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
