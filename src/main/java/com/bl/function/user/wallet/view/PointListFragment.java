/*
 * Shows one pull-to-refresh list of point records, of the kind chosen by index, loaded page by
 * page. Each load first asks CloudAccessContext for an access token, then fills a 3101 history
 * request and asks a SimplePagingViewModel to reload from the start, with this fragment as its
 * observer. Pulling down repeats that full reload; pulling up asks the model for its next page.
 * Results come back through update under the keys "items" or "exception", and there the list, the
 * empty-state footer, the loading dialog and the refresh indicator are settled on the UI thread.
 */
package com.bl.function.user.wallet.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.bl.cloudstore.R;
import com.bl.context.CloudAccessContext;
import com.bl.context.UserInfoContext;
import com.bl.function.user.wallet.adapter.PointListViewAdapter;
import com.bl.listview.PullToRefreshBase;
import com.bl.listview.PullToRefreshListView;
import com.bl.util.ExceptionUtil;
import com.bl.widget.LoadingDialog;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.openapi.model.BLSAccessToken;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.sdk.uitoolkit.viewmodel.SimplePagingViewModel;
import com.dorvenex.service.cloudstore.wallet.BLSQueryHistoryBuilder;
import com.dorvenex.service.cloudstore.wallet.BLSWalletMemberService;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/*
 * Class:积分列表fragment
 */

public class PointListFragment extends Fragment implements Observer {
    //加载
    private LoadingDialog loadingDialog ;
    //积分列表
    private PullToRefreshListView pointListView;
    //获取/取消积分
    private String index = "1";
    //积分列表adpater
    private PointListViewAdapter pointListViewAdapter;
    //钱包会员服务
    private BLSWalletMemberService walletMemberService;
    // 分页
    private SimplePagingViewModel pagingViewModel;
    //当前积分数据
    private List<BLSBaseModel> list = new ArrayList<BLSBaseModel>();
    //没有积分的视图
    private View nonPointsView;

