/*
 * Singleton facade over the member and wallet services that builds requests from a BLSMember's id
 * or token, executes them, and returns the service promises, some mapped to a narrower result. It
 * also acts as an output pipe: handleOutput keeps the latest BLSCloudMemberDetails it receives,
 * and getMemberDetails hands out a field-by-field copy of it. Coupon counts are pushed to
 * observers registered under OBSERVER_MEMBER_COUPON_COUNTS through the embedded BLSBaseContextImp.
 * getCoupon chains a coupon query after a claim, so observers see the new count.
 */
package com.bl.context;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bl.util.AgeAndConstellationUtil;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSServiceOutputPipeBaseImp;
import com.dorvenex.sdk.core.service.IBLSServiceAggregator;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.service.model.BLSPage;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSBaseContextImp;
import com.dorvenex.sdk.uitoolkit.viewmodel.IBLSContext;
import com.dorvenex.sdk.util.BLSStringUtil;
import com.dorvenex.service.cloudstore.member.BLSConfirmFriendRequestBuilder;
import com.dorvenex.service.cloudstore.member.BLSDeleteFriendBuilder;
import com.dorvenex.service.cloudstore.member.BLSQueryMemberRelationshipBuilder;
import com.dorvenex.service.cloudstore.member.BLSGetCouponBuilder;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.member.BLSQueryApplyFriendListBuilder;
import com.dorvenex.service.cloudstore.member.BLSQueryBalanceBuilder;
import com.dorvenex.service.cloudstore.member.BLSQueryCollectRelationShipBuilder;
import com.dorvenex.service.cloudstore.member.BLSQueryContactInfoBuilder;
import com.dorvenex.service.cloudstore.member.BLSQueryCouponsBuilder;
import com.dorvenex.service.cloudstore.member.BLSQueryFollowRelationShipBuilder;
import com.dorvenex.service.cloudstore.member.BLSQueryFriendListBuilder;
import com.dorvenex.service.cloudstore.member.BLSQueryHosterRequestStatusBuilder;
import com.dorvenex.service.cloudstore.member.BLSSendFriendRequestBuilder;
import com.dorvenex.service.cloudstore.member.BLSSetFollowBuilder;
import com.dorvenex.service.cloudstore.member.BLSSetFollowCommodityBuilder;
import com.dorvenex.service.cloudstore.member.BLSSetFollowShopBuilder;
import com.dorvenex.service.cloudstore.member.BLSSetUserInfoBuilder;
import com.dorvenex.service.cloudstore.member.model.BLSBalance;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMemberDetails;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMemberEmotion;
import com.dorvenex.service.cloudstore.wallet.BLSQueryMemberPointBuilder;
import com.dorvenex.service.cloudstore.wallet.BLSWalletMemberService;
import com.dorvenex.service.cloudstore.wallet.model.BLSPoint;
import com.google.gson.JsonObject;

import java.util.Observer;

public class CloudMemberContext extends BLSServiceOutputPipeBaseImp implements IBLSServiceAggregator,IBLSContext {

    /**
     * Sent by queryCoinCount as the resCode inside the exception message when no member is given.
     */
    public static final String ERROR_NOT_LOGIN = "101";
    private static CloudMemberContext cloudMemberContext;
    private BLSMemberService memberService;
    /**
     * Latest coupon total; -1 after a query with an empty token, otherwise the count from the last
     * coupon page received.
     */
    private int couponCount;
    /**
     * Written by handleOutput and setMemberDetails, read only as a copy through getMemberDetails.
     */
    private BLSCloudMemberDetails memberDetails;
    public static final String OBSERVER_MEMBER_COUPON_COUNTS = "MemberCoupons";
    /**
     * Holds observer registrations; addObserver, removeObserver and the coupon notification all
     * delegate to it.
     */
    private BLSBaseContextImp ctxImp = new BLSBaseContextImp();

