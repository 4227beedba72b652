/*
 * Full-screen dialog that shows a goods share card: a QR code from qrLink, the goods name, prices,
 * and a goods image fetched asynchronously through Fresco. Clicking the WeChat, moments or save
 * button dismisses the dialog and then passes a ClickInfo to the single CallBack. The ClickInfo
 * carries a way code, the goods_group view and the current WeChatHelper. The static createDialog
 * and getClickInfo wrap construction and the callback in RxJava Observables. dismiss itself also
 * reports a CIRCLE ClickInfo, so a button click delivers two callbacks, CIRCLE first and then the
 * button's own code.
 */
package com.ixrarex.blshare.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrarex.blshare.R;
import com.ixrarex.blshare.utils.ShareUtils;
import com.ixrarex.blshare.workermanager.WeChatHelper;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class ShareQRCodeGoodsDialog extends Dialog{
    private ImageView codeImage;
    private ImageView goodsImage;
    private View close;
    private TextView goods_name;
    private TextView price;
    private TextView reference_price;
    private View we_chat;
    private View goods_group;
    private View we_chat_circle;
    private View save;
    /**
     * Stays null until setWeChatManager is called; it is copied as-is into every ClickInfo, so
     * receivers can get a null helper.
     */
    @Nullable
    private WeChatHelper weManager;
    /**
     * Only one receiver is held; setCallBack, including the call made by getClickInfo, replaces
     * any earlier one.
     */
    private CallBack callBack;
    /**
     * Read once in initViews; its fields are used without copying.
     */
    private final UIBean uiBean;
    private RelativeLayout image_container;

    public ShareQRCodeGoodsDialog(@NonNull Context context, UIBean uiBean) {
        super(context, R.style.Dialog_Fullscreen);
        this.uiBean = uiBean;
    }

    /**
     * Each subscription constructs a new dialog on the subscribing thread and emits it once; the
     * emitter never signals completion.
     */
    public static Observable<ShareQRCodeGoodsDialog> createDialog(final Context context,final UIBean uiBean) {
        return Observable.create(new ObservableOnSubscribe<ShareQRCodeGoodsDialog>() {
            @Override
            public void subscribe(final ObservableEmitter<ShareQRCodeGoodsDialog> e) throws Exception {
                    e.onNext(new ShareQRCodeGoodsDialog(context,uiBean));
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * When the dialog is already showing, init runs at once; otherwise this method only stores the
     * helper and calls nothing on it.
     */
    public void setWeChatManager(WeChatHelper weManager) {
        this.weManager = weManager;
        if(isShowing()){
            weManager.init();
        }
    }

    /**
     * Subscribing installs a CallBack that forwards every ClickInfo to the emitter, replacing any
     * previous callback, so only the latest subscriber receives clicks; the stream never
     * completes.
     */
    public static ObservableSource<ClickInfo> getClickInfo(final ShareQRCodeGoodsDialog dialog) {
        return Observable.create(new ObservableOnSubscribe<ClickInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<ClickInfo> e) throws Exception {
                dialog.setCallBack(new CallBack() {
                    @Override
                    public void onClick(ClickInfo info) {
                        e.onNext(info);
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_goods_qr_code);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // initViews depends on the layout set above for every findViewById lookup.
        initViews();
    }

    @Override
    public void dismiss() {
        // Runs for every way the dialog closes: button clicks, the close view, back press and
        // outside touch. After super.dismiss it reports a CIRCLE ClickInfo if a callback is set,
        // then calls onDismiss on the helper if one is set.
        super.dismiss();
        ClickInfo clickInfo = new ClickInfo(CallBack.CIRCLE, goods_group, weManager);
        if(callBack!=null){
            callBack.onClick(clickInfo);
        }
        if(weManager!=null){
            weManager.onDismiss();
        }
    }

    private void initViews() {
        codeImage = findViewById(R.id.code_image);
        goods_name = findViewById(R.id.goods_name);
        price = findViewById(R.id.price);
        reference_price = findViewById(R.id.reference_price);
        we_chat = findViewById(R.id.we_chat);
        goods_group = findViewById(R.id.goods_group);
        we_chat_circle = findViewById(R.id.we_chat_circle);
        save = findViewById(R.id.save);
        // A null or empty link skips QR generation, so the code image stays as the layout defines
        // it.
        if(!TextUtils.isEmpty(uiBean.qrLink)){
            ShareUtils.createQRImage(codeImage, uiBean.qrLink);
        }
        goodsImage = findViewById(R.id.image2);
        close = findViewById(R.id.close);
        goods_name.setText(uiBean.goodsName);
        // Prices are shown with a "￥" prefix, e.g. "12.5" becomes "￥12.5"; an empty price leaves
        // the layout's text, while goodsName is set even when null.
        if(!TextUtils.isEmpty(uiBean.price)) price.setText("￥"+uiBean.price);
        if(!TextUtils.isEmpty(uiBean.refrencePrice)) reference_price.setText("参考价： ￥"+uiBean.refrencePrice);
        // Enables the drawing cache on the goods image view before its bitmap arrives.
        goodsImage.setDrawingCacheEnabled(true);
        // Wraps the Fresco fetch in an Observable. Because the subscriber uses
        // CallerThreadExecutor, onNext fires on whichever thread Fresco delivers the result, so
        // observeOn moves the bitmap to the main thread before it is set on the view.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(final ObservableEmitter<Bitmap> e) throws Exception {
                ImageRequest imageRequest =
                        ImageRequestBuilder.newBuilderWithSource(Uri.parse(uiBean.goodsUrl))
                                .setProgressiveRenderingEnabled(true)
                                .build();
                DataSource<CloseableReference<CloseableImage>>
                        dataSource = Fresco.getImagePipeline()
                        .fetchDecodedImage(imageRequest, getContext());
                dataSource.subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                        e.onNext(bitmap);
                    }
                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

                    }
                }, CallerThreadExecutor.getInstance());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                goodsImage.setImageBitmap(bitmap);
            }
        });
        initListener();
    }

    /**
     * Each of the three share buttons calls dismiss before reporting its own way code, so the
     * receiver sees CIRCLE from dismiss first. The close view only dismisses, which yields the
     * CIRCLE report alone.
     */
    private void initListener() {
        we_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(callBack!=null){
                    ClickInfo clickInfo = new ClickInfo(CallBack.WE_CHAT,goods_group,weManager);
                    callBack.onClick(clickInfo);
                }
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(callBack!=null){
                    ClickInfo clickInfo = new ClickInfo(CallBack.SAVE,goods_group,weManager);
                    callBack.onClick(clickInfo);
                }
            }
        });
        we_chat_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callBack!=null){
                    ClickInfo clickInfo = new ClickInfo(CallBack.CIRCLE,goods_group,weManager);
                    callBack.onClick(clickInfo);
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Plain holder for the display values; refrencePrice feeds the reference price line and
     * goodsUrl the Fresco request.
     */
    public static class UIBean{
        public String qrLink;
        public String goodsUrl;
        public String goodsName;
        public String refrencePrice;
        public String price;
    }

    /**
     * In this dialog rootView is always goods_group, and weChatManager is whatever
     * setWeChatManager last stored, possibly null.
     */
    public static class ClickInfo{
        public int way;
        public View rootView;
        public WeChatHelper weChatManager;

        public ClickInfo(int way, View rootView, WeChatHelper weChatManager) {
            this.way = way;
            this.rootView = rootView;
            this.weChatManager = weChatManager;
        }
    }

    /**
     * The way codes 1 to 3 are the only values this dialog puts into ClickInfo.way.
     */
    public interface CallBack{
        int WE_CHAT = 1;
        int CIRCLE = 2;
        int SAVE = 3;
        void onClick(ClickInfo info);
    }

}
