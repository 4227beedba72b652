/*
 * Carries out function-type schemes; only the id follow does anything, and every other id returns
 * null. For follow, it needs a logged-in user and a current cloud store with both a code and a
 * type. It then asks the server for the follower jump URL and feeds that URL back through
 * BLSSchemeManager.parseSchema, so whichever parser and handler match that URL handle the result.
 */
package com.bl.util.scheme.schemeHandler;

import android.app.Activity;
import android.text.TextUtils;

import com.bl.context.HomePageContext;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.RedirectHelper;
import com.bl.util.scheme.BLSSchemeManager;
import com.bl.util.scheme.BaseParseHandler;
import com.bl.util.scheme.SchemeModel;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;

public class FunctionSchemeHandler implements BaseParseHandler {

    @Override
    public BLPromise exec(final Activity activity, SchemeModel sm) {
        if("follow".equals(sm.getId())){
            BLSMember user = UserInfoContext.getInstance().getUser();

            if(user == null){
                // Without a user, the login page opens instead and the caller gets null rather
                // than a promise.
                RedirectHelper.getInstance().navigateToLoginPage(activity);
                return null;
            }
            BLSCloudStore cloudStore = StoreContext.getInstance().getCloudStore();
            if(cloudStore == null || TextUtils.isEmpty(cloudStore.getStoreCode())
                    || TextUtils.isEmpty(cloudStore.getStoreType())){
                return null;
            }
            // The caller receives the end of this chain, whose last step always yields null.
            return HomePageContext.getInstance().queryMyFollowerJumpUrl(cloudStore.getStoreCode(),
                    cloudStore.getStoreType(),user.getMemberToken())
                    .then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object result) {

                            // Unwraps the service response to its data so the next step receives
                            // the plain payload; any other result becomes null.
                            if(result instanceof BLSBaseModel){
                                return ((BLSBaseModel) result).getData();
                            }
                            return null;
                        }
                    })
                    .then(new IBLPromiseResultHandler() {
                        @Override
                        public Object onResult(Object result) {
                            // Only a string payload is treated as a URL; other payloads end the
                            // chain without navigating.
                            if(result instanceof String){
                                //按返回的跳转地址继续处理
                                BLSSchemeManager.getInstance().parseSchema(activity,(String)result);
                            }

                            return null;
                        }
                    });
        }

        return null;
    }
}
