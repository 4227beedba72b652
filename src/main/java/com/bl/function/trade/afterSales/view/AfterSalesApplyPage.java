/*
 * Screen for filing an after-sales request for one order line. onCreate reads the order id and
 * goods from the "params" JSON extra, then shows the goods. It starts the reason-list query in the
 * view model and asks AfterSalesContext how many units may still be claimed. The user picks the
 * type, a reason and a quantity between 1 and that limit, then submits through the view model. The
 * view model reports back through two observable fields. A new after-sales id means success: the
 * screen opens the details page and closes. An exception is shown as a toast and may send the user
 * to login.
 */
package com.bl.function.trade.afterSales.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Observable;

import com.bl.cloudstore.R;
import com.bl.context.AfterSalesContext;
import com.bl.context.UserInfoContext;
import com.bl.function.trade.afterSales.vm.AfterSalesApplyPageVM;
import com.bl.toolkit.RedirectHelper;
import com.bl.widget.LoadingDialog;
import com.bl.widget.StringSelectDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSServiceOutputPipeBaseImp;
import com.dorvenex.sdk.util.annotation.AnnotationExclusionStrategy;
import com.dorvenex.sdk.util.annotation.EventTrack;
import com.dorvenex.service.cloudstore.afterSalesOrder.model.BLSAfterSalesReason;
import com.dorvenex.service.cloudstore.commodity.model.BLSDynamicAttributes;
import com.dorvenex.service.cloudstore.order.model.BLSCloudOrderGoods;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/*
 * 申请售后（参数 orderId、orderGoods）：选择退货退款或仅退款、售后原因、数量（不超过可申请数量），
 * 填写问题描述后提交，成功后进入售后详情。
 */
public class AfterSalesApplyPage extends AppCompatActivity implements View.OnClickListener {

    /**
     * Sent as the type argument of submitAfterSales; TYPE_REFUND is used only when the type_refund
     * radio button is checked.
     */
    private static final int TYPE_REFUND = 1;
    private static final int TYPE_RETURN = 2;

    private AfterSalesApplyPageVM vm;
    private String orderId;
    private BLSCloudOrderGoods orderGoods;
    private BLSAfterSalesReason reason;
    /**
     * Starts at the full bought quantity once showGoods runs, and stays between 1 and maxCount
     * except when the server limit is 0, which forces it to 0.
     */
    private int count = 1;
    /**
     * Set from the bought quantity first, then replaced by the server limit when that answer
     * arrives.
     */
    private int maxCount = 1;
    private TextView countTv;
    private TextView reasonTv;
    private LoadingDialog loadingDialog;
    /**
     * Kept only so onDestroy can close the last dialog that was shown.
     */
    private StringSelectDialog reasonDialog;

