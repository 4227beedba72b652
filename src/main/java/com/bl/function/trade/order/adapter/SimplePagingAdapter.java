/*
 * Fetches paged results from a cloud service through a request builder and keeps them as a growing
 * list for data binding. Each query method records a request id, prepares a builder, registers it
 * with setPagingService, and then starts loading with reloadFromStart or nextPage; two of them
 * first wait for an access token. nextPage reads a BLSPageAdapter result, updates feedType,
 * newCount, totalSize and pageIndex, and hands the items to addItems. addItems keeps two lists:
 * every item received, and the items to show, which for request id "1207" are filtered.
 * hasNextPage compares the count of received items, not shown items, against the total the server
 * reports.
 */
package com.bl.function.trade.order.adapter;

import android.databinding.ObservableField;
import android.text.TextUtils;

import com.bl.context.CloudAccessContext;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.databinding.DataBindingPagingObservable;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.core.service.BLSServiceOutputPipeBaseImp;
import com.dorvenex.sdk.core.service.openapi.model.BLSAccessToken;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.BLSDateUtil;
import com.dorvenex.service.cloudstore.homepage.BLSHomePageService;
import com.dorvenex.service.cloudstore.homepage.BLSQueryCommodityListByFeedIdBuilder;
import com.dorvenex.service.cloudstore.homepage.model.BLSBaseFeed;
import com.dorvenex.service.cloudstore.homepage.model.BLSPageAdapter;
import com.dorvenex.service.cloudstore.search.BLSQueryFeedListBuilder;
import com.dorvenex.service.cloudstore.search.BLSQueryNewCommodityByStoreBuilder;
import com.dorvenex.service.cloudstore.search.BLSSearchService;
import com.dorvenex.service.cloudstore.shop.BLSQueryShopNewProductListBuilder;
import com.dorvenex.service.cloudstore.shop.BLSShopService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SimplePagingAdapter extends DataBindingPagingObservable {

	/**
	 * Set only when a page reports a count above zero, so a later page reporting zero leaves the
	 * last positive value in place.
	 */
	private ObservableField<Integer> newCount = new ObservableField<>();

	public ObservableField<String> getFeedType() {
		return feedType;
	}

	private ObservableField<String> feedType = new ObservableField<>();

	public ObservableField<Integer> getNewCount() {
		return newCount;
	}

	/**
	 * Chooses the branch taken in addItems; each query method sets it before any page arrives.
	 */
	private String requestId;
	/**
	 * Items that will be shown. Created on first use, added to on every page, and emptied by
	 * reloadFromStart.
	 */
	private List<BLSBaseModel> baseModelList;
	/**
	 * Every item received since the last reload, hidden ones included; hasNextPage counts this
	 * list so hidden feeds still advance paging.
	 */
	private List<BLSBaseModel> originalBaseModelList;

	@Override
	protected void addItems(List<BLSBaseModel> items) {
		if (requestId != null && requestId.equals("1207")) {// feed list: hidden feeds and type "0" are kept out of the shown list
			Iterator<BLSBaseModel> iterator = items.iterator();
			if (null == baseModelList) {
				baseModelList = new ArrayList<>();
			}
			if (null == originalBaseModelList) {
				originalBaseModelList = new ArrayList<>();
			}
			while (iterator.hasNext()) {
				BLSBaseModel model = iterator.next();
				// Under this request id, null entries and models that are not BLSBaseFeed are
				// dropped from both lists.
				if (model != null && model instanceof BLSBaseFeed) {
					BLSBaseFeed blsBaseFeed = (BLSBaseFeed) model;
					// Recorded before filtering: a page of 10 feeds with 3 hidden adds 10 here and
					// 7 to the shown list.
					originalBaseModelList.add(blsBaseFeed);
					if (!blsBaseFeed.getFeedType().equals("0")) {
						if (blsBaseFeed.getHideFlag() == 0) {
							baseModelList.add(blsBaseFeed);
						}
					}
				}
			}
		} else {
			if (null == baseModelList) {
				baseModelList = new ArrayList<>();
			}
			if (null == originalBaseModelList) {
				originalBaseModelList = new ArrayList<>();
			}
			// Any other request id keeps every item, unfiltered, in both lists.
			baseModelList.addAll(items);
			originalBaseModelList.addAll(items);
		}

		if (this.items.get() == null) {
			this.items.set(new ArrayList<BLSBaseModel>());
		}
		// The bound list is rebuilt from the whole accumulated list on every page, then
		// notifyChange tells bindings to refresh once.
		this.items.get().clear();
		this.items.get().addAll(baseModelList);
		this.items.notifyChange();
	}

	@Override
	public void reloadFromStart() {
		// Emptied before the superclass restarts so items from an earlier query or page don't stay
		// in the lists.
		if (null != baseModelList) {
			baseModelList.clear();
		}
		if (null != originalBaseModelList) {
			originalBaseModelList.clear();
		}
		super.reloadFromStart();
	}

	@Override
	public boolean hasNextPage() {
		if (pagingService == null)
			return false;
		else {
			// A null list means no page has arrived yet, so the first fetch is allowed.
			if (originalBaseModelList == null)
				return true;
			else {
				// With totalSize 25, having 20 received gives true; having 25 gives false.
				return originalBaseModelList.size() < totalSize.get();
			}
		}
	}

	@Override
	public void nextPage() {
		if (pagingService != null && pagingReqBuilder != null) {
			// Advanced before the request is built; onPresent then replaces it with the page
			// number the server returns.
			pageIndex++;
			BLSRequest request = pagingReqBuilder.createRequest(pageIndex,
					pageSize);
			getDataPromise(pagingService, request)
					.then(new BLSServiceOutputPipeBaseImp() {
				@Override
				protected void onPresent(Object result) {
					if(result instanceof BLSPageAdapter) {
						BLSPageAdapter adapter = (BLSPageAdapter) result;
						if (adapter.getFeedType() != null && feedType != null) {
							feedType.set(adapter.getFeedType());
						}
						if (adapter.getNewCount() > 0 && newCount!=null ) {
							newCount.set(adapter.getNewCount());
						}
						totalSize.set(adapter.getTotalCount());
						pageIndex = adapter.getPageNo();
						List<BLSBaseModel> items = adapter.getItems();
						addItems(items);
					}

					// Reached whether or not the result was a BLSPageAdapter.
					loadSuccessfully();
				}
			})
					.except(new IBLPromiseResultHandler() {
						@Override
						public Object onResult(Object obj) {
							setException((Exception) obj);
							return null;
						}
					});
		}
	}

	/**
	 * Requests 10 items starting at page 1 for one feed id. The service is registered only after
	 * an access token arrives. Then isFlush restarts paging; otherwise the next page loads, or, if
	 * hasNextPage is false, an empty exception is reported.
	 */
	public void queryCommodityList(final boolean isFlush, String feedId) {
		requestId = "1210";
		CloudAccessContext ctx = CloudAccessContext.getInstance();
		String deviceId = ctx.getDeviceId();
		final BLSHomePageService service = BLSHomePageService.getInstance();
		
		final BLSQueryCommodityListByFeedIdBuilder builder = (BLSQueryCommodityListByFeedIdBuilder) BLSHomePageService
				.getInstance().getRequestBuilder(requestId);
		builder.setPagingParams(1, 10);
		builder.setFeedId(feedId);
		builder.setDeviceId(deviceId);
		// builder and service are final so the token callback can fill in the token and register
		// them.
		ctx.queryAccessToken().then(new IBLPromiseResultHandler() {
			@Override
			public Object onResult(Object reslut) {
				if (reslut instanceof BLSAccessToken) {
					BLSAccessToken token = (BLSAccessToken) reslut;
					builder.setAccessToken(token);
					setPagingService(service, builder);
					if (isFlush) {
						reloadFromStart();
					} else if (hasNextPage()) {
						nextPage();
					} else {
						setException(new Exception());
					}
				}
				return null;
			}
		}).except(new IBLPromiseResultHandler() {
			@Override
			public Object onResult(Object obj) {
				setException((Exception) obj);
				return null;
			}
		});
	}

	/**
	 * Same token-then-load flow as queryCommodityList, using the shop service with the shop code.
	 * The member id is added only when a user is logged in.
	 */
	public void queryShopNewProductList(final boolean isFlush, String shopCode) {
		requestId = "1501";
		CloudAccessContext ctx = CloudAccessContext.getInstance();
		String deviceId = ctx.getDeviceId();
		final BLSShopService service = BLSShopService.getInstance();
		final BLSQueryShopNewProductListBuilder builder = (BLSQueryShopNewProductListBuilder) service
				.getRequestBuilder("1501");
		builder.setPagingParams(1, 10).setShopCode(shopCode);
		if (UserInfoContext.getInstance().getUser() != null)
			builder.setMemberId(UserInfoContext.getInstance().getUser()
					.getMemberId());
		builder.setDeviceId(deviceId);
		ctx.queryAccessToken().then(new IBLPromiseResultHandler() {
			@Override
			public Object onResult(Object reslut) {
				if (reslut instanceof BLSAccessToken) {
					BLSAccessToken token = (BLSAccessToken) reslut;
					builder.setAccessToken(token);
					setPagingService(service, builder);
					if (isFlush) {
						reloadFromStart();
					} else if (hasNextPage()) {
						nextPage();
					} else {
						setException(new Exception());
					}
				}
				return null;
			}
		}).except(new IBLPromiseResultHandler() {
			@Override
			public Object onResult(Object obj) {
				setException((Exception) obj);
				return null;
			}
		});
	}

	/**
	 * Loads without waiting for a token, stamped with the current time. The feed type is set after
	 * setPagingService, but on the same builder object, so it still applies to the reload.
	 */
	public void queryDynamicList(String storeType, String storeCode,
			String feedType1, String feedId) {
		requestId = "1207";
		BLSQueryFeedListBuilder builder = (BLSQueryFeedListBuilder) BLSSearchService
				.getInstance().getRequestBuilder("1207");
		if (UserInfoContext.getInstance().getUser() != null)
			builder.setMemberId(UserInfoContext.getInstance().getUser()
					.getMemberId());
		builder.setStoreType(storeType);
		builder.setStoreCode(storeCode);
		builder.setTimestamp(String.valueOf(BLSDateUtil.getCurrentTime()));
		setPagingService(BLSSearchService.getInstance(), builder);
		if (feedType1 != null) {
			builder.setFeedType(feedType1);
		}
		// A feed id is sent only when the feed type is "99"; with any other type feedId is
		// ignored.
		if (feedId != null && "99".equals(feedType1)) {
			builder.setFeedId(feedId);
		}
		reloadFromStart();
	}

	/**
	 * Fixes the feed type to "99" and requests 20 items per page starting at 1, then restarts
	 * paging.
	 */
	public void queryFeedList(String shopCode, String storeCode, String type) {
		requestId = "1207";
		final BLSSearchService searchService = BLSSearchService.getInstance();

		BLSQueryFeedListBuilder builder = (BLSQueryFeedListBuilder) searchService
				.getRequestBuilder("1207");

		if (UserInfoContext.getInstance().getUser() != null)
			builder.setMemberId(UserInfoContext.getInstance().getUser()
					.getMemberId());
		builder.setShopCode(shopCode).setStoreCode(storeCode)
				.setStoreType(type).setFeedType("99").setPagingParams(1, 20);
		setPagingService(searchService, builder);
		reloadFromStart();
	}

	/**
	 * Empty or null storeCode and storeType leave those builder fields unset. This query's paging
	 * starts at 0 with 50 items per page, unlike the other queries.
	 */
	public void queryNewCommodityByStore(String storeCode, String storeType) {
		requestId = "1220";
		final BLSSearchService searchService = BLSSearchService.getInstance();

		BLSQueryNewCommodityByStoreBuilder blsQueryNewCommodityByStoreBuilder = (BLSQueryNewCommodityByStoreBuilder) searchService
				.getRequestBuilder("1220");

		if (UserInfoContext.getInstance().getUser() != null)
			blsQueryNewCommodityByStoreBuilder
					.setMemberId(UserInfoContext.getInstance().getUser()
							.getMemberId());
		if (!TextUtils.isEmpty(storeCode))
			blsQueryNewCommodityByStoreBuilder.setStoreCode(storeCode);
		if (!TextUtils.isEmpty(storeType))
			blsQueryNewCommodityByStoreBuilder.setStoreType(storeType);
		blsQueryNewCommodityByStoreBuilder
				.setTimestamp(String.valueOf(BLSDateUtil.getCurrentTime()));

		blsQueryNewCommodityByStoreBuilder.setPagingParams(0, 50);
		setPagingService(searchService, blsQueryNewCommodityByStoreBuilder);
		reloadFromStart();
	}

	/**
	 * Null when no user is logged in, which the query methods check before setting a member id.
	 */
	public BLSMember getMember() {
		return UserInfoContext.getInstance().getUser();
	}
}
