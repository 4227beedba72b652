/*
 * Activity that shows one payment record, built from a JSON string passed in the intent extra
 * "params". initParamsByIntent fills a BLSPayRecordDetail and the type field before initWidget
 * runs, because initWidget reads both. type "0" shows the record-detail header; any other value
 * shows the payment-success header with a close action. refundFlag chooses between a paid state,
 * which shows the order number and its barcode, and a refunded state, which hides the footer.
 * onClick goes back either one page or to the wallet page.
 */
package com.bl.function.user.wallet.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bl.cloudstore.R;
import com.bl.util.DateUtils;
import com.bl.util.NumberUtils;
import com.bl.zxing.utils.QRCodeUtils;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.service.cloudstore.wallet.model.BLSPayRecordDetail;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.WriterException;

public class MyPayRecordDetails extends AppCompatActivity implements View.OnClickListener {


    private TextView headerTitle;

    private TextView headerCloseText;

    private LinearLayout paySuccessHeader;

    private LinearLayout payRecordDetailsHeader;

    private TextView paySuccessPayNum;

    private TextView payFailurePayNum;

    private TextView payRecordTagTv;

    private TextView payRecordDetailsGoodName;

    private TextView payRecordDetailsStoreName;

    private TextView payRecordDetailsDealTime;

    private TextView payRecordDetailsNowState;

    private TextView payRecordDetailsPayType;

    private RelativeLayout payRecordDetailsFootLayout;

    private TextView barCodeNum;

    private ImageView barCode;

    private Bitmap barCodeBitmap;

    private BLSPayRecordDetail blsPayRecordDetail;

