/*
 * Shows the user's payment code as text, a bar code and a QR code, and follows any payment made
 * with it. PayCodePageVM is asked for a raw code and for the list of payment methods. Its answers
 * come back through update(), where the raw code is joined with the selected method's pay type and
 * drawn by setPayCode. The code is requested again every 60 seconds, after an allowed tap on the
 * refresh area, and after a method is picked. While the page is started, order results arrive as
 * "order_info" notices from CodePayContext or from a 30-second poll of recent orders. Both go
 * through successGetRecordDetail, which stops polling and routes by order status.
 */
package com.bl.function.user.wallet.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bl.cloudstore.R;
import com.bl.context.CloudAccessContext;
import com.bl.context.CodePayContext;
import com.bl.context.UserInfoContext;
import com.bl.function.user.wallet.vm.PayCodePageVM;
import com.bl.util.NumberUtils;
import com.bl.widget.LoadingDialog;
import com.bl.widget.PayCodePopupWindow;
import com.bl.widget.PayCodeTipsDialog;
import com.bl.zxing.utils.QRCodeUtils;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.service.cloudstore.wallet.model.BLSPayRecordDetail;
import com.dorvenex.service.cloudstore.wallet.model.BLSPaymentMethod;
import com.google.gson.JsonObject;
import com.google.zxing.WriterException;

import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as its own Observer for view-model and CodePayContext notices and as the single click
 * listener, telling the clicked views apart by the string tags set in onCreate.
 */
public class PayCodePage extends AppCompatActivity implements Observer, View.OnClickListener {

    private String TAG = "PayCodePage";

    /**
     * SharedPreferences file name and key under which the choice from the tips dialog is kept;
     * getIsShowTips reads it with a default of true.
     */
    private String SP_NAME_IS_SHOW_PAY_CODE_TIPS = "isShowPayCodeTips";

    private String SP_KEY_IS_SHOW_PAY_CODE_TIPS = "isShowTips";

    private Context mContext;

    private PayCodePageVM mPayCodePageVM;

    private CodePayContext mCodePayContext;

    /**
     * 布局
     * LinearLayout
     */
    private LinearLayout activityPayCodePage, payCodeLayout, changeAccountLayout, autoUpdatePayCodeLayout;

    /**
     * 返回
     * ImageView
     */
    private ImageView infosettingBack, payBarCodeImg, payQrCodeImg;

    /**
     * 文本
     * TextView
     */
    private TextView accountTitleText, payBarCodeText, payRecordText;

    // 刷新付款码
    private int payCodeUpdateTime = 60 * 1000;

    // 默认支付码
    private String payCodeDefault = "";

    // 支付码
    private String payCode = "";

    // 点击间隔的时间
    private int updatePayCodeClickTime = 5 * 1000;

    // 是否可以点击刷新付款码
    private boolean canClickPayCodeTips = true;

    /**
     * 支付方式
     */
    private BLSPaymentMethod mBLSPaymentMethod;

    /**
     * 支付集合
     */
    private LinkedList<BLSPaymentMethod> mBLSPaymentMethodList = new LinkedList<>();

    // 当前点击item下标
    private int mPaymentMethodIndex;

    // 定时查询状态：30秒
    private int unpayOrderCheckTime = 30 * 1000;

    /**
     * 更新付款码
     * Handler
     * Runnable
     */
    private final Handler mPayCodeHandler = new Handler();
    /**
     * Requests a new code and re-posts itself, so after the first post from initData it repeats
     * every payCodeUpdateTime (60 000 ms) until onDestroy removes it.
     */
    private Runnable mPayCodeRunnable = new Runnable() {
        @Override
        public void run() {
            updatePayCode();
            mPayCodeHandler.postDelayed(this, payCodeUpdateTime);
        }
    };

