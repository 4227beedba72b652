/*
 * Android screen where a logged-in user picks how to go live. Every button is tagged with a
 * string, and one click handler routes on that tag. Each time the screen starts, a user who is not
 * logged in is sent to the login page and the screen closes. The sale-host button asks the server
 * for the user's hoster-request status and opens one of three pages based on the answer. A failed
 * query is passed to the login-redirect helper.
 */
package com.bl.function.user.role.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bl.cloudstore.R;
import com.bl.context.CloudMemberContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.RedirectHelper;
import com.bl.widget.BLDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.service.cloudstore.member.model.BLSHosterRequestStatus;
import com.google.gson.JsonObject;

public class ApplyForLivePage extends Activity implements View.OnClickListener {
    private BLDialog liveDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_apply_for_live_page);
        // Each tag must equal a case string in onClick, which switches on the tag; a clicked view
        // with no tag would make the switch throw NullPointerException.
        findViewById(R.id.img_back).setTag("img_back");
        findViewById(R.id.img_back).setOnClickListener(this);

        findViewById(R.id.tv_casual_play).setTag("tv_casual_play");
        findViewById(R.id.tv_casual_play).setOnClickListener(this);

        findViewById(R.id.tv_apply_for_super_host).setTag("tv_apply_for_super_host");
        findViewById(R.id.tv_apply_for_super_host).setOnClickListener(this);

        findViewById(R.id.tv_apply_for_sale_host).setTag("tv_apply_for_sale_host");
        findViewById(R.id.tv_apply_for_sale_host).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check runs in onStart, so it repeats every time the screen becomes visible again,
        // not only when it is first created.
        checkLogin();
    }

    private void checkLogin(){
        if(UserInfoContext.getInstance().getUser() == null){
            RedirectHelper.getInstance().navigateToLoginPage(ApplyForLivePage.this);
            // The screen is finished, so backing out of the login page does not return here.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        String param = (String) v.getTag();
        switch (param) {
            case "tv_apply_for_super_host":
                PageManager.getInstance().navigate(this, "SuperHosterRequest");
                break;
            case "tv_apply_for_sale_host":
                // 0 is passed straight through as the second argument of queryHosterRequestStatus.
                toApply(0);
                break;
            case "tv_casual_play":
                toLive();
                break;
            case "img_back":
                PageManager.getInstance().back(this,null,null);
                break;
        }
    }

    private void toApply(int i){
        CloudMemberContext.getInstance().queryHosterRequestStatus(UserInfoContext.getInstance().getUser(),i)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        // Any result that is not this type is ignored, and nothing is opened.
                        if(result instanceof BLSHosterRequestStatus){
                            BLSHosterRequestStatus status = (BLSHosterRequestStatus) result;
                            // No request opens EmployeeHosterRequest. A request by a user who is
                            // already a hoster opens LivePush. A request by anyone else opens
                            // MyLiveRequestList with type 1.
                            if(status.isHasHosterRequest()){
                                if(status.isHoster()){
                                    PageManager.getInstance().navigate(ApplyForLivePage.this,"LivePush");
                                }else {
                                    JsonObject data = new JsonObject();
                                    data.addProperty("type",1);
                                    PageManager.getInstance().navigate(ApplyForLivePage.this,"MyLiveRequestList",data);
                                }
                            }else {
                                PageManager.getInstance().navigate(ApplyForLivePage.this,"EmployeeHosterRequest");
                            }

                        }
                        return null;
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                // The failure value is cast to Exception, so rejecting with any other type would
                // throw ClassCastException here.
                RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) result,ApplyForLivePage.this);
                return null;
            }
        });
    }

    private void toLive() {
    }

}
