/*
 * Shown when a page fails to load. The title comes from the "pageId" intent extra, and back
 * navigation is left to the page manager. The update button runs a version check and shows
 * UpdateVersionDialogFragment whenever the returned status is not STATUS_NORMAL. The data binding
 * created in onCreate is used by parseIntent and released in onDestroy.
 */
package com.bl.function.update;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivityLoadFailedPageBinding;
import com.bl.context.UpdateContext;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.service.cloudstore.other.model.BLSUpdateResult;

/**
 * 加载失败页
 *
 */
public class LoadFailedPage extends AppCompatActivity {

    private CsActivityLoadFailedPageBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The binding must exist before parseIntent, which writes titleTv through it.
        binding = DataBindingUtil.setContentView(this, R.layout.cs_activity_load_failed_page);
        parseIntent();
        super.onCreate(savedInstanceState);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // Without a "pageId" extra the title keeps whatever the layout sets.
        if(intent.hasExtra("pageId")){
            String pageId = intent.getStringExtra("pageId");
            binding.titleTv.setText(PageManager.getInstance().getTitleForPage(pageId));
        }
    }

    public void onBackBtnClick(View view){
        PageManager.getInstance().back(this,null,null);
    }

    public void onUpdateBtnClick(View view){
        UpdateContext.getInstance().checkVersion(getApplicationContext()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object obj) {
                // The result handler may be called off the main thread, so the dialog is shown
                // inside runOnUiThread, where the fragment transaction belongs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BLSUpdateResult result = (BLSUpdateResult) obj;
                        if(result.getStatus() != UpdateVersionDialogFragment.STATUS_NORMAL){
                            UpdateVersionDialogFragment.newInstance(result).show(getFragmentManager(),"LoadFailedPage");
                        }
                    }
                });
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object obj) {
                // Version-check failures are dropped silently and the page stays as it is.
                return null;
            }
        });
    }

    @Override
    protected void onDestroy() {
        binding.unbind();
        super.onDestroy();
    }
}