    /**
     * Default "1" selects the payment-success layout unless params carry type "0".
     */
    private String type="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_my_pay_record_details);
        // Must run before initWidget, which dereferences blsPayRecordDetail and reads type.
        initParamsByIntent();
        initWidget();
    }


    private void initPaySuccessWidget(){
        payRecordDetailsHeader.setVisibility(View.GONE);
        headerTitle.setVisibility(View.GONE);
        // The close text gets its listener only in this mode; initPayRecordWidget hides it
        // instead.
        headerCloseText.setOnClickListener(this);
        // The amount is divided by 100.0; for example, a payAmt of 1250 shows "¥ 12.5" and 1200
        // shows "¥ 12.0".
        paySuccessPayNum.setText("¥ " + String.valueOf((blsPayRecordDetail.getPayAmt() / 100.0)));
    }


    private void initPayRecordWidget(){
        headerTitle.setVisibility(View.VISIBLE);
        headerTitle.setText("付款记录详情");
        headerCloseText.setVisibility(View.GONE);
        paySuccessHeader.setVisibility(View.GONE);
        payFailurePayNum.setText("¥ " + String.valueOf(blsPayRecordDetail.getPayAmt()/100.0));
        //退款标识 -> 0：支付；1：已退款
        if(blsPayRecordDetail.getRefundFlag().equals("0")){
            payRecordTagTv.setText("付款金额");
        }else{
            payRecordTagTv.setText("退款金额");
        }
    }


    private void initWidget() {

        findViewById(R.id.back_btn).setOnClickListener(this);
        headerCloseText = findViewById(R.id.header_close_text);
        headerCloseText.setTag("header_close_text");

        headerTitle = findViewById(R.id.header_title);

        paySuccessHeader = findViewById(R.id.pay_success_header);

        payRecordDetailsHeader = findViewById(R.id.pay_record_details_header);
        paySuccessPayNum = findViewById(R.id.pay_success_pay_num);

        payRecordTagTv = findViewById(R.id.pay_record_tag_tv);

        payFailurePayNum = findViewById(R.id.pay_failure_pay_num);

        payRecordDetailsGoodName = findViewById(R.id.pay_record_details_good_name);
        payRecordDetailsStoreName = findViewById(R.id.pay_record_details_store_name);
        payRecordDetailsDealTime = findViewById(R.id.pay_record_details_deal_time);
        payRecordDetailsNowState = findViewById(R.id.pay_record_details_now_state);
        payRecordDetailsPayType = findViewById(R.id.pay_record_details_pay_type);

        payRecordDetailsFootLayout = findViewById(R.id.pay_record_details_foot_layout);
        barCodeNum = findViewById(R.id.bar_code_num);
        barCode = findViewById(R.id.bar_code);

        // Any type other than "0", including the default, uses the payment-success layout.
        if(type.equals("0")){
            initPayRecordWidget();
        }else{
            initPaySuccessWidget();
        }
        payRecordDetailsGoodName.setText(blsPayRecordDetail.getGoodsInfo());
        payRecordDetailsStoreName.setText(blsPayRecordDetail.getStoreName());
        // The separate pay date and pay time are joined into one display string by
        // DateUtils.dateTimeSplit.
        payRecordDetailsDealTime.setText(DateUtils.dateTimeSplit(blsPayRecordDetail.getPayDate(),blsPayRecordDetail.getPayTime()));

        // With refundFlag "0", the order number is shown spaced by NumberUtils.addStr beside a
        // 300x60 barcode of it; with "1", the footer is hidden; any other value leaves the state
        // text and the footer unchanged.
        if(blsPayRecordDetail.getRefundFlag().equals("0")){
            payRecordDetailsNowState.setText("支付成功");
            String barCodeStr = NumberUtils.addStr(blsPayRecordDetail.getPayOrderNo()," ",1);
            barCodeNum.setText(barCodeStr);
            try {
                 barCodeBitmap = QRCodeUtils.createBarCode(blsPayRecordDetail.getPayOrderNo(),300,60);
                barCode.setImageBitmap(barCodeBitmap);
                // The ImageView keeps the bitmap, so with this field cleared onDestroy finds null
                // and does not recycle the bitmap still on screen.
                barCodeBitmap = null;

            } catch (WriterException e) {
                // If encoding fails, the order number text stays and the barcode image remains
                // empty.
                e.printStackTrace();
            }
        }else if(blsPayRecordDetail.getRefundFlag().equals("1")){
            payRecordDetailsNowState.setText("退款成功");
            payRecordDetailsFootLayout.setVisibility(View.GONE);
        }

        payRecordDetailsPayType.setText(blsPayRecordDetail.getPayName());

    }

    @Override
    public void onClick(View view) {
        String tag = (String) view.getTag();
        switch (tag){
            case "header_close_text":
                Intent intent = new Intent();
                // Checks whether an activity named by MyWalletPage's simple class name resolves in
                // this package; if not, it goes back to "YGHomePage" with
                // {"currentItem":4,"page":"MyWallet"}, otherwise it goes back to "MyWallet".
                intent.setClassName(getPackageName(), MyWalletPage.class.getSimpleName());
                if (getPackageManager().resolveActivity(intent, 0) == null) {
                    //说明系统中不存在这个activity
                    JsonObject mMap = new JsonObject();
                    mMap.addProperty("currentItem", 4);
                    mMap.addProperty("page", "MyWallet");
                    PageManager.getInstance().back(MyPayRecordDetails.this, "YGHomePage", mMap.toString());
                }else{
                    PageManager.getInstance().back(MyPayRecordDetails.this, "MyWallet", null);
                }


                break;
            case "back_btn":
                PageManager.getInstance().back(MyPayRecordDetails.this, null, null);
                break;
        }
    }


    private void initParamsByIntent(){
        String params = getIntent().getStringExtra("params");
        // Gson returns null for a null extra, so every field below is guarded; missing or absent
        // keys leave the defaults of the record and of type.
        JsonObject jsonObject = new Gson().fromJson(params,JsonObject.class);
        blsPayRecordDetail = new BLSPayRecordDetail("");
        if(jsonObject!=null&&jsonObject.get("payAmt")!=null){
            blsPayRecordDetail.setPayAmt(jsonObject.get("payAmt").getAsDouble());
        }

        if(jsonObject!=null&&jsonObject.get("goodsInfo")!=null){
            blsPayRecordDetail.setGoodsInfo(jsonObject.get("goodsInfo").getAsString());
        }

        if(jsonObject!=null&&jsonObject.get("payTime")!=null){
            blsPayRecordDetail.setPayTime(jsonObject.get("payTime").getAsString());
        }

        if(jsonObject!=null&&jsonObject.get("refundFlag")!=null){
            blsPayRecordDetail.setRefundFlag(jsonObject.get("refundFlag").getAsString());
        }

        if(jsonObject!=null&&jsonObject.get("payName")!=null){
            blsPayRecordDetail.setPayName(jsonObject.get("payName").getAsString());
        }

        if(jsonObject!=null&&jsonObject.get("payOrderNo")!=null){
            blsPayRecordDetail.setPayOrderNo(jsonObject.get("payOrderNo").getAsString());
        }

        if(jsonObject!=null&&jsonObject.get("storeName")!=null){
            blsPayRecordDetail.setStoreName(jsonObject.get("storeName").getAsString());
        }

        if(jsonObject!=null&&jsonObject.get("payDate")!=null){
            blsPayRecordDetail.setPayDate(jsonObject.get("payDate").getAsString());
        }

        if(jsonObject!=null&&jsonObject.get("type")!=null){
            type=jsonObject.get("type").getAsString();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles only a bitmap still held and not yet recycled; after initWidget this field is
        // normally null.
        if(barCodeBitmap!=null&&!barCodeBitmap.isRecycled()){
            barCodeBitmap.recycle();
            barCodeBitmap=null;
        }
    }
}