    /**
     * 定时查询支付结果
     * Handler
     * Runnable
     */
    private Handler mUnpayOrderHandler = new Handler();
    /**
     * Polls recent orders every unpayOrderCheckTime (30 000 ms); onResume posts the first run, and
     * onStop or a handled order result removes it.
     */
    private Runnable mUnpayOrderRunnable = new Runnable() {
        @Override
        public void run() {
            getUnpayOrderStatus();
            // 重新postDelayed，实现定时执行
            mUnpayOrderHandler.postDelayed(this, unpayOrderCheckTime);
        }
    };

    /**
     * 刷新付款码的点击间隔
     * Handler
     * Runnable
     */
    private Handler mPayCodeClickUpdateHandler = new Handler();
    /**
     * Re-enables the refresh tap; onClick posts it 5 000 ms after an accepted tap.
     */
    private Runnable mPayCodeClickUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            canClickPayCodeTips = true;
        }
    };

    /**
     * LoadingDialog
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_pay_code_page);
        mContext = PayCodePage.this;

        mPayCodePageVM = new PayCodePageVM();
        mCodePayContext = CodePayContext.getInstance();

        activityPayCodePage = findViewById(R.id.activity_pay_code_page);
        infosettingBack = findViewById(R.id.infosetting_back);
        // The tag strings set here are the case labels in onClick, so a tag changed here must also
        // change there; a clickable view without a tag would make that switch fail on a null
        // string.
        infosettingBack.setTag("infosetting_back");
        payCodeLayout = findViewById(R.id.pay_code_layout);
        payBarCodeText = findViewById(R.id.pay_bar_code_text);
        payRecordText = findViewById(R.id.pay_record_text);
        payRecordText.setTag("pay_record_text");
        payBarCodeImg = findViewById(R.id.pay_bar_code_img);
        payBarCodeImg.setTag("pay_bar_code_img");
        payQrCodeImg = findViewById(R.id.pay_qr_code_img);
        payQrCodeImg.setTag("pay_qr_code_img");
        changeAccountLayout = findViewById(R.id.change_account_layout);
        changeAccountLayout.setTag("change_account_layout");
        accountTitleText = findViewById(R.id.account_title_text);
        autoUpdatePayCodeLayout = findViewById(R.id.auto_update_pay_code_layout);
        autoUpdatePayCodeLayout.setTag("auto_update_pay_code_layout");


        infosettingBack.setOnClickListener(this);
        payRecordText.setOnClickListener(this);
        payBarCodeImg.setOnClickListener(this);
        payQrCodeImg.setOnClickListener(this);
        changeAccountLayout.setOnClickListener(this);
        autoUpdatePayCodeLayout.setOnClickListener(this);

        // initData shows the loading dialog before starting the requests; the dialog closes only
        // when a non-empty code reaches setPayCode.
        initData();
        // 首次打开显示提示
        showTips();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 开始notify
        mUnpayOrderHandler.postDelayed(mUnpayOrderRunnable, unpayOrderCheckTime);
        // Paired with unregisterObserver in onStop using the same key, so pushed orders are
        // handled only while the page is started.
        String[] keys = {"order_info"};
        mCodePayContext.registerObserver(this, keys);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 取消notify
        mUnpayOrderHandler.removeCallbacks(mUnpayOrderRunnable);
        // The same key as in onResume, so the registration made there is the one removed.
        String[] keys = {"order_info"};
        mCodePayContext.unregisterObserver(this, keys);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The polling runnable was already removed in onStop; here the 60 s refresh and the 5 s
        // tap-unlock runnables are removed so neither runs after the page is gone.
        mPayCodeHandler.removeCallbacks(mPayCodeRunnable);
        mPayCodeClickUpdateHandler.removeCallbacks(mPayCodeClickUpdateRunnable);
        mPayCodeRunnable = null;
        mUnpayOrderRunnable = null;
        mPayCodeClickUpdateRunnable = null;
    }

    /**
     * Resets the selection to the first method and asks the view model for the raw code and the
     * method list, passing this page as the observer that gets them in update(). updatePayCode and
     * updatePaymentMethod then send the same two requests again before the 60 s refresh is
     * scheduled.
     */
    private void initData() {
        // 需要获取数据，先显示加载框
        showLoadingDialog();
        // 当前支付方式
        mPaymentMethodIndex = 0;
        // 获取条码
        mPayCodePageVM.updatePayCode(this, null);
        // 获取支付方式列表
        mPayCodePageVM.updatePaymentMethod(this, null);
        // 更新条码
        updatePayCode();
        // 获取所有支付方式
        updatePaymentMethod();

        // 定时更新付款码
        mPayCodeHandler.postDelayed(mPayCodeRunnable, payCodeUpdateTime);
    }

    /**
     * Appends five placeholder methods with empty names, pay types "支付方式0" to "支付方式4" and index
     * numbers "00" to "04". It then selects the entry at mPaymentMethodIndex and shows its name.
     * It adds to the current list rather than replacing it.
     */
    private void mockPaymentMethod() {
        for (int i = 0; i < 5; i++) {
            BLSPaymentMethod mBLSPaymentMethod = new BLSPaymentMethod("paymentMethod");
            mBLSPaymentMethod.setPayName("");
            mBLSPaymentMethod.setPayType("支付方式" + i);
            mBLSPaymentMethod.setIndexNo("0" + i);
            mBLSPaymentMethodList.add(mBLSPaymentMethod);
        }
        mBLSPaymentMethod = mBLSPaymentMethodList.get(mPaymentMethodIndex);
        accountTitleText.setText(mBLSPaymentMethod.getPayName());
    }

    /**
     * Dispatches notices by key. Each branch wraps its work in runOnUiThread, so views and fields
     * are touched on the main thread whichever thread delivered the notice.
     */
    @Override
    public void update(Observable observable, final Object data) {
        if (observable instanceof BLSViewModelObservable) {
            BLSViewModelObservable viewModelObservable = (BLSViewModelObservable) observable;
            // 更新付款码
            if (viewModelObservable.getKey().equals("payCode")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // data must be a non-null String here; an empty one means the request
                        // failed, so the old code stays on screen.
                        String paycode = (String) data;
                        // 默认条码
                        if (paycode.equals("")) {
                            Toast.makeText(mContext, "获取付款码失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The raw code is kept so it can be combined again when the method list
                        // arrives. If no method is selected yet, makePayCode returns "" and
                        // setPayCode ignores it.
                        payCodeDefault = paycode;
                        setPayCode(makePayCode(paycode));
                    }
                });
                // 获取支付方式
            } else if (viewModelObservable.getKey().equals("paymentMethodList")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Replaces the whole list and falls back to the first method. The list
                        // needs at least one entry, since get(0) on an empty LinkedList throws
                        // IndexOutOfBoundsException.
                        mBLSPaymentMethodList = (LinkedList<BLSPaymentMethod>) data;
                        mPaymentMethodIndex = 0;
                        mBLSPaymentMethod = mBLSPaymentMethodList.get(mPaymentMethodIndex);
                        android.util.Log.d(TAG, "run: " + mBLSPaymentMethod);
                        accountTitleText.setText(mBLSPaymentMethod.getPayName());
                        // Covers the case where the raw code arrived before the list: the stored
                        // code is now joined with the first method's pay type and shown.
                        if (!payCodeDefault.equals("")) {
                            setPayCode(makePayCode(payCodeDefault));
                        }
                    }
                });

                // 收到订单推送
            } else if (viewModelObservable.getKey().equals("order_info")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading dialog shown here is closed by setPayCode, not by the order
                        // query.
                        showLoadingDialog();
                        final JsonObject scannedResult = (JsonObject) data;
                        // Queries with the current user, the device id and the pushed payload. The
                        // reply's store name is copied into that payload, which the "0002" case
                        // forwards to InputPassword.
                        mCodePayContext.queryOrderStatus(UserInfoContext.getInstance().getUser(), CloudAccessContext.getInstance().getDeviceId(), scannedResult)
                                .then(new IBLPromiseResultHandler() {
                                    @Override
                                    public Object onResult(Object result) {
                                        android.util.Log.i(TAG, "onResult: 极光推送");
                                        BLSPayRecordDetail blsPayRecordDetail = (BLSPayRecordDetail) result;
                                        scannedResult.addProperty("storeName", blsPayRecordDetail.getStoreName());
                                        successGetRecordDetail(blsPayRecordDetail, scannedResult);
                                        return null;
                                    }
                                }).except(new IBLPromiseResultHandler() {
                            @Override
                            public Object onResult(Object result) {
                                // A failed query is only logged.
                                Log.d(TAG, "onErrResult: " + result);
                                return null;
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Handles one order result from either the push or the poll. Polling stops and the local code
     * is removed before the status check, so this happens for every status, including ones the
     * switch does not list. Polling starts again only at the next onResume.
     */
    private void successGetRecordDetail(BLSPayRecordDetail blsPayRecordDetail, JsonObject scannedResult) {
        // 停止查询支付状态
        mUnpayOrderHandler.removeCallbacks(mUnpayOrderRunnable);
        // 清除本地条码
        mCodePayContext.removePayCode(payCodeDefault);
        android.util.Log.i(TAG, "successGetRecordDetail: " + blsPayRecordDetail);
        // 判断状态
        switch (blsPayRecordDetail.getOrderStatus()) {
            // 跳转到支付记录详情
            case "0000":
                // Copies the payment fields into a new payload for the details page, with type
                // fixed to "1".
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("payAmt", blsPayRecordDetail.getPayAmt());
                jsonObject.addProperty("goodsInfo", blsPayRecordDetail.getGoodsInfo());
                jsonObject.addProperty("storeName", blsPayRecordDetail.getStoreName());
                jsonObject.addProperty("payTime", blsPayRecordDetail.getPayTime());
                jsonObject.addProperty("payDate", blsPayRecordDetail.getPayDate());
                jsonObject.addProperty("refundFlag", blsPayRecordDetail.getRefundFlag());
                jsonObject.addProperty("payName", blsPayRecordDetail.getPayName());
                jsonObject.addProperty("payOrderNo", blsPayRecordDetail.getPayOrderNo());
                jsonObject.addProperty("type", "1");
                PageManager.getInstance().navigate(this, "MyPayRecordDetails", jsonObject);
                break;
            // 处理失败，提示支付失败
            case "9999":
                // The toast goes through runOnUiThread because this method is also reached
                // directly from the poll's promise callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PayCodePage.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            // 跳转到 InputPassword
            case "0002":
                // The payload passed on here is the scanned result itself, carrying the store name
                // the caller added.
                PageManager.getInstance().navigate(this, "InputPassword", scannedResult);
                break;
        }
    }

    /**
     * Asks for the most recent order of this user and device. On success it builds the payload
     * that successGetRecordDetail forwards in the "0002" case: merchant and payment order numbers,
     * store name and queryId "0002".
     */
    private void getUnpayOrderStatus() {
        mCodePayContext.queryRecentOrders(UserInfoContext.getInstance().getUser(), CloudAccessContext.getInstance().getDeviceId())
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object result) {
                        android.util.Log.i(TAG, "onResult: 定时");
                        final BLSPayRecordDetail blsPayRecordDetail = (BLSPayRecordDetail) result;
                        JsonObject scannedResult = new JsonObject();
                        scannedResult.addProperty("merOrderNo", blsPayRecordDetail.getMerOrderNo());
                        scannedResult.addProperty("payOrderNo", blsPayRecordDetail.getPayOrderNo());
                        scannedResult.addProperty("storeName", blsPayRecordDetail.getStoreName());
                        scannedResult.addProperty("queryId", "0002");
                        // 处理
                        successGetRecordDetail(blsPayRecordDetail, scannedResult);
                        return null;
                    }
                }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object result) {
                // A failed query is only logged; the runnable keeps polling.
                android.util.Log.i(TAG, "onErrResult: " + result);
                return null;
            }
        });
    }

    // 更新付款码
    private void updatePayCode() {
        // Returns before the code is known; the new raw code arrives later through update() under
        // the "payCode" key.
        mPayCodePageVM.updatePayCode(this, null);
    }

    // 更新支付方式
    private void updatePaymentMethod() {
        // The list arrives later through update() under "paymentMethodList", which resets the
        // selection to the first method.
        mPayCodePageVM.updatePaymentMethod(this, null);
    }

    // 生成付款码
    private String makePayCode(String paycode) {
        // Stores the raw code and returns it followed by the selected method's pay type. For
        // example, raw "123456" with pay type "07" gives "12345607". With no method selected it
        // returns "", which setPayCode skips.
        payCodeDefault = paycode;
        if (mBLSPaymentMethod == null) {
            return "";
        }
        return payCodeDefault + mBLSPaymentMethod.getPayType();
    }

    /**
     * set value
     * 赋值到控件上
     * String payCode
     * 付款码
     */
    public void setPayCode(String payCode) {
        // An empty value leaves the current code, the images and the loading dialog as they are.
        if (payCode.equals("")) {
            return;
        }
        // payCode is the value the enlarged popups show, so every tap uses the last code that was
        // drawn.
        this.payCode = payCode;
        // 给TextView赋值
        payBarCodeText.setText(NumberUtils.addStr(payCode, " ", 1));
        // 生成付款码图片
        createPayCodeImg(payCode);
        // The loading dialog closes only after a non-empty code has been drawn.
        dismissLoadingDialog();
    }

    /**
     * 生成付款码图片
     * String code
     * 付款码
     */
    public void createPayCodeImg(String code) {
        Bitmap barCodeBitmap;
        Bitmap qrCodeBitmap;
        // Both images come from the same string. If the bar code throws, the QR code is not
        // redrawn and both image views keep their previous bitmaps.
        try {
            barCodeBitmap = QRCodeUtils.createBarCode(code);
            payBarCodeImg.setImageBitmap(barCodeBitmap);
            qrCodeBitmap = QRCodeUtils.createQRCode(code);
            payQrCodeImg.setImageBitmap(qrCodeBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * set Sp isShowPayCodeTips
     * 保存是否显示提示
     * Boolean isShow
     * true 显示
     * false 不显示
     */
    private void setIsShowTips(Boolean isShow) {
        // apply() writes in the background; getIsShowTips is the only reader in this class.
        getSharedPreferences(SP_NAME_IS_SHOW_PAY_CODE_TIPS,
                Context.MODE_PRIVATE).edit().putBoolean(SP_KEY_IS_SHOW_PAY_CODE_TIPS, isShow).apply();
    }

    /**
     * get Sp is show pay code tips
     * 获取文件中是否显示提示
     * 默认值为true，显示
     */
    private Boolean getIsShowTips() {
        // Defaults to true, so the tips dialog appears on each opening until false has been
        // stored.
        return getSharedPreferences(SP_NAME_IS_SHOW_PAY_CODE_TIPS,
                Context.MODE_PRIVATE).getBoolean(SP_KEY_IS_SHOW_PAY_CODE_TIPS, true);
    }

    @Override
    public void onClick(View view) {
        // Filled by getLocationOnScreen; index 1 holds the y coordinate in screen pixels.
        int[] location = new int[2];
        switch ((String) view.getTag()) {
            // 返回到上一个界面
            case "infosetting_back":
                PageManager.getInstance().back(this, null, null);
                break;
            // 查看支付记录
            case "pay_record_text":
                PageManager.getInstance().navigate(this, "MyPayRecord");
                break;
            // 显示大条码
            case "pay_bar_code_img":
                // For the bar code, the y position of the code text below it is passed; the QR
                // case uses the image's own position.
                payBarCodeText.getLocationOnScreen(location);
                // 获取条码文本的y轴坐标
                float payBarCodeTextY = location[1];
                showPopupWindow(view, 1, payCode, payBarCodeTextY);
                break;
            // 显示大二维码
            case "pay_qr_code_img":
                payQrCodeImg.getLocationOnScreen(location);
                // 获取二维码图片的y轴坐标
                float payQrCodeImgY = location[1];
                showPopupWindow(view, 0, payCode, payQrCodeImgY);
                break;
            // 切换支付方式
            case "change_account_layout":
                showChangeAccountDialog();
                break;
            // 重新获取付款码
            case "auto_update_pay_code_layout":
                // 5秒内只能点击一次
                if (canClickPayCodeTips) {
                    // An accepted tap requests a code at once and locks further taps for
                    // updatePayCodeClickTime. For example, taps at 0 s, 2 s and 6 s give requests
                    // at 0 s and 6 s, since the unlock runnable clears the lock at 5 s.
                    updatePayCode();
                    // 间隔时间后恢复可点击
                    mPayCodeClickUpdateHandler.postDelayed(mPayCodeClickUpdateRunnable, updatePayCodeClickTime);
                    // 禁止再点击
                    canClickPayCodeTips = false;
                }
                break;
        }
    }

    // Tips Dialog
    private void showTips() {
        // 从sp获取是否显示的值
        Boolean isShowTips = getIsShowTips();
        // 如果是true就显示
        if (isShowTips) {
            PayCodeTipsDialog tipsDialog = new PayCodeTipsDialog(PayCodePage.this);
            tipsDialog.setOnRemindListener(new PayCodeTipsDialog.OnRemindListener() {
                @Override
                public void isRemind(Boolean isRemind) {
                    // The dialog's answer is stored as is, so a false value stops the dialog on
                    // later openings.
                    setIsShowTips(isRemind);
                }
            });
            tipsDialog.show();
        }
    }

    // switch Account Dialog
    private void showChangeAccountDialog() {
        // 自定义dialog切换支付方式
        PayAccountPickDialog dialog = new PayAccountPickDialog(this, mBLSPaymentMethodList, mPaymentMethodIndex);
        dialog.setOnSelectedListener(new IOnSelectedListener() {
            @Override
            public void onSelected(BLSPaymentMethod blsBalanceDetailEntity, int position) {
                // Updates the title and selection, then asks for a fresh raw code. That code is
                // combined with the newly picked pay type when it arrives in update().
                showLoadingDialog();
                accountTitleText.setText(blsBalanceDetailEntity.getPayName());
                mBLSPaymentMethod = blsBalanceDetailEntity;
                mPaymentMethodIndex = position;
                updatePayCode();
            }
        });
        dialog.show();
    }

    /**
     * popWindow
     *
     * @param view         点击的控件
     * @param type         0为二维码 1为条形码
     * @param code         条码值
     * @param codeImgTextY 盛放控件y轴坐标
     */
    private void showPopupWindow(final View view, final int type, final String code, final float codeImgTextY) {
        // The popup is centred on the page root. The tapped view, and for the bar code also its
        // text, is hidden while the popup shows and made visible again by the dismiss listener.
        PayCodePopupWindow payCodePopupWindow = new PayCodePopupWindow(PayCodePage.this, type, code, codeImgTextY);
        payCodePopupWindow.showAtLocation(activityPayCodePage, Gravity.CENTER, 0, 0);
        payCodePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 显示
                view.setVisibility(View.VISIBLE);
                if (type == 1) {
                    payBarCodeText.setVisibility(View.VISIBLE);
                }
            }
        });
        // 隐藏
        view.setVisibility(View.INVISIBLE);
        if (type == 1) {
            payBarCodeText.setVisibility(View.INVISIBLE);
        }
    }

    // 显示loading dialog
    private void showLoadingDialog() {
        // The dialog is created lazily and reused by repeated show calls until
        // dismissLoadingDialog drops it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, true);
        }
        mLoadingDialog.show();
    }

    // 关闭loading dialog
    private void dismissLoadingDialog() {
        // Does nothing if no dialog is showing. After dismissing, the reference is cleared so the
        // next show creates a new dialog.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
