/*
 * Callbacks for a controller that sets up a ShareDialog's views and closes it.
 */
package com.ixrarex.blshare.share;

import com.ixrarex.blshare.view.ShareDialog;

public interface IUICommander {

    void onInitView(ShareDialog dialog);

    //关闭
    void dismiss();
}
