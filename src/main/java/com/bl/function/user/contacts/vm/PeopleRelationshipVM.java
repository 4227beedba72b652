/*
 * Tracks one other member's relationship to the signed-in user and turns relationship updates into
 * a bound relationship value and toast text. Each action method only asks the shared relationship
 * context to act. The constructor registers this object under the target member id and under the
 * exception key, so results arrive later through update. update reads a relationship number from a
 * JSON payload, stores it, maps a result code to a toast message and may fire the friend-request
 * callback, while exceptions go to setException. clear asks the context to stop delivering updates
 * to this object.
 */
package com.bl.function.user.contacts.vm;

import androidx.databinding.ObservableField;

import com.bl.context.RelationshipContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.google.gson.JsonObject;

import java.util.Observable;
import java.util.Observer;

public class PeopleRelationshipVM extends BLSBaseObservable implements Observer {
    /**
     * Member whose relationship is tracked; also used as the observer key.
     */
    private String targetMemberId;

    /**
     * Relationship number from the latest update; null until the first one arrives.
     */
    private ObservableField<Integer> peopleRelationshipField;

    /**
     * Invoked only when code 1059 arrives together with relationship 3.
     */
    public PeopleRelationshipCallback peopleRelationshipCallback;

    private ObservableField<String> toastField;

    public PeopleRelationshipVM(String memberId) {
        this.targetMemberId = memberId;
        peopleRelationshipField = new ObservableField<>();
        toastField = new ObservableField<>();
        RelationshipContext.getInstance().addObserver(memberId, this);
        // Registering under the exception key lets update receive Exception objects as well as
        // relationship data.
        RelationshipContext.getInstance().addObserver("exception", this);
    }

    public String describe() {
        // Gives the member id and current relationship, e.g. "m1 / 3", or "m1 / null" before any
        // update.
        return targetMemberId + " / " + peopleRelationshipField.get();
    }

    public ObservableField<Integer> getPeopleRelationshipField() {
        return peopleRelationshipField;
    }

    public void setPeopleRelationshipCallback(PeopleRelationshipCallback peopleRelationshipCallback) {
        this.peopleRelationshipCallback = peopleRelationshipCallback;
    }

    public interface PeopleRelationshipCallback {
        /**
         * 发送好友请求成功回调
         */
        void sendFriendSuccess();
    }

    public ObservableField<String> getToastField() {
        return toastField;
    }

    private void setToastField(int tipType) {
        // Types outside 1 to 4 leave the previous toast text unchanged.
        switch (tipType) {
            case 1:
                this.toastField.set("请求已发送，请等待对方接受");
                break;
            case 2:
                this.toastField.set("好友添加成功");
                break;
            case 3:
                this.toastField.set("好友删除成功");
                break;
            case 4:
                this.toastField.set("关注成功");
                break;
            default:
                break;
        }
    }

    /**
     * 设置与该人的关系
     */
    private void setRelationship(int relationship) {
        this.peopleRelationshipField.set(relationship);
        // set skips notification when given the same object, as cached small Integers are, so
        // notifyChange makes bound views refresh on a repeated value.
        this.peopleRelationshipField.notifyChange();
    }

    /**
     * 查询与某个人的关系
     */
    public void queryFriendRelation() {
        // The answer comes back later through update; the other request methods below work the
        // same way.
        RelationshipContext.getInstance().queryPeopleRelationship(UserInfoContext.getInstance().getUser(), targetMemberId);
    }

    /**
     * 发送好友请求
     */
    public void sendFriendRequest() {
        RelationshipContext.getInstance().sendFriendRequest(UserInfoContext.getInstance().getUser(), targetMemberId);
    }

    /**
     * 删除好友关系
     */
    public void deleteFriendRequest() {
        RelationshipContext.getInstance().deleteFriendRequest(UserInfoContext.getInstance().getUser(), targetMemberId);
    }

    /**
     * 确认好友关系
     */
    public void confirmFriendRequest() {
        RelationshipContext.getInstance().confirmFriendRequest(UserInfoContext.getInstance().getUser(), targetMemberId);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof JsonObject) {
            JsonObject obj = (JsonObject) arg;
            // Payloads without a relationship are ignored entirely, so no toast or success state
            // follows.
            if (!obj.has("relationship") || obj.get("relationship").isJsonNull()) {
                return;
            }
            int relationship = obj.get("relationship").getAsInt();
            setRelationship(relationship);
            if (obj.has("impCode") && !obj.get("impCode").isJsonNull()) {
                // A null string becomes empty and falls to the default case, giving no toast.
                String impCode = obj.get("impCode").getAsString() == null ? "" : obj.get("impCode").getAsString();
                switch (impCode) {
                    // For this code, relationship 1 gives the request-sent toast and relationship
                    // 3 gives the added toast plus the callback; other relationships give no
                    // toast.
                    case "1059":
                        if (relationship == 1) {
                            setToastField(1);
                        } else if (relationship == 3) {
                            setToastField(2);
                            if (this.peopleRelationshipCallback != null) {
                                this.peopleRelationshipCallback.sendFriendSuccess();
                            }
                        }
                        break;
                    case "1062":
                        setToastField(3);
                        break;
                    case "1058":
                        setToastField(2);
                        break;
                    default:
                        break;
                }
            }
            // Success is reported for every payload carrying a relationship, whether or not a
            // toast was set.
            loadSuccessfully();
        } else if (arg instanceof Exception) {
            setException((Exception) arg);
        }
    }

    public void clear() {
        RelationshipContext.getInstance().removeObserver(this);
    }
}
