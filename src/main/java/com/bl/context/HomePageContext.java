/*
 * Holds shared home-page state in one instance and sends home-page and store requests. Each query
 * method gets a request builder from BLSHomePageService by a fixed code, fills in its parameters
 * and returns the promise from exec. The store-category query uses BLSSearchService instead.
 * Acting as an output pipe, handleOutput keeps the latest BLSHomePop and forbidden-words list from
 * the models that pass through it. Section markers pile up in an observable list, and resultOk
 * reports when all six required markers are present.
 */
package com.bl.context;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSServiceOutputPipeBaseImp;
import com.dorvenex.sdk.core.service.IBLSServiceAggregator;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.homepage.BLSGetNewGiftPackBuilder;
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService;
import com.dorvenex.service.cloudstore.homepage.BLSQueryInterestShopRestBuilder;
import com.dorvenex.service.cloudstore.homepage.BLSQueryInviteFriendQRCodeBuilder;
import com.dorvenex.service.cloudstore.homepage.BLSQueryMyFollowerJumpUrlBuilder;
import com.dorvenex.service.cloudstore.homepage.BLSQueryNewContentHintBuilder;
import com.dorvenex.service.cloudstore.homepage.BLSQueryNewGiftPackBuilder;
import com.dorvenex.service.cloudstore.homepage.BLSQuerySearchTagListBuilder;
import com.dorvenex.service.cloudstore.homepage.BLSQueryStoreBrandListBuilder;
import com.dorvenex.service.cloudstore.homepage.model.BLSHomePop;
import com.dorvenex.service.cloudstore.search.BLSQueryStoreCategoryBuilder;
import com.dorvenex.service.cloudstore.search.BLSSearchService;

import java.util.ArrayList;
import java.util.List;

public class HomePageContext extends BLSServiceOutputPipeBaseImp implements IBLSServiceAggregator {
    /**
     * The six RESULT_* keys are the markers resultOk requires. Any other string given to setResult
     * is stored but is never checked.
     */
    public static final String RESULT_RECOMMEND_ACTIVITIES = "RESULT_RECOMMEND_ACTIVITIES";
    public static final String RESULT_REED_ALL = "RESULT_REED_ALL";
    public static final String RESULT_REED_NEW = "RESULT_REED_NEW";
    public static final String RESULT_REED_ACTIVITY = "RESULT_REED_ACTIVITY";
    public static final String RESULT_QUICK_ROOM = "RESULT_QUICK_ROOM";
    public static final String RESULT_BANNER = "RESULT_BANNER";

    /**
     * Markers are only added here and never removed, so resultOk stays true once it is reached.
     * Each add notifies observers bound to this ObservableArrayList.
     */
    private ObservableArrayList<String> results = new ObservableArrayList<>();
    private BLSHomePop homePop;
    private List<String> forbiddenWords;
    /**
     * The instance is created eagerly when the class loads, so getInstance never returns null.
     * Every caller shares results, homePop and forbiddenWords.
     */
    private static HomePageContext instance = new HomePageContext();

    private HomePageContext() {

    }

    public static HomePageContext getInstance() {
        return instance;
    }

    public void setResult(String result) {
        // Duplicates are kept. Calling this twice with the same key adds two entries.
        results.add(result);
    }

    /**
     * Each key is checked on its own, so the order of arrival and any duplicates don't matter. For
     * example, five markers plus RESULT_BANNER set twice still give false until
     * RESULT_REED_ACTIVITY arrives.
     */
    public boolean resultOk() {
        return results.contains(RESULT_BANNER) && results.contains(RESULT_QUICK_ROOM) && results.contains(RESULT_RECOMMEND_ACTIVITIES)
                && results.contains(RESULT_REED_ALL) && results.contains(RESULT_REED_NEW) && results.contains(RESULT_REED_ACTIVITY);
    }

    public ObservableArrayList getResults() {
        return results;
    }

    @Override
    public BLSBaseModel getValue(String paramName) {
        return null;
    }

    @Override
    public BLPromise handleException(Exception e) {
        return super.handleException(e);
    }

    @Override
    public Object handleOutput(BLSBaseModel result) throws Exception {
        // BLSHomePop is matched by type first. Any other model is matched by its model name, so
        // result must be non-null.
        if (result instanceof BLSHomePop) {
            this.homePop = (BLSHomePop) result;
        } else if (result.getModelName().equals("forbiddenwords")) {
            // At run time the cast checks only that the data is an ArrayList, not its element
            // type. Any other data type throws ClassCastException out of handleOutput.
            this.forbiddenWords = (ArrayList<String>) result.getData();
        }
        // The model goes back unchanged whichever branch ran, so this method only records state
        // and never transforms results.
        return result;
    }

    public List<String> getForbiddenWords() {
        return forbiddenWords;
    }

    /**
     * 邀请好友--查询二维码
     */
    public BLPromise queryInviteFriendQRCode(BLSMember user) {
        // user must be non-null. Only its member id is sent.
        BLSHomePageService service = BLSHomePageService.getInstance();
        // The cast works only if the service maps this code to the QR-code builder. Any other
        // mapping throws ClassCastException here.
        BLSQueryInviteFriendQRCodeBuilder builder = (BLSQueryInviteFriendQRCodeBuilder) service.getRequestBuilder("1224");
        builder.setMemberId(user.getMemberId());
        return service.exec(builder.build());
    }

