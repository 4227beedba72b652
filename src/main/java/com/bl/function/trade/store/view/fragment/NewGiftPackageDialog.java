/*
 * Shows a new-customer gift package as a non-cancelable dialog with a title, a text, a coupon
 * list, an obtain button and, when required, an activity-code field. The package comes from the
 * newInstance arguments, read in onCreate, or from initNewGiftPack. loadData fills the views only
 * once contentView exists. Obtaining requires a logged-in user and calls
 * HomePageContext.getPackageForNew; its result and failure handlers switch to the UI thread to
 * stop the loading dialog, then either report success and close the dialog or hand the exception
 * to the login redirect. Closing and showing both commit with state loss allowed.
 */
package com.bl.function.trade.store.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bl.cloudstore.R;
import com.bl.context.HomePageContext;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.promotion.adapter.CommonCouponListAdapter;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.sensors.SensorsResourceContext;
import com.bl.widget.LoadingDialog;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.service.cloudstore.homepage.model.BLSNewGiftPack;
import com.dorvenex.service.cloudstore.livevideo.model.BLSCloudStore;
import com.dorvenex.service.cloudstore.member.model.BLSCouponPackage;
import com.dorvenex.service.cloudstore.member.model.BLSCouponTemplate;

import java.util.ArrayList;
import java.util.List;

public class NewGiftPackageDialog extends DialogFragment {

    private View contentView;
    private EditText activityCodeEt;
    private ImageView obtainBtn;
    private BLSNewGiftPack newGiftPack;
    private CommonCouponListAdapter<BLSCouponPackage> couponCenterAdapter;

    private OnNewGiftPackageDialogListener onNewGiftPackageDialogListener;

    private LoadingDialog loadingDialog;

    /**
     * Public no-argument constructor so the framework can re-create the dialog; the state it needs
     * is restored from the arguments in onCreate.
     */
    public NewGiftPackageDialog() {

    }