    @Override
    @EventTrack
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_after_sales_apply);
        // Without the extra, Gson returns null for a null string, so both fields stay null and the
        // screen shows no goods and submit does nothing.
        JsonObject params = new Gson().fromJson(getIntent().getStringExtra("params"), JsonObject.class);
        if (params != null && params.has("orderId")) {
            orderId = params.get("orderId").getAsString();
        }
        if (params != null && params.has("orderGoods")) {
            // The goods use a separate Gson with the annotation exclusion strategy, while the
            // outer object is parsed with a plain Gson.
            orderGoods = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create()
                    .fromJson(params.get("orderGoods"), BLSCloudOrderGoods.class);
        }
        countTv = findViewById(R.id.count_tv);
        reasonTv = findViewById(R.id.reason_tv);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.count_minus).setOnClickListener(this);
        findViewById(R.id.count_plus).setOnClickListener(this);
        reasonTv.setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
        // showGoods must run before queryMaxCount, because it replaces a null attribute list with
        // an empty one that queryMaxCount then iterates.
        showGoods();
        // vm is created in initVM, so that call has to come before the reason query.
        initVM();
        vm.queryAfterSalesReasonList();
        queryMaxCount();
    }

    private void showGoods() {
        if (orderGoods == null) {
            return;
        }
        // Later loops over the attributes can then run without a null check.
        if (orderGoods.getDynamicAttributes() == null) {
            orderGoods.setDynamicAttributes(new ArrayList<BLSDynamicAttributes>());
        }
        // A bought count of 0 or less still gives a limit of 1, e.g. count 3 gives maxCount 3 and
        // count 3, while count 0 gives 1.
        maxCount = Math.max(1, orderGoods.getCount());
        count = maxCount;
        countTv.setText(String.valueOf(count));
        if (orderGoods.getGoods() != null) {
            ((SimpleDraweeView) findViewById(R.id.ivGoods)).setImageURI(orderGoods.getGoods().getImageUrl());
            ((TextView) findViewById(R.id.tvGoodsName)).setText(orderGoods.getGoods().getGoodsSalesName());
        }
        // The attribute names are joined with a trailing space each, e.g. "Red L ".
        StringBuilder sb = new StringBuilder();
        for (BLSDynamicAttributes attributes : orderGoods.getDynamicAttributes()) {
            sb.append(attributes.getAttributeName()).append(" ");
        }
        ((TextView) findViewById(R.id.tvGoodsDes)).setText(sb.toString());
        ((TextView) findViewById(R.id.tvOrderId)).setText("订单编号：" + orderId);
    }

    /**
     * 可申请售后的数量（已申请过的不再计入）
     */
    private void queryMaxCount() {
        // Without goods there is no product id, so the local limit from showGoods stays in force.
        if (orderGoods == null || orderGoods.getGoods() == null) {
            return;
        }
        List<String> attributeIds = new ArrayList<>();
        for (BLSDynamicAttributes attributes : orderGoods.getDynamicAttributes()) {
            attributeIds.add(attributes.getAttributeId());
        }
        BLPromise promise = AfterSalesContext.getInstance().queryMaxCountOfGoodsForAfterSalesOrder(orderId, orderGoods.getGoods().getProductId(), attributeIds);
        // With no promise the local limit from showGoods is used.
        if (promise == null) {
            return;
        }
        promise.then(new BLSServiceOutputPipeBaseImp() {
            @Override
            protected void onPresent(Object output) {
                // Only an Integer payload is used; any other answer keeps the current limit.
                if (output instanceof BLSBaseModel && ((BLSBaseModel) output).getData() instanceof Integer) {
                    maxCount = (Integer) ((BLSBaseModel) output).getData();
                    // Clamps the current count to the server limit, e.g. count 3 with limit 2
                    // becomes 2; a limit of 0 or below gives 0, which submit refuses.
                    count = Math.max(0, Math.min(count, maxCount));
                    countTv.setText(String.valueOf(count));
                }
            }
        });
    }

    private void initVM() {
        vm = new AfterSalesApplyPageVM();
        // The view model sets this field only after a successful submit; the field's value is the
        // new after-sales order id.
        vm.getAfterSalesIdField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                final String afterSalesOrderId = vm.getAfterSalesIdField().get();
                // The view work is posted to the UI thread, so the callback can come from any
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        String desc = vm.getDescField().get();
                        // The view model's description is shown when present; otherwise a fixed
                        // success text is used.
                        Toast.makeText(AfterSalesApplyPage.this, TextUtils.isEmpty(desc) ? "提交成功" : desc, Toast.LENGTH_SHORT).show();
                        JsonObject param = new JsonObject();
                        param.addProperty("afterSalesOrderId", afterSalesOrderId);
                        PageManager.getInstance().navigate(AfterSalesApplyPage.this, "AfterSalesDetails", param);
                        // Finishing after navigate means back from the details page does not
                        // return to this form.
                        finish();
                    }
                });
            }
        });
        vm.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                final Exception exception = vm.getExceptionField().get();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // Failures without a message show no toast; the loading dialog is still
                        // dismissed.
                        if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
                            Toast.makeText(AfterSalesApplyPage.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Runs even when the exception is null; RedirectHelper decides whether a
                        // login is needed.
                        RedirectHelper.getInstance().redirectToLoginIfNeeded(exception, AfterSalesApplyPage.this);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            onBackPressed();
        } else if (id == R.id.count_minus) {
            // The minus button stops at 1; when count is 0 because the limit is 0, neither button
            // can change it.
            if (count > 1) {
                countTv.setText(String.valueOf(--count));
            }
        } else if (id == R.id.count_plus) {
            if (count < maxCount) {
                countTv.setText(String.valueOf(++count));
            } else {
                // Also shown when the limit is 0, e.g. "最多可申请0件".
                Toast.makeText(this, "最多可申请" + maxCount + "件", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.reason_tv) {
            showReasonDialog();
        } else if (id == R.id.submit_btn) {
            submit();
        }
    }

    private void showReasonDialog() {
        // Before the reason list has loaded, tapping the reason field does nothing.
        final List<BLSAfterSalesReason> reasons = vm.getReasonsField().get();
        if (reasons == null || reasons.isEmpty()) {
            return;
        }
        // texts is built in the same order as reasons, so the dialog position indexes reasons
        // directly.
        List<String> texts = new ArrayList<>();
        for (BLSAfterSalesReason r : reasons) {
            texts.add(r.getReasonDesc());
        }
        // A new dialog is built on every tap, so it always shows the latest reason list.
        reasonDialog = new StringSelectDialog(this, texts);
        reasonDialog.setWindowParams();
        reasonDialog.setOnSaveClickListener(new StringSelectDialog.OnSaveClickListener() {
            @Override
            public void onClickListener(String text, int position) {
                reason = reasons.get(position);
                reasonTv.setText(text);
            }
        });
        reasonDialog.show();
    }

    private void submit() {
        if (orderGoods == null) {
            return;
        }
        // Checks run in order: goods, then reason, then count, and only the first failing check
        // shows its message.
        if (reason == null) {
            Toast.makeText(this, "请选择售后原因", Toast.LENGTH_SHORT).show();
            return;
        }
        if (count < 1) {
            Toast.makeText(this, "该商品已无可申请售后的数量", Toast.LENGTH_SHORT).show();
            return;
        }
        // Anything other than type_refund, including nothing checked, is sent as TYPE_RETURN.
        int type = ((RadioGroup) findViewById(R.id.type_group)).getCheckedRadioButtonId() == R.id.type_refund ? TYPE_REFUND : TYPE_RETURN;
        String remark = ((EditText) findViewById(R.id.remark_et)).getText().toString().trim();
        // The contact phone is null when nobody is logged in.
        String contactPhone = UserInfoContext.getInstance().getUser() == null ? null : UserInfoContext.getInstance().getUser().getMobile();
        // The chosen quantity is written into the goods object itself before it is sent, and is
        // also passed as count.
        orderGoods.setCount(count);
        // A false return means the view model did not start the request, and the user is sent to
        // login; on true the loading dialog stays until one of the two field callbacks dismisses
        // it.
        if (vm.submitAfterSales(orderId, orderGoods, type, reason.getReasonId(), remark, contactPhone, count, new ArrayList<String>())) {
            showLoading();
        } else {
            RedirectHelper.getInstance().navigateToLoginPage(this);
        }
    }

    private void showLoading() {
        // One dialog is created lazily and reused for every submit.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, true);
        }
        loadingDialog.show();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are closed before the activity goes away so no window outlives it.
        dismissLoading();
        if (reasonDialog != null && reasonDialog.isShowing()) {
            reasonDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes through PageManager instead of the default finish, both for the system key and
        // for back_btn.
        PageManager.getInstance().back(this, null, null);
    }
}
