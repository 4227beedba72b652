/*
 * Holds the state of one member's profile board for data binding: the loaded contact record, the
 * current user's friendship code with that member, a toast text and the shop info to offer for
 * following. queryContactInfo loads the contact, and queryFriendRelationship loads the friendship
 * code. sendFriendRequest, confirmFriendRequest and deleteFriend each run a member-service action,
 * then query the friendship again and publish the new code. After a send or confirm, if the loaded
 * contact has an employee role with a shop, a shop-type FollowBtnVM is created once; its callbacks
 * publish the shop info or a toast and release it through clearVM. Results arrive in promise
 * handlers, and failures go to setException.
 */
package com.bl.function.user.base.vm;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.bl.cloudstore.BR;
import com.bl.context.CloudMemberContext;
import com.bl.context.UserInfoContext;
import com.bl.function.user.follow.FollowStatus;
import com.bl.function.user.follow.vm.FollowBtnVM;
import com.bl.function.user.follow.vm.FollowType;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSQueryContactInfoBuilder;
import com.dorvenex.service.cloudstore.member.BLSQueryMemberRelationshipBuilder;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;
import com.dorvenex.service.cloudstore.member.model.BLSCloudEmployeeRole;

public class UserBoardObservable extends BLSBaseObservable {

    /**
     * Friendship code from the latest query, or 0 when no user is logged in. In sendFriendRequest,
     * codes 1 and 3 also choose a toast.
     */
    private ObservableField<Integer> relationShipField = new ObservableField<>();
    /**
     * Text for the view to show as a toast. It is written only by setToastField.
     */
    private ObservableField<String> toastField = new ObservableField<>();
    /**
     * Holds {shop name, shop code} once the follow VM reports the shop as not followed, so the
     * view can offer to follow it.
     */
    private ObservableField<String[]> shopInfoField = new ObservableField<>();

    /**
     * Null until queryContactInfo succeeds.
     */
    private BLSCloudContact userBoardContact;
    /**
     * Shop follow VM. sendFriendRequest or confirmFriendRequest create it lazily, and clearVM sets
     * it back to null.
     */
    private FollowBtnVM vm;


    private BLSMemberService memberService;
    /**
     * Id of the member whose board this is. Every query and friend action targets it.
     */
    private String memberId;

    public UserBoardObservable(String memberId){
        memberService = BLSMemberService.getInstance();
        this.memberId = memberId;
    }

    @Bindable
    public BLSCloudContact getUserBoardContact() {
        return userBoardContact;
    }

    public String getMemberId(){
        return memberId;
    }

    /**
     * Notifies BR.userBoardContact so bindings on getUserBoardContact refresh.
     */
    private void setUserBoardContact(BLSCloudContact userBoardContact) {
        this.userBoardContact = userBoardContact;
        notifyPropertyChanged(BR.userBoardContact);
    }

    private void setRelationShip(int value) {
        this.relationShipField.set(value);
    }

    private void setShopInfo(String[] shopName) {
        this.shopInfoField.set(shopName);
    }

    /**
     * Maps a status to a fixed message: 1 is request sent and waiting for acceptance, 2 is friend
     * added, 3 is friend deleted and 4 is follow succeeded. Any other value leaves the field
     * unchanged. ObservableField notifies only when the new value is a different reference, and
     * each case sets the same literal, so the same status twice in a row gives no second
     * notification.
     */
    private void setToastField(int toastStatus){
        switch (toastStatus){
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
        }
    }

    public ObservableField<Integer> getRelationShipField() {
        return relationShipField;
    }

    public ObservableField<String> getToastField(){
        return toastField;
    }

    public ObservableField<String[]> getShopInfoField() {
        return shopInfoField;
    }

