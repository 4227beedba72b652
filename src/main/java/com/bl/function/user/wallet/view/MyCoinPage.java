/*
 * Activity that shows the member's coin balance and a grid of recharge packages, lets the user
 * pick one and confirm it, then creates a recharge order and hands it to a cashier page. MyCoinVM
 * supplies the data: update receives BLSViewModelObservable notifications keyed "coinCount",
 * "rechargePackageList" or "exception" and copies the values into the views on the UI thread. Each
 * onStart checks for a logged-in user and asks the view model to update the wallet. A confirmed
 * purchase shows the progress view, runs the order request, opens the cashier with
 * REQUEST_CODE_CASHIER, and onActivityResult shows the outcome toast and hides the progress view.
 */
package com.bl.function.user.wallet.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.function.user.wallet.adapter.RechargePkgGridViewAdapter;
import com.bl.function.user.wallet.vm.MyCoinVM;
import com.bl.toolkit.RedirectHelper;
import com.bl.util.ConfigReader;
import com.bl.util.DisplayUtils;
import com.bl.widget.StandardDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.service.cloudstore.other.BLSCreateOrderBuilder;
import com.dorvenex.service.cloudstore.other.BLSMiscellaneousService;
import com.dorvenex.service.cloudstore.other.model.BLSRecharge;
import com.dorvenex.service.cloudstore.other.model.BLSRechargeOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCoinPage extends Activity implements Observer, View.OnClickListener {

    /**
     * Passed to navigateToCashierPage and compared in onActivityResult, so only the cashier's
     * return triggers the result toast.
     */
    private static final int REQUEST_CODE_CASHIER = 200;

    private MyCoinVM myWalletVM;
    private TextView myCoinTextView;
    private GridView rechargePackageGridView;
    private ImageView progressAnimView;

    private RechargePkgGridViewAdapter gridViewAdapter;
    /**
     * Holds the last list copied from the view model on the UI thread; the adapter is given the
     * same list.
     */
    private List<BLSRecharge> rechargePackageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views and the adapter are bound before the view model exists, because update touches
        // myCoinTextView and gridViewAdapter as soon as notifications arrive.
        setContentView(R.layout.cs_activity_my_coin_page);
        initWidget();
        myWalletVM = new MyCoinVM();
        super.onCreate(savedInstanceState);
    }

    private void initWidget() {
        View rechargeBtn = findViewById(R.id.recharge_btn);
        // onClick switches on this tag, so each tag string must match a case label there exactly.
        rechargeBtn.setTag("recharge_btn");
        rechargeBtn.setOnClickListener(this);

        View myCoinDetailTv = findViewById(R.id.my_coin_detail_tv);
        myCoinDetailTv.setTag("my_coin_detail_tv");
        myCoinDetailTv.setOnClickListener(this);

        View imgBack = findViewById(R.id.img_back);
        imgBack.setTag("img_back");
        imgBack.setOnClickListener(this);

        View aboutCoinTv = findViewById(R.id.about_coin_tv);
        aboutCoinTv.setTag("about_coin_tv");
        aboutCoinTv.setOnClickListener(this);


        myCoinTextView = findViewById(R.id.my_coin_tv);

        rechargePackageGridView = findViewById(R.id.recharge_package_gridview);

        progressAnimView = findViewById(R.id.progress_anim_view);

        gridViewAdapter = new RechargePkgGridViewAdapter(this);

        rechargePackageGridView.setAdapter(gridViewAdapter);

        rechargePackageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter keeps the selection; showDialog and the confirm button read it back
                // through getSelectedRechargePkg, and notifyDataSetChanged redraws the grid with
                // it.
                gridViewAdapter.setSelectedPosition(position);
                gridViewAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void update(Observable o, Object arg) {
        // Notifications may arrive off the UI thread, so view changes are posted with
        // runOnUiThread; the "exception" branch needs no post because redirectToLoginIfNeeded
        // posts its own dialog.
        if (o instanceof BLSViewModelObservable) {
            BLSViewModelObservable observable = (BLSViewModelObservable) o;
            if (observable.getKey().equals("coinCount")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myCoinTextView.setText(String.valueOf(myWalletVM.getCoinCount()));
                    }
                });
            }
            if (observable.getKey().equals("rechargePackageList")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rechargePackageList = myWalletVM.getRechargePackageList();
                        gridViewAdapter.setRechargePackages(rechargePackageList);
                        gridViewAdapter.notifyDataSetChanged();
                    }
                });
            }

            if (observable.getKey().equals("exception")) {
                // Precondition: for the "exception" key, arg must be the Exception itself, since
                // it is cast without a check.
                redirectToLoginIfNeeded((Exception) arg);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only views tagged in initWidget are routed here; the switch needs a non-null String tag.
        String tag = (String) view.getTag();
        switch (tag) {
            case "recharge_btn":
                showDialog();
                break;
            case "about_coin_tv":
                break;
            case "my_coin_detail_tv":
                // Opens the page registered as "MyCoinDetail" with empty params.
                PageManager.getInstance().navigate(this, "MyCoinDetail", "");
                break;
            case "img_back":
                PageManager.getInstance().back(this, null, null);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkLogin();
        // Runs on every start, including the return from the cashier page, so the balance is
        // requested again after a purchase.
        myWalletVM.updateWallet(this, null);
    }

    private void checkLogin() {
        if (UserInfoContext.getInstance().getUser() == null) {
            RedirectHelper.getInstance().navigateToLoginPage(this);
            finish();
        }
    }

    private void showDialog() {

        // Without a selected package, a toast asks the user to choose an amount and no dialog
        // opens.
        if (gridViewAdapter.getSelectedRechargePkg() != null) {
            final StandardDialog diaLog = new StandardDialog(MyCoinPage.this, R.style.cs_dialog);
            diaLog.setWindowParams();
            diaLog.setCancelText("取消");

            // Built from the selected package; for example, an amount of 6 and a count of 60 give
            // "您要以 ¥6的价格购买60云币么？".
            diaLog.setTitleText("您要以 ¥" + gridViewAdapter.getSelectedRechargePkg().getUsedRMBAmount() + "的价格购买" + gridViewAdapter.getSelectedRechargePkg().getRechargeCoinCount() + "云币么？");

            diaLog.getTitleTv().setGravity(Gravity.CENTER_HORIZONTAL);
            diaLog.getTitleTv().setTextColor(getResources().getColor(R.color.black));

            diaLog.setSureText("确定");
            diaLog.getSureTv().setTextColor(getResources().getColor(R.color.cs_dialog_btn_text_color));
            diaLog.getCancelTv().setTextColor(getResources().getColor(R.color.cs_dialog_btn_text_color));

            diaLog.getCancelTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    diaLog.dismiss();
                }
            });

            diaLog.getSureTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection is read again at click time, and the order is started before
                    // the dialog closes.
                    createRechargeOrder(gridViewAdapter.getSelectedRechargePkg());
                    diaLog.dismiss();
                }
            });
            diaLog.show();

        } else {
            Toast.makeText(this, "请选择云币数量", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null package returns silently; a missing user opens the re-login dialog instead of sending
     * any request.
     */
    private void createRechargeOrder(final BLSRecharge pkg) {
        if (pkg == null) {
            return;
        }
        BLSMember user = UserInfoContext.getInstance().getUser();
        if (user == null) {
            redirectToLoginPage();
            return;
        }

        // The progress view is hidden only in onActivityResult for REQUEST_CODE_CASHIER.
        progressAnimView.setVisibility(View.VISIBLE);

        BLSMiscellaneousService miscService = BLSMiscellaneousService.getInstance();
        // The builder is looked up by the key "1300" and cast, then filled with the current
        // member's id and token, the package id and the platform "android".
        BLSCreateOrderBuilder requestBuilder = (BLSCreateOrderBuilder) miscService.getRequestBuilder("1300");
        requestBuilder.setMemberId(user.getMemberId())
                .setMemberToken(user.getMemberToken())
                .setRechargePackageId(pkg.getId())
                .setPlatform("android");
        // exec returns a promise: then handles a successful result, and except passes a failure to
        // redirectToLoginIfNeeded.
        miscService.exec(requestBuilder.build())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object o) {
                        // Only a BLSRechargeOrder result opens the cashier; any other result is
                        // ignored.
                        if (o instanceof BLSRechargeOrder) {
                            BLSRechargeOrder order = (BLSRechargeOrder) o;
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                            SimpleDateFormat timeFormatter = new SimpleDateFormat("HHmmss");
                            // One Date feeds both formatters, so tranDate (yyyyMMdd) and tranTime
                            // (HHmmss) describe the same instant.
                            Date curDate = new Date();

                            Map<String, String> params = new HashMap<>();

                            // Merchant and payment-channel identifiers come from ConfigReader by
                            // key.
                            params.put("merId", ConfigReader.getValue("CashierCSMerId"));

                            params.put("kBLCashierWeChatAPP_ID", ConfigReader.getValue("WXAppId"));
                            params.put("kBLCashierWeChatMCH_ID", ConfigReader.getValue("CashierMCHId"));
                            params.put("kBLCashierWeChatPARTNER_ID", ConfigReader.getValue("CashierPartnerId"));

                            params.put("GoodsTag", "yun_app");

                            // The user is read again when the callback runs, so a user must still
                            // be logged in at that point.
                            params.put("memberId", UserInfoContext.getInstance().getUser().getMemberId());
                            params.put("merOrderNo", order.getOrderNo());
                            params.put("tranDate", formatter.format(curDate));
                            params.put("tranTime", timeFormatter.format(curDate));
                            params.put("orderExpiryEndTime", String.valueOf(order.getExpireIn()));

                            params.put("orderAmt", String.valueOf(pkg.getUsedRMBAmount()));
                            // orderAmt and discountAmt both carry the package's RMB amount.
                            params.put("discountAmt", String.valueOf(pkg.getUsedRMBAmount()));
                            params.put("payType", "1");

                            params.put("marAfterUrl", order.getCallbackUrl());
                            params.put("CommodityMsg", "即市商品");

                            RedirectHelper.getInstance().navigateToCashierPage(MyCoinPage.this, params, REQUEST_CODE_CASHIER);
                        }
                        return null;
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object o) {
                // Precondition: the rejection value must be an Exception, since it is cast without
                // a check.
                redirectToLoginIfNeeded((Exception) o);
                return null;
            }
        });
    }

    /**
     * The exception message is expected to be a JSON object with a "resCode" field; only code
     * "00810023" opens the re-login dialog. A non-JSON message, or a missing field, is printed and
     * ignored. A null message is ignored.
     */
    private void redirectToLoginIfNeeded(Exception exception) {
        String json = exception.getMessage();
        if (json == null) {
            return;
        }
        try {
            JSONObject errorJson = new JSONObject(json);
            String errCode = errorJson.getString("resCode");
            if (errCode.equals("00810023")) {
                // Posted to the UI thread because this method is called from update and from the
                // promise's except handler, which may run on other threads.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        redirectToLoginPage();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The positive button opens the login page; the negative button only dismisses the dialog, and
     * this page stays open.
     */
    private void redirectToLoginPage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.cs_relogin_dialog_title);
        builder.setMessage(R.string.cs_relogin_dialog_message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RedirectHelper.getInstance().navigateToLoginPage(MyCoinPage.this);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    private void showResultToast(boolean result) {
        // The custom toast view is inflated with the application context and then filled with the
        // success or failure image and text.
        LayoutInflater toastLayoutInflater = LayoutInflater.from(getApplicationContext());
        View rechargeToastLayout = toastLayoutInflater.inflate(R.layout.cs_layout_recharge_toast, null);
        ImageView resultImageView = rechargeToastLayout.findViewById(R.id.result_image_view);
        TextView resultTextView = rechargeToastLayout.findViewById(R.id.result_tv);
        if (result) {
            resultImageView.setImageResource(R.drawable.cs_recharge_success);
            resultTextView.setText("购买成功");
        } else {
            resultImageView.setImageResource(R.drawable.cs_recharge_failed);
            resultTextView.setText("购买失败");
        }

        Toast rechargeToast = new Toast(getApplicationContext());
        rechargeToast.setView(rechargeToastLayout);
        // Centred on screen and shifted vertically by 40dp, converted to pixels through
        // DisplayUtils.dip2px.
        rechargeToast.setGravity(Gravity.CENTER, 0, DisplayUtils.dip2px(40.0F));
        rechargeToast.setDuration(Toast.LENGTH_SHORT);
        rechargeToast.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CASHIER) {
            Bundle bundle = data.getExtras();
            //支付状态：1 成功
            String payStatus = bundle.getString("PayStatue");
            bundle.getString("Message");

            // Any status other than "1" is shown as a failure.
            if (payStatus.equals("1")) {
                showResultToast(true);
            } else {
                showResultToast(false);
            }
            progressAnimView.setVisibility(View.GONE);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