    /**
     * Builds the view, shows the loading dialog straight away and attaches the adapter; the first
     * load itself is started by onResume, which runs after this.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.cs_fragment_point_list, container, false);
        //pointListView
        pointListView = (PullToRefreshListView) view.findViewById(R.id.point_list_view);
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        // The adapter outlives view recreation and is built only on the first call, so it receives
        // index at that moment, while queryForPointsList reads index afresh on every load;
        // setIndex must come before the first onCreateView for both to agree.
        if(pointListViewAdapter == null){
            pointListViewAdapter = new PointListViewAdapter(getActivity(), index);
        }
        pointListView.getRefreshableView().setAdapter(pointListViewAdapter);
        // BOTH turns on pull-down, which reloads from the first page through initData, and
        // pull-up, which loads the next page through updateList.
        pointListView.setMode(PullToRefreshBase.Mode.BOTH);

        pointListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                updateList();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back to the screen refetches from page one and shows
        // the dialog again; initData reuses the dialog made in onCreateView because it is no
        // longer null.
        initData();
    }

    private void queryForPointsList(BLSAccessToken blsAccessToken){
        BLSMember blsMember = UserInfoContext.getInstance().getUser();
        // With no logged-in member nothing is requested, so no update arrives for this load.
        if(blsMember != null){
            // 获取服务
            walletMemberService = BLSWalletMemberService.getInstance();
            // 获取RequestBuilder
            BLSQueryHistoryBuilder consumePointListBuilder = (BLSQueryHistoryBuilder) BLSWalletMemberService.getInstance()
                    .getRequestBuilder("3101");
            // 填入参数
            consumePointListBuilder.setMemberId(blsMember.getMemberId())
                    .setMemberToken(blsMember.getMemberToken())
                    .setActionItype(index)
                    .setStartTime("")
                    .setEndTime("");
            // A page size of 10 is set here on the builder and again on the paging model below, so
            // both count the same number of rows per page.
            consumePointListBuilder.setPageSize(10);
            consumePointListBuilder.setAccessToken(blsAccessToken);

            // 初始化分页
            if (pagingViewModel == null) {
                // The paging model is made only once, and setPagingService runs only then, so the
                // builders filled on later calls, with their newer token and index, are not handed
                // to it.
                pagingViewModel = new SimplePagingViewModel();
                pagingViewModel.setPageSize(10);
                pagingViewModel.setPagingService(walletMemberService, consumePointListBuilder);
            }
            // Each call restarts paging from the first page and registers this fragment as the
            // observer that update is called on.
            pagingViewModel.reloadFromStart(this, null);
        }

    }

    /**
     * 初始化数据并显示loading dialog
     */
    public void initData() {
        // Normally the dialog already exists from onCreateView; this branch covers a call made
        // before that, using the constructor with the extra true argument.
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(getActivity(), true);
        }
        loadingDialog.setWindowParams();
        loadingDialog.show();
        refreshList();
    }

    private void refreshList() {
        CloudAccessContext accessContext = CloudAccessContext.getInstance();
        // Each reload asks CloudAccessContext for the access token and builds the history query
        // only once that succeeds; a failure goes to the except handler instead.
        accessContext.queryAccessToken().then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(final Object value) {
                queryForPointsList((BLSAccessToken) value);
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(final Object value) {
                // The fragment may be detached by the time the promise settles; getActivity then
                // returns null and the error is dropped.
                if (getActivity() == null) {
                    return null;
                }
                // The dialog, toast and list work is posted to the UI thread rather than done
                // inside the promise handler.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(loadingDialog != null && loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(getActivity(), ExceptionUtil.getMsgOfException((Exception)value), Toast.LENGTH_SHORT).show();
                        // Ends any pull-to-refresh that started this load, so its indicator stops.
                        pointListView.onRefreshComplete();
                    }
                });
                return null;
            }
        });
    }

    private void updateList(){
        // pagingViewModel is only set after a successful first load; before then there is no next
        // page.
        if(pagingViewModel != null && pagingViewModel.hasNextPage()){
            pagingViewModel.nextPage(this, null);
        } else {
            // 已经在列表底部
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The indicator is closed 1000 ms later, so at the bottom the pull-up spinner
                    // stays up for about one second while the toast shows.
                    pointListView.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            pointListView.onRefreshComplete();
                        }
                    }, 1000);
                    Toast.makeText(getActivity(), "已经到底部了", Toast.LENGTH_SHORT)
                            .show();
                }
            });
        }
    }

    public void setIndex(String index){
        this.index = index;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notifications can arrive after the fragment is detached; with no activity there is
        // nowhere to post the UI work, so they are dropped.
        if (getActivity() == null) {
            return;
        }
        if(observable instanceof BLSViewModelObservable){
            BLSViewModelObservable blsViewModelObservable = (BLSViewModelObservable)observable;
            // The "items" and "exception" keys are checked separately, and any other key is
            // ignored.
            if(blsViewModelObservable.getKey().equals("items")){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        pointListView.onRefreshComplete();

                        // The rows are read from the paging model rather than from the data
                        // argument.
                        list = pagingViewModel.getItems();
                        if(list != null && list.size() != 0){
                            // A footer left over from an earlier empty result is removed before
                            // rows are shown, and its reference is cleared so a later empty result
                            // can add it again.
                            if(nonPointsView != null){
                                pointListView.getRefreshableView().removeFooterView(nonPointsView);
                                nonPointsView = null;
                            }
                            pointListView.setMode(PullToRefreshBase.Mode.BOTH);
                            pointListViewAdapter.setList(list);
                        } else {
                            // 空视图
                            if (nonPointsView == null) {
                                // The footer is added only while none is present, so repeated
                                // empty results still leave a single footer.
                                nonPointsView = LayoutInflater.from(getActivity()).inflate(R.layout.cs_layout_non_points, null, false);
                                pointListView.getRefreshableView().addFooterView(nonPointsView);
                            }
                        }
                        if(loadingDialog != null && loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }


                    }
                });
            }
            if(blsViewModelObservable.getKey().equals("exception")){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed page load only closes the dialog and the indicator, with no
                        // message; a failed token fetch is the case that refreshList reports with
                        // a toast.
                        if(loadingDialog != null && loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                        }
                        pointListView.onRefreshComplete();
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing when the fragment is destroyed, since a load
        // may not have finished yet.
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
}