    public static CloudMemberContext getInstance() {
        if (cloudMemberContext == null) {
            cloudMemberContext = new CloudMemberContext();
        }
        return cloudMemberContext;
    }

    private CloudMemberContext() {
        memberService = BLSMemberService.getInstance();
    }

    public BLPromise queryCoinCount(@NonNull BLSMember member) {
        // A null member gets a promise built from an exception whose message is the JSON
        // {"resCode":"101"}, so callers can read the code from the message.
        if (member == null) {
            JsonObject exceptionJson = new JsonObject();
            exceptionJson.addProperty("resCode", ERROR_NOT_LOGIN);
            return new BLPromise(new Exception(exceptionJson.toString()));
        }
        BLSQueryBalanceBuilder reqBuilder = (BLSQueryBalanceBuilder) this.memberService.getRequestBuilder("1032");
        reqBuilder.setMemberId(member.getMemberId())
                .setMemberToken(member.getMemberToken());
        return memberService.exec(reqBuilder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object data) {
                // The promise resolves to the coin count; any payload other than a BLSBalance
                // resolves to null.
                if (data instanceof BLSBalance)
                    return ((BLSBalance) data).getCoinCount();
                else return null;
            }
        });
    }

    public BLPromise setUserinfo(@NonNull BLSMember member, String avatar, String nickName, BLSCloudMemberDetails memberDetails
    ) {
        // memberDetails must be non-null, because the builder reads its getters without checking.
        BLSSetUserInfoBuilder blsSetUserInfoBuilder = getBlsSetUserInfoBuilder(memberService, avatar, nickName, member, memberDetails);
        return memberService.exec(blsSetUserInfoBuilder.build());
    }

    private BLSSetUserInfoBuilder getBlsSetUserInfoBuilder(BLSMemberService memberService, String avatar, String nickName, BLSMember member, BLSCloudMemberDetails memberDetails) {
        BLSSetUserInfoBuilder builder = (BLSSetUserInfoBuilder) memberService.getRequestBuilder("1011");
        // Avatar, nickname, token, city, province, memo and gender are always set; birthday,
        // emotion and occupation are set only when present.
        builder.setAvatar(avatar)
                .setNickname(nickName)
                .setMemberToken(member.getMemberToken())
                .setCity(memberDetails.getCityString())
                .setProvince(memberDetails.getProvinceString())
                .setMemo(memberDetails.getMemo())
                .setGender(memberDetails.getGender());
        if (!BLSStringUtil.checkNull(memberDetails.getBirthday())) {
            builder.setBirthday(memberDetails.getBirthday());
            // The constellation id is derived from the same birthday through
            // AgeAndConstellationUtil, so both values sent always agree.
            builder.setConstellationId(AgeAndConstellationUtil.getConstellationCode(AgeAndConstellationUtil.getConstellations(memberDetails.getBirthday())));
        }
        if (memberDetails.getEmotion() != null && !BLSStringUtil.checkNull(memberDetails.getEmotion().getId())) {
            builder.setEmotionId(memberDetails.getEmotion().getId());
        }
        if (!BLSStringUtil.checkNull(memberDetails.getOccupationString())) {
            builder.setOccupationString(memberDetails.getOccupationString());
        }
        return builder;
    }

    public BLPromise queryHosterRequestStatus(@NonNull BLSMember member, int type) {
        BLSMemberService memberService = BLSMemberService.getInstance();
        BLSQueryHosterRequestStatusBuilder builder = (BLSQueryHosterRequestStatusBuilder) memberService.getRequestBuilder("1041");
        BLSQueryHosterRequestStatusBuilder queryHosterRequestStatusBuilder = builder.setMemberId(member.getMemberId())
                .setMemberToken(member.getMemberToken());
        // -1 leaves the role type unset on the request.
        if (type != -1) {
            queryHosterRequestStatusBuilder.setRoleType(type);
        }
        return memberService.exec(queryHosterRequestStatusBuilder.build());
    }


    /**
     * 1 关注 2 取关
     */

    public BLPromise setFollow(@NonNull BLSMember member, String targetId, int type) {
        BLSMemberService memberService = BLSMemberService.getInstance();
        BLSSetFollowBuilder builder = (BLSSetFollowBuilder) memberService.getRequestBuilder("1018");
        builder.setMemberId(member.getMemberId());
        // targetId is sent as the target member id, and both the member id and the token identify
        // the caller.
        builder.setMemberToken(member.getMemberToken())
                .setTargetMemberId(targetId).setType(type);

        return memberService.exec(builder.build());
    }
    /**
     * @param member 账户信息
     * @param shopCode 店铺编码
     * @param option 操作类型 1 关注 2取关
     * @param type 1 实体店 2 电子店铺 3 电子商城
     */
    public BLPromise setMerchantFollow(@NonNull BLSMember member, String shopCode, int option, int type) {
        BLSMemberService memberService = BLSMemberService.getInstance();
        BLSSetFollowShopBuilder builder =(BLSSetFollowShopBuilder) memberService.getRequestBuilder("1050");
        // Only the member token identifies the caller here; the shop code is sent as the target
        // id, and option and type are passed through unchanged.
        return memberService.exec(builder.setMemberToken(member.getMemberToken())
                .setTargetId(shopCode)
                .setOption(option)
                .setType(type)
                .build()
        );
    }

    /**
     * @param member 账户信息
     * @param goodsCode 商品编码
     */
    public BLPromise setGoodsFollow(@NonNull BLSMember member,String goodsCode,int operation){
        BLSMemberService memberService = BLSMemberService.getInstance();
        BLSSetFollowCommodityBuilder setFollowCommodityBuilder =(BLSSetFollowCommodityBuilder) memberService.getRequestBuilder("1048");
        // operation is sent as the option field and goodsCode as the product id.
        setFollowCommodityBuilder.setMemberToken(member.getMemberToken()).setProductId(goodsCode).setOption(operation);
        return memberService.exec(setFollowCommodityBuilder
                .build());
    }
    public BLPromise getMerchantRelation(@NonNull BLSMember member, String shopCode, int type) {
        BLSMemberService memberService = BLSMemberService.getInstance();
        BLSQueryFollowRelationShipBuilder setFollowRelationShipBuilder = (BLSQueryFollowRelationShipBuilder) memberService.getRequestBuilder("1052");
        // Queries the follow relationship for a shop, sending the shop code as the target id
        // together with the type and the member token.
        return memberService.exec(setFollowRelationShipBuilder.setTargetId(shopCode).setType(type).setMemberToken(member.getMemberToken()).build()
        );
    }

    public BLPromise getGoodsRelation(@NonNull BLSMember member, String goodsCode) {
        BLSMemberService memberService = BLSMemberService.getInstance();
        BLSQueryCollectRelationShipBuilder setFollowRelationShipBuilder = (BLSQueryCollectRelationShipBuilder) memberService.getRequestBuilder("1051");
        // Queries the collect relationship for one product, sending goodsCode as the product id.
        return memberService.exec(
                setFollowRelationShipBuilder.setProductId(goodsCode).setMemberToken(member.getMemberToken()).build()
        );
    }

    /*queryFriendList*/
    public BLPromise queryFriendList(@NonNull BLSMember blsMember) {
        BLSMemberService memberService = BLSMemberService.getInstance();
        BLSQueryFriendListBuilder builder = (BLSQueryFriendListBuilder) memberService.getRequestBuilder("1056");
        // The friend list and the pending application list below both identify the caller by the
        // member token alone.
        return memberService.exec(builder.setMemberToken(blsMember.getMemberToken()).build());
    }

    /*queryApplyFriendList*/
    public BLPromise queryApplyFriendList( @NonNull BLSMember blsMember) {
        BLSMemberService memberService = BLSMemberService.getInstance();
        BLSQueryApplyFriendListBuilder builder = (BLSQueryApplyFriendListBuilder) memberService.getRequestBuilder("1057");
        return memberService.exec(builder.setMemberToken(blsMember.getMemberToken()).build());
    }

    /*confirmFriendRequest*/
    public BLPromise confirmFriendsRequest(@NonNull BLSMember blsMember, String targetMemberId) {
        BLSMemberService memberService = BLSMemberService.getInstance();
        BLSConfirmFriendRequestBuilder builder = (BLSConfirmFriendRequestBuilder) memberService.getRequestBuilder("1058");
        // Confirm, send, query and delete all pair the caller's token with the other member's id
        // and differ only in the request builder used.
        return memberService.exec(builder.setMemberToken(blsMember.getMemberToken()).setTargetMemberId(targetMemberId).build());
    }

    /*sendFriendsRequest*/
    public BLPromise sendFriendsRequest(@NonNull BLSMember blsMember, String targetMemberId) {
        BLSMemberService memberService = BLSMemberService.getInstance();
        BLSSendFriendRequestBuilder builder =(BLSSendFriendRequestBuilder) memberService.getRequestBuilder("1059");
        return memberService.exec(
                builder.setMemberToken(blsMember.getMemberToken()).setTargetMemberId(targetMemberId).build()
        );
    }

    /*queryFriendshipRequest*/
    public BLPromise queryFriendshipRequest(@NonNull BLSMember blsMember, String targetMemberId) {
        BLSMemberService memberService = BLSMemberService.getInstance();
        BLSQueryMemberRelationshipBuilder builder = (BLSQueryMemberRelationshipBuilder) memberService.getRequestBuilder("1060");
        return memberService.exec(builder.setMemberToken(blsMember.getMemberToken()).setTargetMemberId(targetMemberId).build());
    }

    /*deleteFriendsRequest*/
    public BLPromise deleteFriendsRequest(@NonNull BLSMember blsMember, String targetMemberId) {
        BLSMemberService memberService = BLSMemberService.getInstance();
        BLSDeleteFriendBuilder builder = (BLSDeleteFriendBuilder) memberService.getRequestBuilder("1062");
        return memberService.exec(builder.setMemberToken(blsMember.getMemberToken()).setTargetMemberId(targetMemberId).build());
    }

    /**
     * 查询好友详细信息
     * @param memberId
     */
    public BLPromise queryContactInfo(String memberId){
        // Unlike the other queries, this sends a member id and no token.
        BLSQueryContactInfoBuilder builder = (BLSQueryContactInfoBuilder)memberService.getRequestBuilder("1061");
        builder.setMemberId(memberId);
        return memberService.exec(builder.build());
    }


    public BLPromise queryMemberPoint(@NonNull BLSMember member){
        BLSWalletMemberService walletMemberService = BLSWalletMemberService.getInstance();
        // Points come from the wallet service, not the member service used elsewhere in this
        // class.
        BLSQueryMemberPointBuilder builder = (BLSQueryMemberPointBuilder)walletMemberService.getRequestBuilder("3100");
        builder.setMemberToken(member.getMemberToken());
        return walletMemberService.exec(builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object data) {
                // A BLSPoint passes through unchanged; any other payload resolves to null.
                if (data instanceof  BLSPoint){
                    return data;
                } else{
                    return null;
                }
            }
        });
    }

    @Override
    public Object handleOutput(BLSBaseModel data) throws Exception {
        // Member details replace the cached value and null clears it; any other model passes
        // through and leaves the cache as it is.
        if (data instanceof BLSCloudMemberDetails) {
            this.memberDetails = (BLSCloudMemberDetails) data;
        }else if(data==null){
            memberDetails = null;
        }
        return data;
    }

    public BLSCloudMemberDetails getMemberDetails() {
        // Callers get a copy, so editing it does not change the cached details; null stays null.
        return copy(memberDetails);
    }

    private BLSCloudMemberDetails copy(BLSCloudMemberDetails memberDetails){
        if(memberDetails==null){
            return null;
        }
        // Only the fields set below are carried into the new object.
        BLSCloudMemberDetails details  =new BLSCloudMemberDetails("");
        details.setBackgroundImgurl(memberDetails.getBackgroundImgurl());
        details.setBirthday(memberDetails.getBirthday());
        details.setCityString(memberDetails.getCityString());
        details.setConstellationId(memberDetails.getConstellationId());
        details.setGender(memberDetails.getGender());
        details.setMemo(memberDetails.getMemo());
        details.setOccupationString(memberDetails.getOccupationString());
        details.setProvinceString(memberDetails.getProvinceString());
        details.setRelationship(memberDetails.getRelationship());
        if (memberDetails.getEmotion() != null) {
            // The emotion is rebuilt as a new object, so the copy does not share it with the
            // cached details.
            BLSCloudMemberEmotion emotion = new BLSCloudMemberEmotion("");
            emotion.setId(memberDetails.getEmotion().getId());
            emotion.setTitle(memberDetails.getEmotion().getTitle());
            details.setEmotion(emotion);
        }
        return details;
    }

    public void setMemberDetails(BLSCloudMemberDetails memberDetails) {
        // Stores the given reference itself; later changes by the caller show up in the cache.
        this.memberDetails = memberDetails;
    }

    public BLPromise queryMemberCoupons(final String memberToken) {

        // With an empty token, observers are told -1 at once; the request below is still built and
        // sent.
        if(TextUtils.isEmpty(memberToken)){
            couponCount = -1;
            notifyMemberCouponsChanged();
        }

        BLSQueryCouponsBuilder reqBuilder = (BLSQueryCouponsBuilder) memberService.getRequestBuilder("1028");
        // Only the page's total count is read, so a page of one item is enough.
        reqBuilder.setMemberToken(memberToken)
                .setCategoryId("0")
                .setType(4)
                .setPageSize(1)
                .setPageNo(1);
        BLPromise promise =  memberService.exec(reqBuilder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object data) {
                // A page updates the count and notifies observers; any other payload leaves the
                // count unchanged, and the promise resolves to null in both cases.
                if(data instanceof BLSPage){
                    couponCount = ((BLSPage)data).getCount();
                    notifyMemberCouponsChanged();
                }
                return null;
            }
        });
        return promise;
    }


    public BLPromise getCoupon(final String memberToken,String voucherId,String storeId,String posId,String shopKeeper) {
        BLSMemberService memberService =  BLSMemberService.getInstance();
        BLSGetCouponBuilder builder = (BLSGetCouponBuilder) memberService.getRequestBuilder("1067");
        builder.setMemberToken(memberToken)
                .setCouponTemplateId(voucherId)
                .setStoreCode(storeId)
                .setStoreType(posId)
                .setShopCode(shopKeeper);
        BLPromise promise = memberService.exec(builder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object data) {
                // After the claim succeeds, the coupon query runs with the same token and its
                // promise is the handler's result, refreshing couponCount for observers.
                return queryMemberCoupons(memberToken);
            }
        });
        return promise;
    }

    @Override
    public void addObserver(String varName, Observer observer) {
        this.ctxImp.addObserver(varName,observer);
    }

    @Override
    public void removeObserver(Observer observer) {
        ctxImp.removeObserver(observer);
    }

    private void notifyMemberCouponsChanged(){
        // Observers receive the current couponCount value under the coupon key.
        this.ctxImp.setFieldChanged(OBSERVER_MEMBER_COUPON_COUNTS,couponCount);
    }

    @Override
    public BLSBaseModel getValue(String varName) {
        // Returns null for every name; values reach listeners only through change notifications.
        return null;
    }
}
