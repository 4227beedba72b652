package com.bl.function.brand.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsActivityBrandListBinding;
import com.bl.function.brand.vm.BrandListPageVM;
import com.bl.toolkit.RedirectHelper;
import com.bl.widget.LoadingDialog;
import com.bl.widget.OnLettersSlideViewTouchListener;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.util.annotation.EventTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店品牌列表（参数 storeCode、storeType）：品牌按拼音首字母分组，右侧字母条跳到该组，点品牌进入品牌首页
 */
public class BrandListPage extends AppCompatActivity implements OnLettersSlideViewTouchListener {

    private CsActivityBrandListBinding binding;
    private BrandListPageVM brandListPageVM;
    private BrandListAdapter adapter;
    private LoadingDialog loadingDialog;

    @Override
    @EventTrack(params = {"flagValue", "flagType"})
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.cs_activity_brand_list);
        brandListPageVM = new BrandListPageVM();
        brandListPageVM.parseIntent(getIntent());

        adapter = new BrandListAdapter(this, brandListPageVM.getStoreCode(), brandListPageVM.getStoreType());
        binding.rv.setAdapter(adapter);
        binding.slideView.setOnQuickSideBarTouchListener(this);
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.getInstance().back(BrandListPage.this, null, null);
            }
        });
        binding.empty.emptyImageIv.setImageResource(R.drawable.cs_icon_empty_follow_store);
        binding.empty.emptyTipsTv.setText("暂无品牌");

        // 请求结果在工作线程回来
        brandListPageVM.getLoading().addOnPropertyChangedCallback(loadingCallBack);
        brandListPageVM.getSuccess().addOnPropertyChangedCallback(successCallBack);
        brandListPageVM.getFailure().addOnPropertyChangedCallback(failureCallBack);
        brandListPageVM.getBrandList();
    }

    private Observable.OnPropertyChangedCallback loadingCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoading();
                }
            });
        }
    };

    private Observable.OnPropertyChangedCallback successCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cancelLoading();
                    adapter.setData(new ArrayList<>(brandListPageVM.getListData()));
                    binding.slideView.setLetters(new ArrayList<>(brandListPageVM.getLetters()));
                    binding.empty.getRoot().setVisibility(brandListPageVM.getShowEmptyView().get() ? View.VISIBLE : View.GONE);
                }
            });
        }
    };

    private Observable.OnPropertyChangedCallback failureCallBack = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cancelLoading();
                    RedirectHelper.getInstance().redirectToLoginIfNeeded(brandListPageVM.getFailure().get(), BrandListPage.this);
                }
            });
        }
    };

    @Override
    public void onLetterChanged(String letter, int linePosition, int strLength) {
        binding.tvLetter.setText(letter);
        List<BrandListAdapter.BrandBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // 字母行在该组品牌之前
            if (data.get(i).getType() == BrandListAdapter.TYPE_LETTER && letter.equals(data.get(i).getLetter())) {
                ((LinearLayoutManager) binding.rv.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }

    @Override
    public void onLetterTouching(boolean isTouching) {
        binding.tvLetter.setVisibility(isTouching ? View.VISIBLE : View.GONE);
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, true);
        }
        loadingDialog.show();
    }

    private void cancelLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        brandListPageVM.getLoading().removeOnPropertyChangedCallback(loadingCallBack);
        brandListPageVM.getSuccess().removeOnPropertyChangedCallback(successCallBack);
        brandListPageVM.getFailure().removeOnPropertyChangedCallback(failureCallBack);
    }
}