    public static NewGiftPackageDialog newInstance(BLSNewGiftPack newGiftPack) {
        NewGiftPackageDialog dialog = new NewGiftPackageDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("newGiftPack", newGiftPack);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the dialog width to 80% of the screen width when the window is available. For
        // example, on a screen 1080 px wide the width becomes (int)(1080 * 0.8) = 864 px; the
        // height wraps its content.
        if (null != getDialog()) {
            DisplayMetrics dm = new DisplayMetrics();
            Window window = getDialog().getWindow();
            Activity activity = getActivity();
            if (activity != null) {
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            }
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = (int) (dm.widthPixels * 0.8);
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.dimAmount = 0.3f;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A pack already set through initNewGiftPack before onCreate is kept; the arguments are
        // read only when none was set.
        if (newGiftPack == null) {
            newGiftPack = getArguments() == null ? null : (BLSNewGiftPack) getArguments().getSerializable("newGiftPack");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is removed here, before the content view is created and returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Back presses and outside touches do not close the dialog, so it is removed only by the
        // close button or after a successful claim.
        setCancelable(false);
        contentView = inflater.inflate(R.layout.cs_layout_new_pack, container, false);
        activityCodeEt = contentView.findViewById(R.id.activity_code_et);
        obtainBtn = contentView.findViewById(R.id.obtain_btn);

        // newGiftPack must be non-null by now. A needActivityCode of 1 shows the code field,
        // prefilled from SensorsResourceContext when a code is stored there. Any other value hides
        // the field and uses the plain button image.
        if (newGiftPack.getNeedActivityCode() == 1) {
            activityCodeEt.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(SensorsResourceContext.getInstance().getActivityCode())) {
                activityCodeEt.setText(SensorsResourceContext.getInstance().getActivityCode());
            }
            obtainBtn.setImageResource(R.drawable.cs_icon_get_package_btn);
        } else {
            activityCodeEt.setVisibility(View.GONE);
            obtainBtn.setImageResource(R.drawable.cs_new_pack_btn);
        }
        // loadData runs here because contentView has just been set; an initNewGiftPack call made
        // before this point returns early.
        loadData();
        contentView.findViewById(R.id.obtain_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (UserInfoContext.getInstance().getUser() != null) {
                    // The trimmed code from the field is sent only when the package needs one;
                    // otherwise an empty string is passed.
                    String activityCode = newGiftPack.getNeedActivityCode() == 1 && activityCodeEt != null ? activityCodeEt.getText().toString().trim() : "";
                    BLSCloudStore cloudStore = StoreContext.getInstance().getCloudStore();
                    // When no cloud store is set, empty strings are sent as the store code and
                    // type.
                    HomePageContext.getInstance().getPackageForNew(UserInfoContext.getInstance().getUser().getMemberId(),
                            UserInfoContext.getInstance().getUser().getMemberToken(),
                            newGiftPack.getActivityId(),
                            cloudStore !=null ? cloudStore.getStoreCode() : "",
                            cloudStore != null ? cloudStore.getStoreType() : "",
                            activityCode
                    )
                            .then(new IBLPromiseResultHandler() {
                                @Override
                                public Object onResult(Object aVoid) {
                                    // A null activity means the dialog is detached, so the result
                                    // is dropped without any UI work.
                                    Activity activity = getActivity();
                                    if (activity == null) {
                                        return null;
                                    }
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (getActivity() != null) {
                                                Toast.makeText(getActivity(), "领取成功！", Toast.LENGTH_SHORT).show();
                                            }
                                            cancelLoading();
                                            if (onNewGiftPackageDialogListener != null) {
                                                onNewGiftPackageDialogListener.onObtainSuccess();
                                            }
                                            // Passing null makes dismissPackageDialog fall back to
                                            // getActivity().
                                            dismissPackageDialog(null);
                                        }
                                    });
                                    return null;
                                }
                            })
                            .except(new IBLPromiseResultHandler() {
                                @Override
                                public Object onResult(Object value) {
                                    Activity activity = getActivity();
                                    if (activity == null) {
                                        return null;
                                    }
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cancelLoading();
                                            // The failure value is cast to Exception before it is
                                            // handed to the login redirect.
                                            RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception) value, getActivity());
                                        }
                                    });
                                    return null;
                                }
                            });
                    // The loading dialog is shown after the request has been issued; both handlers
                    // call cancelLoading.
                    showLoading();
                } else {
                    // Without a logged-in user no request is made; the user is sent to the login
                    // page instead.
                    RedirectHelper.getInstance().navigateToLoginPage(getActivity());
                }
            }
        });
        contentView.findViewById(R.id.ibClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears onDismiss before the dialog removes itself.
                if (onNewGiftPackageDialogListener != null) {
                    onNewGiftPackageDialogListener.onDismiss();
                }
                dismissPackageDialog(null);
            }
        });
        return contentView;
    }

    public interface OnNewGiftPackageDialogListener {
        void onObtainSuccess();

        void onDismiss();
    }

    public void showAllowingStateLoss(FragmentActivity context) {
        // Adds the dialog through a transaction tagged with the simple class name, committing with
        // state loss allowed.
        context.getSupportFragmentManager().beginTransaction()
                .add(this, getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    public void dismissPackageDialog(FragmentActivity context) {
        if (context == null) {
            context = getActivity();
        }
        if (context != null) {
            // Allows state loss, like showAllowingStateLoss, so removal after state save does not throw.
            context.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    private void loadData() {
        // Returns early until both the package and the inflated view exist, so it can be called
        // before or after onCreateView.
        if (newGiftPack == null || contentView == null) {
            return;
        }

        ((TextView) contentView.findViewById(R.id.tvTitle)).setText(newGiftPack.getActivityTitle());
        ((TextView) contentView.findViewById(R.id.tvContent)).setText(newGiftPack.getActivityContent());
        List<BLSCouponTemplate> bls = newGiftPack.getActivityCouponPackageList();

        if (bls != null) {
            // Each coupon template is wrapped in a new BLSCouponPackage so the shared coupon
            // adapter can display it.
            List<BLSCouponPackage> blssc = new ArrayList<>();
            for (BLSCouponTemplate bl : bls) {
                BLSCouponPackage blcp = new BLSCouponPackage("");
                blcp.setCouponTemplate(bl);
                blssc.add(blcp);
            }
            // The first call creates the adapter. Later calls attach the existing adapter to the
            // current ListView, which may belong to a newly inflated view, and then replace its
            // data.
            if (couponCenterAdapter == null) {
                couponCenterAdapter = new CommonCouponListAdapter<>(getActivity(), blssc, CommonCouponListAdapter.COUPON_TYPE_NEW_GIFT_PACKAGE);
                ((ListView) contentView.findViewById(R.id.lv)).setAdapter(couponCenterAdapter);
            } else {
                ((ListView) contentView.findViewById(R.id.lv)).setAdapter(couponCenterAdapter);
                couponCenterAdapter.setData(blssc);
            }
        }
    }

    public void initNewGiftPack(BLSNewGiftPack newGiftPack) {
        this.newGiftPack = newGiftPack;
        // Stores the package and refreshes the views at once when they already exist.
        loadData();
    }

    public void setOnNewGiftPackageDialogListener(OnNewGiftPackageDialogListener onNewGiftPackageDialogListener) {
        this.onNewGiftPackageDialogListener = onNewGiftPackageDialogListener;
    }

    private void showLoading() {
        // The loading dialog is created on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), true);
        }
        loadingDialog.show();
    }

    private void cancelLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