    public BLPromise getNewActivityPackage(@Nullable String memberToken,
                                           @Nullable String storeCode, @Nullable String storeType) {
        BLSHomePageService service = BLSHomePageService.getInstance();
        BLSQueryNewGiftPackBuilder builder = (BLSQueryNewGiftPackBuilder) service.getRequestBuilder("1221");
        // Unlike queryNewContentHint and getBrandList, null or empty store values are passed
        // straight to the builder.
        builder.setStoreCode(storeCode).setStoreType(storeType).setMemberToken(memberToken);

        // The category id is fixed at "0", the same value getPackageForNew sends when claiming the
        // pack.
        builder.setCategoryId("0");

        return service.exec(builder.build());
    }

    /**
     * 领取新人红包
     * memberToken    String    False    用户memberToken
     * activityId    String    False    查询回来的活动ID
     * storeCode    String    False    店编码
     * storeType    String    False    店类型
     * activityCode    String    False    查询回来的活动编码
     */
    public BLPromise getPackageForNew(String appToken, String memberToken, String activityId,
                                      String storeCode, String storeType, String activityCode) {
        BLSHomePageService service = BLSHomePageService.getInstance();
        BLSGetNewGiftPackBuilder builder = (BLSGetNewGiftPackBuilder) service.getRequestBuilder("1222");
        // The activity id and code are the ones returned by the new-gift-pack query. They are
        // forwarded without checks.
        builder.setMemberToken(memberToken).setActivityId(activityId).setStoreCode(storeCode).setStoreType(storeType).setActivityCode(activityCode);

        // The same fixed category "0" as the query, so the claim matches the pack that was looked
        // up.
        builder.setCategoryId("0");

        return service.exec(builder.build());
    }

    /**
     * 首页搜索标签
     * searchTagType    Integer    False    标识搜索标签的类型
     * searchTagContent    String    False    根据此字段搜索关键字
     */
    public BLPromise querySearchTagList(int searchTagType, String searchTagContent) {
        BLSHomePageService service = BLSHomePageService.getInstance();
        BLSQuerySearchTagListBuilder builder = (BLSQuerySearchTagListBuilder) service.getRequestBuilder("1227");
        // Both setters return the builder, so the values are chained onto the same request.
        builder.setSearchTagType(searchTagType).setSearchTagContent(searchTagContent);
        return service.exec(builder.build());
    }

    /**
     * 查询一级标签列表
     * storeCode    String    False    店编码
     * storeType    String    False    店类型
     */
    public BLPromise queryStoreCategoryListData(String storeCode, String storeType) {
        // Category lists come from the search service, not the home-page service, so the code
        // belongs to BLSSearchService's builder table.
        BLSSearchService service = BLSSearchService.getInstance();
        BLSQueryStoreCategoryBuilder builder = (BLSQueryStoreCategoryBuilder) service.getRequestBuilder("1217");
        builder.setStoreCode(storeCode).setStoreType(storeType);
        return service.exec(builder.build());
    }


    public BLPromise queryNewContentHint(BLSMember member, @Nullable String storeCode,
                                         @Nullable String storeType) {
        BLSHomePageService service = BLSHomePageService.getInstance();
        BLSQueryNewContentHintBuilder builder = (BLSQueryNewContentHintBuilder) service.
                getRequestBuilder("1231");
        // member must be non-null. Only its token is sent.
        builder.setMemberToken(member.getMemberToken());
        // Store code and type are sent only as a pair. If either is null or empty, neither is set.
        // For example, storeCode "S1" with storeType "" sends the token alone.
        if (!TextUtils.isEmpty(storeCode)) {
            if (!TextUtils.isEmpty(storeType)) {
                builder.setStoreCode(storeCode).setStoreType(storeType);
            }
        }
        return service.exec(builder.build());
    }

    /**
     * 获取品牌列表信息
     *
     * @param storeCode
     * @param storeType
     */
    public BLPromise getBrandList(@Nullable String storeCode, @Nullable String storeType) {
        BLSHomePageService service = BLSHomePageService.getInstance();
        BLSQueryStoreBrandListBuilder builder = (BLSQueryStoreBrandListBuilder) service.
                getRequestBuilder("1230");
        // The same pair rule as queryNewContentHint. Without a full store code and type, the
        // request carries no store fields at all.
        if (!TextUtils.isEmpty(storeCode)) {
            if (!TextUtils.isEmpty(storeType)) {
                builder.setStoreCode(storeCode).setStoreType(storeType);
            }
        }
        return service.exec(builder.build());
    }

    public BLPromise queryInterestShopRest(String storeCode, String storeType, String memberToken) {
        BLSQueryInterestShopRestBuilder builder = (BLSQueryInterestShopRestBuilder) BLSHomePageService.getInstance().
                getRequestBuilder("1245");

        // All three values are sent as given, with no empty-string filtering, unlike the
        // store-scoped queries above.
        builder.setMemberToken(memberToken).setStoreType(storeType).setStoreCode(storeCode);

        return BLSHomePageService.getInstance().exec(builder.build());
    }

    public BLPromise queryMyFollowerJumpUrl(String storeCode, String storeType, String memberToken) {
        BLSQueryMyFollowerJumpUrlBuilder builder = (BLSQueryMyFollowerJumpUrlBuilder) BLSHomePageService.getInstance().
                getRequestBuilder("1246");

        // Same as queryInterestShopRest, but the builder comes from its own request code.
        builder.setMemberToken(memberToken).setStoreType(storeType).setStoreCode(storeCode);

        return BLSHomePageService.getInstance().exec(builder.build());
    }

}
