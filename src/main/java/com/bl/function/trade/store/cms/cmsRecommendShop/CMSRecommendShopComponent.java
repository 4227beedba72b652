/*
 * CMS view for the recommended-shop block. It hands loading and paging to a CMSRecommendShopVM and
 * renders whatever list that model publishes. initData creates the model once and subscribes to
 * its shop list; later initData, reloadData and setMemberToken calls reuse it, so the callback is
 * registered only once. Each published list replaces the adapter content on the UI thread. An
 * empty list hides the whole block, and the change button shows only when there is more than one
 * batch. Shop taps come back from the adapter and go to the outer listener.
 */
package com.bl.function.trade.store.cms.cmsRecommendShop;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.bl.cloudstore.R;
import com.bl.function.trade.store.view.adapter.RecommendShopListAdapter;
import com.bl.function.trade.store.view.component.CMSBaseComponent;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudShop;

import java.util.List;

/**
 * 推荐店铺组件（4001）：显示一批推荐店铺，“换一换”翻到下一批，翻完从第一批重新开始；没有店铺时隐藏。
 */
public class CMSRecommendShopComponent extends CMSBaseComponent implements RecommendShopListAdapter.OnShopItemClickListener {

    private View changeBtn;
    private View content;
    private RecommendShopListAdapter adapter;
    private OnRecommendShopClickListener onRecommendShopClickListener;

    public CMSRecommendShopComponent(@NonNull Context context) {
        super(context);
    }

    public CMSRecommendShopComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CMSRecommendShopComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRecommendShopClickListener(OnRecommendShopClickListener onRecommendShopClickListener) {
        this.onRecommendShopClickListener = onRecommendShopClickListener;
    }

    @Override
    protected void initContentView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.cs_layout_recommend_store_list, this, true);
        changeBtn = root.findViewById(R.id.change_recommend_store_btn);
        content = root.findViewById(R.id.content);
        ListView listView = root.findViewById(R.id.recommend_store_list_view);
        // The adapter needs an Activity, so the cast fails unless this component is inflated with
        // an Activity context.
        adapter = new RecommendShopListAdapter((Activity) getContext());
        adapter.setOnShopItemClickListener(this);
        listView.setAdapter(adapter);
        // Both start hidden and appear only after the first non-empty list arrives.
        changeBtn.setVisibility(GONE);
        content.setVisibility(GONE);
        changeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CMSRecommendShopVM vm = (CMSRecommendShopVM) componentVM;
                if (vm == null) {
                    return;
                }
                // The button steps forward through pages 1 to totalPages. On the last page it
                // calls refresh, which starts again from the first batch.
                if (vm.hasNextPage()) {
                    vm.nextPage();
                } else {
                    vm.refresh();
                }
            }
        });
    }

    @Override
    public void initData(String contentId, String memberToken, int type) {
        // Already set up, so it only reloads with the new content id and token.
        if (componentVM != null) {
            componentVM.reloadData(contentId, memberToken);
            return;
        }
        final CMSRecommendShopVM vm = new CMSRecommendShopVM(contentId, memberToken);
        componentVM = vm;
        vm.getShopListField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable sender, int propertyId) {
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // sender is the shop list field subscribed above, so the cast matches its
                        // type.
                        List<BLSBaseModel> list = ((ObservableField<List<BLSBaseModel>>) sender).get();
                        if (list == null || list.isEmpty()) {
                            content.setVisibility(GONE);
                            changeBtn.setVisibility(GONE);
                            return;
                        }
                        content.setVisibility(VISIBLE);
                        // 只有一批时不显示“换一换”
                        changeBtn.setVisibility(vm.hasNextPage() || vm.pageNo() > 1 ? VISIBLE : GONE);
                        adapter.setRecommendShopList(list);
                    }
                });
            }
        });
        // The subscription is made before loading so the first result is not missed.
        vm.loadData();
    }

    @Override
    public void reloadData(String contentId, String memberToken) {
        if (componentVM != null) {
            componentVM.reloadData(contentId, memberToken);
        }
    }

    /**
     * 登录状态变化时按新的 token 重新查询
     */
    public void setMemberToken(String memberToken) {
        // Has no effect before initData has created the model.
        if (componentVM != null) {
            componentVM.setMemberToken(memberToken);
            componentVM.refresh();
        }
    }

    @Override
    public void clickShop(BLSCloudShop cloudShop) {
        if (onRecommendShopClickListener != null) {
            onRecommendShopClickListener.onRecommendShopClick(cloudShop);
        }
    }

    public interface OnRecommendShopClickListener {
        void onRecommendShopClick(BLSCloudShop shop);
    }
}
