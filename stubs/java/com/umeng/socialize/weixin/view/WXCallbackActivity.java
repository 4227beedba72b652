// Stand-in for Umeng share (com.umeng.socialize, share-core / share-wx / share-board), which no registry serves.
// The activity WeChat starts to hand a share result back. This stand-in has no WeChat to start it, so there is
// never a result to read: if it is opened it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
