/*
 * Lazily creates one shared instance and builds launch-resource requests for the home-page
 * service. Each request carries the current user's member token when someone is signed in, and
 * callers get the service's promise back.
 */
package com.bl.context;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService;
import com.dorvenex.service.cloudstore.homepage.BLSQueryADResourceBuilder;

public class LaunchContext {

    private static LaunchContext instance = null;

    /**
     * Double-checked locking: the second null test inside the class lock stops two threads that
     * both saw null from each creating an instance.
     */
    public static LaunchContext getInstance() {
        if (instance == null) {
            synchronized (LaunchContext.class) {
                if (instance == null) {
                    instance = new LaunchContext();
                }
            }
        }

        return instance;
    }

    private LaunchContext() {

    }

    public BLPromise getLaunchResource(int type) {
        // Stays null when no user is signed in, so the request goes out with only the type set.
        String memberToken = null;
        BLSMember member = UserInfoContext.getInstance().getUser();
        if (member != null) {
            memberToken = member.getMemberToken();
        }

        BLSHomePageService homePageService = BLSHomePageService.getInstance();
        BLSQueryADResourceBuilder requestBuilder  = (BLSQueryADResourceBuilder) homePageService.getRequestBuilder("1213");
        requestBuilder.setType(type).setMemberToken(memberToken);

        return homePageService.exec(requestBuilder.build());
    }
}
