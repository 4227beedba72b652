/*
 * Dialog based on CommonDialog with its own layout. setWindowParams passes that layout to
 * CommonDialog at full width, content height and centred gravity, along with two false flags that
 * CommonDialog interprets.
 */
package com.bl.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.bl.cloudstore.R;

public class ForbidForeverDialog extends CommonDialog {
    public ForbidForeverDialog(Context context) {
        super(context);
    }

    public ForbidForeverDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setWindowParams() {
        super.setWindowParams(R.layout.cs_layout_forbidforever_dialog,WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER,false, false);
    }
}
