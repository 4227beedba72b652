/*
 * Hosts a horizontal coupon strip inside a CMS page: initContentView inflates the layout and
 * attaches a CMSCouponRecyclerAdapter, and the six-argument initData creates a
 * CMSCouponComponentVM, subscribes to its coupon list and starts loading. Each list the view model
 * publishes is posted to this view and handed to the adapter together with the view model's total
 * count. The first list also reports a fixed height to the height listener. Click listener, coupon
 * count and member token are pushed into the adapter or view model after setup, and initData may
 * run only once per instance.
 */
package com.bl.function.trade.store.cms.cmsCoupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsLayoutCmsCouponComponentBinding;
import com.bl.function.trade.store.cms.ICMSHeightListener;
import com.bl.function.trade.store.view.component.CMSBaseComponent;
import com.bl.util.DisplayUtils;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;

import java.util.List;

/**
 * 优惠券组件
 *
 */

public class CMSCouponComponent extends CMSBaseComponent {

    /**
     * Used directly by clickJumpUrl; setOnCMSCouponComponentListener also passes it to the
     * adapter, but only if the adapter already exists at that moment.
     */
    private OnCMSCouponComponentClickListener clickListener;
    private CMSCouponRecyclerAdapter couponRecylerAdapter;
    private ICMSHeightListener heightListener;
    /**
     * Cleared after the first published list, so the height is reported once per instance and not
     * again on reloads or refreshes.
     */
    private boolean isFirstLoad = true;

    public CMSCouponComponent(@NonNull Context context) {
        super(context);
    }

    public CMSCouponComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CMSCouponComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置优惠券点击监听
     */
    public void setOnCMSCouponComponentListener(OnCMSCouponComponentClickListener listener) {
        this.clickListener = listener;
        if (couponRecylerAdapter != null) {
            couponRecylerAdapter.setCmsCouponComponentClickListener(clickListener);
        }
    }


    public void setHeightListener(ICMSHeightListener listener) {
        this.heightListener = listener;
    }

    @Override
    protected void initContentView() {
        // Attaches the inflated layout to this view, and setHandler exposes the component to the
        // layout as its handler.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cs_layout_cms_coupon_component, this, true);
        ((CsLayoutCmsCouponComponentBinding)binding).setHandler(this);

        // Horizontal so the header, up to three coupons and the footer sit in one scrolling row.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        ((CsLayoutCmsCouponComponentBinding)binding).couponRecycler.setLayoutManager(manager);

        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), RecyclerView.HORIZONTAL);
        decoration.setDrawable(getContext().getResources().getDrawable(R.drawable.cs_cms_coupon_divider));
        ((CsLayoutCmsCouponComponentBinding)binding).couponRecycler.addItemDecoration(decoration);

        couponRecylerAdapter = new CMSCouponRecyclerAdapter(getContext());
        ((CsLayoutCmsCouponComponentBinding)binding).couponRecycler.setAdapter(couponRecylerAdapter);
    }

    @Override
    public void initData(String contentId, String memberToken, int cloudSource) {
    }
    @Override
    public void reloadData(String contentId, String memberToken) {
        // Does nothing until initData has created the view model.
        if (componentVM != null) {
            componentVM.reloadData(contentId, memberToken);
        }
    }

    /**
     * Order matters: the callback is attached before loadData so the first published list is not
     * missed, and couponCounts is applied to the adapter's header after loading starts.
     */
    public void initData(String contentId, String storeCode, String storeType, String memberToken, int source, int couponCounts) {
        if (componentVM != null) {
            // Prevents a second view model and a second callback on the same component.
            throw new IllegalStateException("initData should be initialized once");
        }

        //初始Componet ViewModel 绑定参数
        componentVM = new CMSCouponComponentVM(contentId, source, storeCode, storeType, memberToken);
        ((CMSCouponComponentVM)componentVM).getCouponPackagesField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable sender, int propertyId) {
                // post runs the update on this view's UI thread queue, whichever thread set the
                // field.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (sender instanceof ObservableField) {
                            List<BLSCouponPackage> list = (List<BLSCouponPackage>)((ObservableField) sender).get();
                            if (couponRecylerAdapter != null) {
                                // The view model stores the count before setting the field, so
                                // getCouponCount matches this list.
                                couponRecylerAdapter.setCouponContent(list, ((CMSCouponComponentVM) componentVM).getCouponCount());
                                if (heightListener != null && isFirstLoad) {
                                    //首次加载时上报组件高度
                                    heightListener.onHeightChanged(DisplayUtils.dip2px(130));
                                    isFirstLoad = false;
                                }
                            }
                        }
                    }
                });
            }
        });

        ((CsLayoutCmsCouponComponentBinding)binding).setVm((CMSCouponComponentVM)componentVM);
        componentVM.loadData();
        if (couponRecylerAdapter != null) {
            couponRecylerAdapter.setCouponCounts(couponCounts);
        }
    }

    /**
     * Only refreshes the header badge through a payload update; the coupon rows are not rebound.
     */
    public void setCouponCounts(int couponCounts) {
        if (couponRecylerAdapter != null) {
            couponRecylerAdapter.setCouponCounts(couponCounts);
        }
    }

    /**
     *点击跳转头部点击更多
     */
    public void clickJumpUrl(String jumpUrl) {
        if (clickListener != null) {
            clickListener.onClickJumpUrl(jumpUrl);
        }
    }

    /**
     * 刷新用户状态
     */
    public void setMemberToken(String memberToken) {
        // Ignored before initData; refresh re-queries the component info and the coupon center
        // with the new token.
        if (componentVM != null) {
            componentVM.setMemberToken(memberToken);
            componentVM.refresh();
        }
    }

    @BindingAdapter("cmsJumpUrl")
    public static void assembleJumpUrl(RecyclerView recyclerView, String jumpUrl) {
        // Data-binding setter for cmsJumpUrl: when the RecyclerView's adapter is a
        // CMSCouponRecyclerAdapter, the URL is stored there for the click-more footer; otherwise
        // the value is dropped.
        if (recyclerView != null && recyclerView.getAdapter()instanceof CMSCouponRecyclerAdapter) {
            ((CMSCouponRecyclerAdapter) recyclerView.getAdapter()).setJumpUrl(jumpUrl);
        }
    }
}
