/*
 * Wraps a FeedListVM set up for store feeds with a page size of 10, and grows an observable list
 * of feed models each time that VM publishes a new page. For feedType "3" new items are appended
 * and a followRecommend header may be placed first. Other feed types also get hot-shop and
 * recommend-shop components spliced in at their configured index. The inner VM's success and
 * exception fields are forwarded through loadSuccessfully and setException. refreshStoreFeedList
 * empties the list and starts a new load, and loadMoreFeed requests the next page.
 */
package com.bl.function.trade.store.vm;

import android.text.TextUtils;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.bl.context.UserInfoContext;
import com.bl.function.trade.store.view.component.ComponentTypeManager;
import com.bl.toolkit.databinding.BLSBaseObservable;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.BLSDateUtil;
import com.dorvenex.service.cloudstore.homepage.model.BLSBaseFeed;
import com.dorvenex.service.cloudstore.homepage.model.BLSCloudComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StoreFeedListVM extends BLSBaseObservable {

    private FeedListVM feedListVM;
    private String storeCode;
    private String storeType;
    private String feedType;
    private ObservableField<List<BLSBaseModel>> storeFeedList;
    private List<BLSCloudComponent> componentList;

    /**
     * Taken from the current time on each refresh and passed to whichever load call that refresh
     * makes.
     */
    private String timeStamp;

    public StoreFeedListVM(String storeCode, String storeType, String feedType,
                           List<BLSCloudComponent> componentList) {
        this.storeCode = storeCode;
        this.storeType = storeType;
        this.feedType = feedType;
        this.storeFeedList = new ObservableField<>();
        this.componentList = componentList;
        feedListVM = new FeedListVM(FeedListVM.FeedListType.FEED_TYPE_STORE);
        feedListVM.setPageSize(10);

        feedListVM.getObservableItems().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Ignores notifications whose value is not a List.
                if (!(sender instanceof ObservableField) || !(((ObservableField)sender).get() instanceof List)) {
                    return;
                }

                List<BLSBaseModel> newFeeds = (List<BLSBaseModel>) ((ObservableField)sender).get();
                // Creating the list here also satisfies insertStoreFeedList's guard, which throws
                // when storeFeedList is null and components are present.
                if (storeFeedList.get() == null) {
                    storeFeedList.set(new ArrayList<>());
                }

                List<BLSBaseModel> feeds = storeFeedList.get();
                if (feeds == null) {
                    feeds = new ArrayList<>();
                }

                // feedType must be non-null. Pages accumulate in one list, so component insertion
                // runs over earlier pages again; the type checks in insertStoreFeedList stop
                // duplicates.
                if (feedType.equals("3")) {
                    feeds.addAll(newFeeds);
                    insertFollowRecommend(feeds);
                }else {
                    feeds.addAll(newFeeds);
                    insertStoreFeedList(feeds, componentList);
                    insertFollowRecommend(feeds);
                }

                // feeds is usually the same instance already held, and ObservableField.set does
                // not notify for an unchanged reference, so the explicit notify is needed.
                storeFeedList.set(feeds);
                notifyFeedListChanged();
            }
        });
        feedListVM.getSucceedField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                loadSuccessfully();
            }
        });
        feedListVM.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Exception e = null;
                if (sender instanceof ObservableField
                        && ((ObservableField)sender).get() instanceof Exception) {
                    e = (Exception) ((ObservableField)sender).get();

                }

                setException(e);
            }
        });
    }

    /**
     * Replaces all settings and reloads with an empty recommendElement. initStore only swaps
     * storeCode and storeType and triggers no load.
     */
    public void reloadStoreFeedListVM(String storeCode, String storeType, String feedType,
                                      List<BLSCloudComponent> componentList) {
        this.storeCode = storeCode;
        this.storeType = storeType;
        this.feedType = feedType;
        this.componentList = componentList;
        refreshStoreFeedList("");    // 刷新 StoreFeedList
    }

    public void initStore(String storeCode, String storeType) {
        this.storeCode = storeCode;
        this.storeType = storeType;
    }

    public ObservableField<List<BLSBaseModel>> getStoreFeedList() {
        return storeFeedList;
    }

    public ObservableField<Integer> getNewCount() {
        return feedListVM.getNewCount();
    }

    /**
     *
     * @return true 则有下一页 并获取下一页数据
     */
    public boolean loadMoreFeed() {
        // Returns false with no request when the inner VM reports no further page.
        if (feedListVM != null && feedListVM.hasNextPage()) {
            feedListVM.nextPage();
            return true;
        }
        return false;
    }

    private void insertFollowRecommend(List<BLSBaseModel> storeFeedList) {
        BLSMember user =  UserInfoContext.getInstance().getUser();
        // The header is added only for a logged-in user with a non-empty token and a non-empty
        // list. Every element is expected to be a BLSBaseFeed, because the first is cast.
        if (user != null && !TextUtils.isEmpty(user.getMemberToken()) && !storeFeedList.isEmpty()) {
            if (!((BLSBaseFeed) storeFeedList.get(0)).getFeedType().equals("followRecommend")) {
                BLSBaseFeed dto = new BLSBaseFeed("followRecommend");
                dto.setFeedType("followRecommend");
                storeFeedList.add(0, dto);
            }
        }
    }

    public void notifyMemberChanged() {
        BLSMember user = UserInfoContext.getInstance().getUser();
        List<BLSBaseModel> storeFeedList = this.storeFeedList.get();
        // Lists of one item or fewer are left untouched. Unlike insertFollowRecommend, this check
        // only asks whether a user exists and ignores the token.
        if (storeFeedList != null && storeFeedList.size() > 1) {
            BLSBaseModel feed = storeFeedList.get(0);
            if (user == null) {
                if (feed instanceof BLSBaseFeed && ((BLSBaseFeed)feed).getFeedType().equals("followRecommend")) {
                    storeFeedList.remove(0);
                }
            } else if (feed instanceof BLSBaseFeed && !((BLSBaseFeed)feed).getFeedType().equals("followRecommend")) {
                BLSBaseFeed header = new BLSBaseFeed("followRecommend");
                header.setFeedType("followRecommend");
                storeFeedList.add(0, header);
            }
            this.storeFeedList.set(storeFeedList);
            notifyFeedListChanged();
        }
    }

    private void insertStoreFeedList(
            List<BLSBaseModel> storeFeedList,
            List<BLSCloudComponent> componentList) {
        if (this.storeFeedList.get() == null && (componentList != null)) {
            throw new IllegalArgumentException("StoreFeedListVM --> storeFeedList is null!");
        }

        // 按组件的 index 升序排列，再把热店铺列表和推荐店铺列表组件插入到对应位置
        Collections.sort(componentList, new Comparator<BLSCloudComponent>() {
            @Override
            public int compare(BLSCloudComponent o1, BLSCloudComponent o2) {
                // Indexes are strings parsed as ints, and a non-numeric one throws
                // NumberFormatException. The sort reorders the caller's componentList in place.
                int index1 = Integer.parseInt(o1.getIndex());
                int index2 = Integer.parseInt(o2.getIndex());
                if(index1 < index2){
                    return -1;
                }else if(index1 > index2){
                    return 1;
                }else{
                    return 0;
                }
            }
        });
        for (int i = 0; i < componentList.size(); i++) {
            BLSCloudComponent component = componentList.get(i);
            int position = Integer.parseInt(component.getIndex());
            switch (component.getType()) {
                case ComponentTypeManager.HOT_SHOP: {
                    // A component is skipped until the list reaches its index, so it may land on a
                    // later page. Example: index "3", no header and 10 items gives position 2;
                    // after the header is added it sits at index 3. With a header already present,
                    // it goes straight to index 3.
                    if (storeFeedList.size() >= position) {
                        if (!(((BLSBaseFeed) storeFeedList.get(0)).getFeedType()
                                .equals("followRecommend"))) {
                            position = position - 1;
                        }
                        // A position equal to size appends at the end. The type check stops the
                        // same component being added twice across pages.
                        if (position >= storeFeedList.size()
                                || !((BLSBaseFeed) storeFeedList.get(position)).getFeedType()
                                .equals("hotShopList")) {
                            BLSBaseFeed dto = new BLSBaseFeed("hotShopListFeed");
                            dto.setFeedType("hotShopList");
                            dto.setData(component.getContentId());
                            storeFeedList.add(position, dto);
                        }
                    }
                    break;
                }
                case ComponentTypeManager.RECOMMEND_SHOP:
                    if (storeFeedList.size() >= position) {
                        if (!(((BLSBaseFeed) storeFeedList.get(0)).getFeedType()
                                .equals("followRecommend"))) {
                            position = position - 1;
                        }
                        // Same placement and duplicate rule as the hot-shop case, keyed on
                        // "recommendShopList".
                        if (position >= storeFeedList.size()
                                || !((BLSBaseFeed) storeFeedList.get(position)).getFeedType()
                                .equals("recommendShopList")) {
                            BLSBaseFeed dto = new BLSBaseFeed("recommendShopListFeed");

                            dto.setFeedType("recommendShopList");
                            dto.setData(component.getContentId());
                            storeFeedList.add(position, dto);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void notifyFeedListChanged() {
        // Forces observers to run even when the list reference did not change.
        storeFeedList.notifyChange();
    }

    /**
     * 刷新 Store FeedList
     */
    public void refreshStoreFeedList(String recommendElement) {
        this.timeStamp = String.valueOf(BLSDateUtil.getCurrentTime());
        // A list that was never created stays null until the first page arrives and the items
        // callback creates it.
        if (storeFeedList.get() != null) {
            storeFeedList.set(new ArrayList<>());
        }

        // Type "99" handles its own promise: success calls loadSuccessfully, and failure notifies
        // and records the exception. Other types rely on the callbacks registered in the
        // constructor.
        if ("99".equals(feedType)) {
            feedListVM.loadFeedList(storeCode, storeType,
                    recommendElement, timeStamp).then(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object result) {

                    loadSuccessfully();
                    return null;
                }
            }).except(new IBLPromiseResultHandler() {
                @Override
                public Object onResult(Object error) {
                    notifyFeedListChanged();
                    setException((Exception) error);
                    return null;
                }
            });
        } else {
            feedListVM.queryDynamicList(storeType, storeCode, feedType, recommendElement, timeStamp);
        }
    }
}
