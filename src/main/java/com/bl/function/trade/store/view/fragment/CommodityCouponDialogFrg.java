/*
 * Bottom-sheet dialog that lists a commodity's coupon packages and lets the user claim one.
 * newInstance packs the list and the store and shop codes into arguments. onCreate reads them back
 * and moves packages with a non-zero isAcquiredCoupon() and nothing left to hand out to the end.
 * onCreateView shows the list through CommonCouponListAdapter, which calls getCoupon on a claim.
 * getCoupon sends the claim through CloudMemberContext with the stored codes and shows a loading
 * dialog until the result is posted back to the UI thread.
 */
package com.bl.function.trade.store.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bl.cloudstore.R;
import com.bl.context.CloudMemberContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.promotion.adapter.CommonCouponListAdapter;
import com.bl.toolkit.RedirectHelper;
import com.bl.widget.LoadingDialog;
import com.bl.widget.MaxHeightLLayout;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommodityCouponDialogFrg extends DialogFragment  implements CommonCouponListAdapter.OnGetCouponListener<BLSCouponPackage> {

    /**
     * Read from arguments and reordered in onCreate; it is null when no arguments were set, and
     * the list then stays empty.
     */
    private List<BLSCouponPackage> couponPackages;
    /**
     * Created on the first showLoading and reused afterwards.
     */
    private LoadingDialog loadingDialog;
    private String storeCode, storeType, shopCode;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog !=null){
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is the display's full pixel width and height wraps the content; bottom gravity
            // and the slide animation make it a bottom sheet.
            dialog.getWindow().setLayout(dm.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setWindowAnimations(R.style.cs_animation_bottom_show);//动画
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public static CommodityCouponDialogFrg newInstance(List<BLSCouponPackage> couponPackages,String storeCode, String storeType,String shopCode){
        CommodityCouponDialogFrg fragment = new CommodityCouponDialogFrg();
        Bundle args = new Bundle();
        // The cast requires a Serializable list such as ArrayList; any other List type throws
        // ClassCastException here.
        args.putSerializable("couponPackages", (Serializable)couponPackages);
        args.putString("storeCode",storeCode);
        args.putString("storeType",storeType);
        args.putString("shopCode",shopCode);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null ){
            couponPackages = (List<BLSCouponPackage>)args.getSerializable("couponPackages");
            storeCode = args.getString("storeCode");
            storeType = args.getString("storeType");
            shopCode = args.getString("shopCode");
        }

        // Matching packages keep their relative order and move behind the rest. For example, 100
        // distributed and 100 received gives 0, so that package moves. Running this again on an
        // already ordered list leaves the order as it is, so recreating the fragment does not
        // shuffle it.
        if(couponPackages != null){
            List<BLSCouponPackage> couponPackages2 = new ArrayList<>();
            for (BLSCouponPackage blscp : couponPackages) {
                if(blscp.isAcquiredCoupon()!=0 && (blscp.getDistributingCount() - blscp.getReceivedCount())<=0 ) { //已领完的优惠券不隐藏，置于列表后面
                    couponPackages2.add(blscp);
                }
            }
            couponPackages.removeAll(couponPackages2);
            couponPackages.addAll(couponPackages2);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No title bar and a transparent window background, so only the inflated layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View root = inflater.inflate(R.layout.cs_fragment_dialog_coupons, container, false);
        MaxHeightLLayout mhl = root.findViewById(R.id.mhl);
        mhl.setHeightRatio(0.8f);

        root.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ListView listView = root.findViewById(R.id.listView);
        // Without packages no adapter is set and the list stays empty.
        if(couponPackages!=null){
            CommonCouponListAdapter adapter = new CommonCouponListAdapter(getActivity(), couponPackages, CommonCouponListAdapter.COUPON_TYPE_COMMODITY_PAGE);
            // The adapter calls getCoupon when a package's claim is tapped.
            adapter.setOnGetCouponListener(this);
            listView.setAdapter(adapter);
        }

        return root;
    }

    @Override
    public void getCoupon(final BLSCouponPackage blscp, final int position) {
        final BLSMember bls_member = UserInfoContext.getInstance().getUser();
        // Logged-out users are sent to login and no request is made.
        if(bls_member == null){
            RedirectHelper.getInstance().navigateToLoginPage(getActivity());
            return;
        }
        showLoading();
       // Claims by coupon template id for the store and shop given to newInstance, using the
       // member's token.
       CloudMemberContext.getInstance().getCoupon(bls_member.getMemberToken(), blscp.getCouponTemplate().getCouponTemplateId(),storeCode,storeType,shopCode)
               .then(new IBLPromiseResultHandler() {
                   @Override
                   public Object onResult(Object o) {
                       // Both handlers post their UI work through runOnUiThread and do nothing
                       // when getActivity() is null, meaning the fragment has detached.
                       final FragmentActivity act = getActivity();
                       if(act != null){
                           act.runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   cancelLoading();
                                   Toast.makeText(act, "领取成功", Toast.LENGTH_SHORT).show();
                               }
                           });
                       }
                       return null;
                   }
               }).except(new IBLPromiseResultHandler() {
           @Override
           public Object onResult(Object result) {
               // The failure result is cast to Exception, and redirectToLoginIfNeeded decides from
               // it whether to open login.
               final Exception ex = (Exception) result;
               ex.printStackTrace();
               FragmentActivity act = getActivity();
               if(act != null){
                   act.runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           cancelLoading();
                           RedirectHelper.getInstance().redirectToLoginIfNeeded(ex, getActivity());
                       }
                   });
               }
               return null;
           }
       });
    }

    private void showLoading() {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(getActivity(), true);
        }
        loadingDialog.show();
    }

    private void cancelLoading() {
        // Dismisses only a dialog that exists and is showing, so calling it twice or before
        // showLoading does nothing.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