    /**
     * Fetches the contact record of memberId with the builder the service returns for "1061". A
     * result is stored only when it is a BLSCloudContact; other results are ignored.
     */
    public void queryContactInfo() {
        BLSQueryContactInfoBuilder requestBuilder = (BLSQueryContactInfoBuilder) memberService.getRequestBuilder("1061");
        requestBuilder.setMemberId(memberId);

        startRequest(memberService, requestBuilder)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        if (value instanceof BLSCloudContact) {
                            setUserBoardContact((BLSCloudContact) value);
                        }
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        setException((Exception) value);
                        return null;
                    }
                });
    }

    public void queryFriendRelationship(){

        // Without a logged-in user no request is sent, and the code is published as 0.
        if(UserInfoContext.getInstance().getUser() == null){
            setRelationShip(0);
            return;
        }

        BLSQueryMemberRelationshipBuilder requestBuilder = (BLSQueryMemberRelationshipBuilder) memberService.getRequestBuilder("1060");
        // The query is made as the logged-in user (id and token), with memberId as the target.
        requestBuilder.setMemberId(UserInfoContext.getInstance().getUser().getMemberId())
                .setMemberToken(UserInfoContext.getInstance().getUser().getMemberToken())
                .setTargetMemberId(memberId);
        startRequest(memberService, requestBuilder)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        // Only an Integer payload updates the code and marks the load successful.
                        // Any other payload changes neither.
                        if(value instanceof BLSBaseModel && ((BLSBaseModel)value).getData() instanceof Integer){
                            setRelationShip((Integer) ((BLSBaseModel)value).getData());
                            loadSuccessfully();
                        }
                        return null;
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                setException((Exception) value);
                return null;
            }
        });
    }

    /**
     * Returns false at once when no user is logged in. Otherwise it returns true as soon as the
     * async chain starts, so true means started, not succeeded.
     */
    public boolean sendFriendRequest(){

        final BLSMember member = UserInfoContext.getInstance().getUser();
        if(member == null){
            return false;
        }

        // The first handler returns a friendship query for the same user pair, and the next
        // handler reads a BLSBaseModel carrying an Integer code.
        CloudMemberContext.getInstance().sendFriendsRequest(member, memberId)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        return CloudMemberContext.getInstance().queryFriendshipRequest(member, memberId);
                    }
                })
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        if (value instanceof BLSBaseModel && ((BLSBaseModel) value).getData() instanceof Integer) {
                            int relationship = (Integer) ((BLSBaseModel) value).getData();
                            // Example: code 1 shows the request-sent toast and code 3 the
                            // friend-added toast. Any other code updates the relationship without
                            // a toast.
                            if(relationship == 1){
                                setToastField(1);
                            }else if(relationship == 3){
                                setToastField(2);
                            }
                            setRelationShip(relationship);
                        }


                        // The shop follow setup is skipped until queryContactInfo has
                        // loaded userBoardContact.
                        if(userBoardContact != null && userBoardContact.getRoleInfo() instanceof  BLSCloudEmployeeRole){
                            final BLSCloudEmployeeRole cloudEmployeeRole = (BLSCloudEmployeeRole) userBoardContact.getRoleInfo();
                            final BLSCloudShop cloudShop = cloudEmployeeRole.getShop();
                            if(cloudShop != null){
                                // The VM and its two callbacks are built only once. Later calls
                                // reuse them and only query the follow state again.
                                if(vm == null){
                                    vm = new FollowBtnVM(cloudShop.getShopCode(), FollowType.Shop);
                                    vm.getRelationshipField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                                        @Override
                                        public void onPropertyChanged(Observable sender, int propertyId) {
                                            ObservableField<FollowStatus> field = (ObservableField<FollowStatus>) sender;
                                            FollowStatus relation = field.get();
                                            // UnFollow publishes the shop's {name, code}. Follow
                                            // shows toast 2 and releases the VM.
                                            if(relation == FollowStatus.UnFollow){
                                                String[] shopInfo = new String[]{cloudShop.getName(), cloudShop.getShopCode()};
                                                setShopInfo(shopInfo);
                                            }else if(relation == FollowStatus.Follow){
                                                setToastField(2);
                                                clearVM();
                                            }
                                        }
                                    });
                                    // Any change to the follow field shows the follow-succeeded
                                    // toast and releases the VM.
                                    vm.getFollowField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                                        @Override
                                        public void onPropertyChanged(Observable sender, int propertyId) {
                                            setToastField(4);
                                            clearVM();
                                        }
                                    });
                                }
                                vm.queryFollowRelationship();
                            }
                        }
                        // Marks success even when the payload was not an Integer, which
                        // queryFriendRelationship does not do.
                        loadSuccessfully();
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        setException((Exception) value);
                        return null;
                    }
                });
        return true;
    }

    /**
     * Same shape as sendFriendRequest but confirms an incoming request. Only code 3 gives a toast,
     * and the code is published before the toast is set.
     */
    public boolean confirmFriendRequest(){
        final BLSMember member = UserInfoContext.getInstance().getUser();
        if(member == null){
            return false;
        }
        CloudMemberContext.getInstance().confirmFriendsRequest(member, memberId)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        return CloudMemberContext.getInstance().queryFriendshipRequest(member, memberId);
                    }
                })
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        if (value instanceof BLSBaseModel && ((BLSBaseModel) value).getData() instanceof Integer) {
                            int relationship = (Integer) ((BLSBaseModel) value).getData();
                            setRelationShip(relationship);
                            if(relationship == 3){
                                setToastField(2);
                            }
                        }

                        // Like sendFriendRequest, the shop step is skipped until
                        // userBoardContact is loaded.
                        if(userBoardContact != null && userBoardContact.getRoleInfo() instanceof  BLSCloudEmployeeRole){
                            final BLSCloudEmployeeRole cloudEmployeeRole = (BLSCloudEmployeeRole) userBoardContact.getRoleInfo();
                            final BLSCloudShop cloudShop = cloudEmployeeRole.getShop();
                            if(cloudShop != null){
                                // Uses the same vm field as sendFriendRequest, so whichever of the
                                // two reaches this point first builds it.
                                if(vm == null){
                                    vm = new FollowBtnVM(cloudShop.getShopCode(), FollowType.Shop);
                                    vm.getRelationshipField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                                        @Override
                                        public void onPropertyChanged(Observable sender, int propertyId) {
                                            ObservableField<FollowStatus> field = (ObservableField<FollowStatus>) sender;
                                            FollowStatus relation = field.get();
                                            if(relation == FollowStatus.UnFollow){
                                                String[] shopInfo = new String[]{cloudShop.getName(), cloudShop.getShopCode()};
                                                setShopInfo(shopInfo);
                                            }else if(relation == FollowStatus.Follow){
                                                setToastField(2);
                                                clearVM();
                                            }
                                        }
                                    });
                                    vm.getFollowField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                                        @Override
                                        public void onPropertyChanged(Observable sender, int propertyId) {
                                            setToastField(4);
                                            clearVM();
                                        }
                                    });
                                }
                                vm.queryFollowRelationship();
                            }
                        }
                        loadSuccessfully();
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        setException((Exception) value);
                        return null;
                    }
                });
        return true;
    }

    /**
     * Deletes the friendship and shows the friend-deleted toast as soon as the delete resolves,
     * before the friendship query runs. It then publishes whatever Integer code that query
     * returns. Returns false only when no user is logged in.
     */
    public boolean deleteFriend(){
        final BLSMember member = UserInfoContext.getInstance().getUser();
        if(member == null){
            return false;
        }
        CloudMemberContext.getInstance().deleteFriendsRequest(member, memberId)
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        setToastField(3);
                        // The friendship query is returned from this handler so the next handler
                        // gets its result.
                        return CloudMemberContext.getInstance().queryFriendshipRequest(member, memberId);
                    }
                })
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        if (value instanceof BLSBaseModel && ((BLSBaseModel) value).getData() instanceof Integer) {
                            setRelationShip((Integer)((BLSBaseModel) value).getData());
                        }
                        loadSuccessfully();
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object value) {
                        setException((Exception) value);
                        return null;
                    }
                });
        return true;
    }

    /**
     * Toggles the shop follow through the VM. vm is assigned only in the send or confirm chain, so
     * one of those must have created it first.
     */
    public void followShop(){
        vm.clickFollowRelationShip();
    }

    /**
     * Clears the VM and drops the reference, so the next send or confirm builds a fresh one with
     * new callbacks. Both VM callbacks call this after a follow result.
     */
    public void clearVM() {
        if (vm != null) {
            vm.clear();
            vm = null;
        }
    }

    public boolean isLogin(){
        return UserInfoContext.getInstance().getUser() != null;
    }
}
