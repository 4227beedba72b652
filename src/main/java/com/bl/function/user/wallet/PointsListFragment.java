/*
 * Shows one kind of points record as a list, chosen by an int type passed in the fragment
 * arguments, with its data and state held in PointListVM. onCreateView builds the view model and
 * PointsListAdapter, registers four observers on the view model's observables, then asks for the
 * first page; onDestroyView removes those observers again. Each observer switches to the UI thread
 * and does one of four things: refreshes the adapter, toggles the empty layout, adds or removes
 * the end row, or tells a MyPointsPage host to stop its indicators and whether loading more is
 * allowed. The host drives the list through updateData and loadMore.
 */
package com.bl.function.user.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.fragment.app.Fragment;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsFragmentPotinsListBinding;
import com.dorvenex.sdk.service.model.BLSPointInfo;

/**
 * 积分记录列表页面;
 *
 */

public class PointsListFragment extends Fragment {



    /**
     * Record kind passed to both the view model and the adapter; it is 0 when there are no
     * arguments or no "type" key.
     */
    private int type;

    private CsFragmentPotinsListBinding binding;
    private PointListVM pointListVM;
    private PointsListAdapter adapter;

    /**
     * Stores type in the argument bundle so onCreate can read it back, including after the system
     * recreates the fragment.
     */
    public static PointsListFragment newInstance(int type){
        PointsListFragment fragment = new PointsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments() != null ? getArguments().getInt("type",0) : 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.cs_fragment_potins_list, container, false);
        // A new view model is made on every view creation, so onDestroyView removes callbacks from
        // the same instance that setListeners registered them on.
        pointListVM = new PointListVM(type, getActivity());
        adapter = new PointsListAdapter(getActivity(),type);
        binding.rv.setAdapter(adapter);

        setEmptyView();

        // Observers are attached before the first load below, so the first results already reach
        // the adapter and the empty and end views.
        setListeners();

        updateData();
        return binding.getRoot();
    }


    private void setEmptyView(){

        binding.empty.emptyImageIv.setImageResource(R.drawable.cs_icon_empty_order);
        binding.empty.emptyTipsTv.setText("暂无积分记录");
    }

    private void setListeners(){

        if(pointListVM != null){
            pointListVM.getShowEnd().addOnPropertyChangedCallback(showEndCallBack);
            pointListVM.getShowEmptyView().addOnPropertyChangedCallback(showEmptyViewCallBack);
            pointListVM.getPointData().addOnListChangedCallback(pointDataCallBack);
            pointListVM.getResultFinish().addOnPropertyChangedCallback(resultFinishCallBack);
        }
    }

    /**
     * 刷新
     */
    public void updateData(){

        // Until onCreateView has run, the view model is null, so a refresh or load-more call from
        // the host does nothing.
        if(pointListVM != null){
            pointListVM.updateData();
        }

    }
    /**
     * 加载更多
     */
    public void loadMore(){

        if(pointListVM != null){
            pointListVM.loadMoreData();

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each time this page becomes visible, its own empty and end state is pushed to the host's
        // load-more switch; before the view exists this does nothing.
        if(isVisibleToUser){

            verifyIfLoadMoreEnabled();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(pointListVM != null){
            pointListVM.getShowEnd().removeOnPropertyChangedCallback(showEndCallBack);
            pointListVM.getShowEmptyView().removeOnPropertyChangedCallback(showEmptyViewCallBack);
            pointListVM.getResultFinish().removeOnPropertyChangedCallback(resultFinishCallBack);
            pointListVM.getPointData().removeOnListChangedCallback(pointDataCallBack);
        }
    }

    /**
     * On the UI thread, recomputes load-more and then appends or removes the adapter's end row.
     * The flag is read again inside the Runnable, so the row follows the value at the moment the
     * UI thread runs.
     */
    private Observable.OnPropertyChangedCallback showEndCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {

            ObservableBoolean showEnd = (ObservableBoolean) sender;
            if(getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        verifyIfLoadMoreEnabled();
                        if(pointListVM.getShowEnd().get()) {
                            //添加结束视图;
                            adapter.addEndTailPoint();
                        }
                        else {
                            //删除结束视图
                            adapter.removeEndTailPoint();
                        }
                    }
                });
            }
        }
    };

    /**
     * Shows or hides the empty layout from the flag and recomputes load-more, since an empty list
     * also disables it.
     */
    private Observable.OnPropertyChangedCallback showEmptyViewCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {

            ObservableBoolean showEmptyView = (ObservableBoolean) sender;
            if(getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.empty.emptyLayout.setVisibility(showEmptyView.get() ? View.VISIBLE : View.GONE);
                        verifyIfLoadMoreEnabled();
                    }
                });
            }
        }
    };

    /**
     * Every list change, whatever range it covers, is sent to onChanged, which hands the whole
     * list to adapter.update instead of applying only that range.
     */
    private ObservableList.OnListChangedCallback pointDataCallBack = new ObservableList.OnListChangedCallback<ObservableList<BLSPointInfo>>() {
        @Override
        public void onChanged(ObservableList<BLSPointInfo> orderItems) {
            // When the fragment is detached, getActivity is null and the change is dropped.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.update(pointListVM.getPointData());
                    }
                });
            }
        }

        @Override
        public void onItemRangeChanged(ObservableList<BLSPointInfo> observableList, int i, int i1) {
            onChanged(observableList);
        }

        @Override
        public void onItemRangeInserted(ObservableList<BLSPointInfo> observableList, int i, int i1) {
            onChanged(observableList);
        }

        @Override
        public void onItemRangeMoved(ObservableList<BLSPointInfo> observableList, int i, int i1, int i2) {
            onChanged(observableList);
        }

        @Override
        public void onItemRangeRemoved(ObservableList<BLSPointInfo> observableList, int i, int i1) {
            onChanged(observableList);
        }
    };

    /**
     * Runs whenever the view model reports a finished request; the new value is ignored and both
     * host indicators are stopped, so one callback serves refresh and load-more alike.
     */
    private Observable.OnPropertyChangedCallback resultFinishCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int i) {

            if(getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Hosts other than MyPointsPage are not notified.
                        if (getActivity() instanceof MyPointsPage) {

                            MyPointsPage parent = (MyPointsPage) getActivity();
                            parent.finishLoadMore();
                            parent.finishRefresh();
                        }
                    }
                });
            }
        }
    };

    private void verifyIfLoadMoreEnabled(){

        if(pointListVM != null) {
            // Load-more is enabled only when the list is neither empty nor at its end:
            // empty=false, end=true gives false, while false, false gives true.
            boolean enable =(pointListVM.getShowEmptyView().get() || pointListVM.getShowEnd().get()) ? false : true;
            if (getActivity() instanceof MyPointsPage) {
                MyPointsPage parent = (MyPointsPage) getActivity();
                parent.enableLoadMore(enable);
            }
        }
    }
}
