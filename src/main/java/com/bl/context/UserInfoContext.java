/*
 * Holds the logged-in member for the app and exposes it through getUser, through values looked up
 * by name in getValue, and through observer notifications. Service output passing through
 * handleOutput replaces the stored member without notifying anyone, while setUser also updates the
 * analytics profile and notifies observers.
 */
package com.bl.context;

import android.content.Context;

import com.bl.toolkit.JPushHelper;
import com.bl.toolkit.sensors.SensorsDataManager;
import com.bl.util.SharedPreferencesManager;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSServiceOutputPipeBaseImp;
import com.dorvenex.sdk.core.service.IBLSServiceAggregator;
import com.dorvenex.sdk.service.model.BLSMember;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Observable;
import java.util.Observer;

public class UserInfoContext extends BLSServiceOutputPipeBaseImp implements IBLSServiceAggregator {
    private static UserInfoContext sInstance = new UserInfoContext();

    private BLSMember myUser;
    private UserInfoObservable userInfoObservable = new UserInfoObservable();

    public class UserInfoObservable extends Observable {
        private BLSMember member;
        public void setData(BLSMember member) {
            this.member = member;
            setChanged();
            notifyObservers(member);
        }
        public BLSMember getData() {
            return member;
        }
    }

    public static UserInfoContext getInstance() {
        return sInstance;
    }

    @Override
    public BLSBaseModel getValue(String s) {
        // The key "user" returns the whole member; any other key is looked up on the member, or
        // gives null when nobody is logged in.
        if(s.equals("user"))
            return myUser;
        else
            return myUser == null ? null : myUser.get(s);
    }

    @Override
    public Object handleOutput(BLSBaseModel blsBaseModel) throws Exception {
        // A member replaces the stored user and null clears it; any other model leaves it
        // unchanged. The input is returned as is, and no observers are notified here.
        if(blsBaseModel instanceof BLSMember) {
            this.myUser = (BLSMember) blsBaseModel;
        } else if(blsBaseModel == null) {
            this.myUser = null;
        }
        return blsBaseModel;
    }

    /**
     * Clears the user first, so observers hear null, then clears stored login data, the push alias
     * and the analytics login.
     */
    public void logout(Context context) {
        setUser(null);
        SharedPreferencesManager.getInstance().loginOut();
        JPushHelper.clearAlias();
        //sensors analytics logout
        SensorsDataAPI.sharedInstance(context.getApplicationContext()).logout();
    }

    public BLSMember getUser() {
        return myUser;
    }

    public void setUser(BLSMember user) {
        myUser = user;

        // A non-null user sets the analytics member id and null clears it; observers then receive
        // the value even when it has not changed.
        if(user != null) {
            SensorsDataManager.setMemberIdProfile(myUser.getMemberId());
        } else {
            SensorsDataManager.clearMemberIdProfile();
        }
        userInfoObservable.setData(user);
    }

    public void addObserver(Observer observer) {
        userInfoObservable.addObserver(observer);
    }

    public void removerObserver(Observer observer) {
        userInfoObservable.deleteObserver(observer);
    }
}
