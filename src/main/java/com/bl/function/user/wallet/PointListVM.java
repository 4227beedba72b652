/*
 * Loads a member's point history page by page for one record type and exposes the result as
 * observable fields that a data-binding view can watch. updateData restarts from page 1, and
 * loadMoreData asks for the page after pageNo; both go through query, where the loading flag
 * allows one request at a time. The success handler fills pointData and recomputes the empty and
 * end flags. Both handlers flip resultFinish, so a watcher learns that each request has ended.
 */
package com.bl.function.user.wallet;

import android.app.Activity;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import com.bl.context.UserInfoContext;
import com.bl.toolkit.RedirectHelper;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.service.model.BLSPage;
import com.dorvenex.sdk.service.model.BLSPointInfo;
import com.dorvenex.service.cloudstore.wallet.BLSQueryHistoryBuilder;
import com.dorvenex.service.cloudstore.wallet.BLSWalletMemberService;

import java.lang.ref.WeakReference;

/**
 * 积分记录（3101）的分页数据：type 1 获取积分，2 使用积分
 */
public class PointListVM {

    /**
     * Rows asked for per request; a page that returns fewer rows than this is treated as the last
     * one.
     */
    private static final int PAGE_SIZE = 10;

    private final int type;
    /**
     * Held weakly so a pending request does not keep a closed activity alive; only the failure
     * handler reads it, to send the user to login.
     */
    private final WeakReference<Activity> activity;
    /**
     * Last page that loaded successfully. It starts at 0, so a loadMoreData call before any load
     * asks for page 1.
     */
    private int pageNo;
    /**
     * True while a request is in flight; set only in query and cleared by either handler.
     */
    private boolean loading;

    // 没有更多数据
    private final ObservableBoolean showEnd = new ObservableBoolean(false);
    // 列表为空
    private final ObservableBoolean showEmptyView = new ObservableBoolean(false);
    private final ObservableArrayList<BLSPointInfo> pointData = new ObservableArrayList<>();
    // 每次请求结束取反一次
    private final ObservableBoolean resultFinish = new ObservableBoolean(false);

    public PointListVM(int type, Activity activity) {
        this.type = type;
        this.activity = new WeakReference<>(activity);
    }

    public ObservableBoolean getShowEnd() {
        return showEnd;
    }

    public ObservableBoolean getShowEmptyView() {
        return showEmptyView;
    }

    public ObservableArrayList<BLSPointInfo> getPointData() {
        return pointData;
    }

    public ObservableBoolean getResultFinish() {
        return resultFinish;
    }

    /**
     * 从第一页重新加载
     */
    public void updateData() {
        query(1);
    }

    /**
     * 加载下一页
     */
    public void loadMoreData() {
        // Once showEnd is set, nothing more is requested until updateData reloads from page 1.
        // showEnd stays false on an empty list, so a call then still asks for pageNo + 1.
        if (!showEnd.get()) {
            query(pageNo + 1);
        }
    }

    private void query(final int page) {
        BLSMember member = UserInfoContext.getInstance().getUser();
        // A call made while another request runs is dropped without toggling resultFinish, so the
        // watcher sees only the running request finish.
        if (loading) {
            return;
        }
        // Without a logged-in member nothing is sent, but resultFinish is still flipped so a
        // waiting refresh indicator can stop.
        if (member == null) {
            resultFinish.set(!resultFinish.get());
            return;
        }
        loading = true;
        BLSWalletMemberService service = BLSWalletMemberService.getInstance();
        BLSQueryHistoryBuilder builder = (BLSQueryHistoryBuilder) service.getRequestBuilder("3101");
        builder.setMemberToken(member.getMemberToken())
                .setActionItype(String.valueOf(type))
                .setStartTime("")
                .setEndTime("");
        service.exec(builder.createRequest(page, PAGE_SIZE))
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        // Cleared before anything else so the next query call is accepted.
                        loading = false;
                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) {
                            pointData.clear();
                        }
                        int count = 0;
                        boolean last = true;
                        if (result instanceof BLSPage) {
                            BLSPage resultPage = (BLSPage) result;
                            for (BLSBaseModel model : resultPage.getRows()) {
                                if (model instanceof BLSPointInfo) {
                                    pointData.add((BLSPointInfo) model);
                                    count++;
                                }
                            }
                            // Worked case: page 2 returning 7 rows gives 7 < 10, so it is last;
                            // page 3 of 3 returning 10 rows is last by totalPage. A result that is
                            // not a BLSPage adds nothing and leaves last true.
                            last = count < PAGE_SIZE || page >= resultPage.getTotalPage();
                        }
                        // pageNo advances only on success, so a page that failed is asked for
                        // again by the next loadMoreData.
                        pageNo = page;
                        showEmptyView.set(pointData.isEmpty());
                        // The end marker shows only under a non-empty list; an empty list shows
                        // the empty view instead.
                        showEnd.set(!pointData.isEmpty() && last);
                        resultFinish.set(!resultFinish.get());
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        loading = false;
                        resultFinish.set(!resultFinish.get());
                        // An Exception result is passed to redirectToLoginIfNeeded with the
                        // activity; this is skipped once the activity has been collected.
                        if (result instanceof Exception && activity.get() != null) {
                            RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) result, activity.get());
                        }
                        return null;
                    }
                });
    }
}
