/*
 * A share dialog anchored to the bottom of the screen that shows share targets picked by a bean
 * and reports taps as integer codes. createShareDialog builds and shows the dialog on the main
 * thread and emits it. onClick(dialog) then registers a callback, so each later button press
 * becomes an emitted code. onCreate looks up the views and sets section visibility before it wires
 * listeners. The helper's init there is paired with onDismiss in dismiss.
 */
package com.ixrarex.blshare.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ixrarex.bailianmobile.libs.component.CC;

import com.ixrarex.blshare.R;
import com.ixrarex.blshare.share.ShareDialogUIBean;
import com.ixrarex.blshare.workermanager.WeChatHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ShareDialog extends Dialog implements View.OnClickListener{
    /**
     * Shared with the caller; it is initialised when the dialog is created and notified on every
     * dismiss.
     */
    private final WeChatHelper weChatHelper;
    /**
     * The view fields stay null until onCreate runs init, so touching them before show() fails.
     */
    public RelativeLayout share_type_a;
    public RelativeLayout share_type_b;
    public View click_wechat;
    public View click_circle;
    public View click_link;
    public View cancel;
    public View click_qr;
    public TextView share_content;
    public TextView share_details;
    public View click_QR;

    private final ShareDialogUIBean uiBean;

    public ShareDialog(@NonNull Context context, ShareDialogUIBean uiBean, WeChatHelper weChatHelper) {
        super(context , R.style.share_style);
        this.uiBean = uiBean;
        this.weChatHelper = weChatHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog_main);
        Window window = getWindow();
        // Returning here skips init and initListener, so no buttons are wired and the helper's
        // init is never called, though onDismiss still runs.
        if (window == null){
            dismiss();
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        init();
        initListener();
    }

    private void initListener() {
        click_wechat.setOnClickListener(this);
        cancel.setOnClickListener(this);
        click_link.setOnClickListener(this);
        click_circle.setOnClickListener(this);
        click_QR.setOnClickListener(this);
    }

    private void init() {
        share_type_a = (RelativeLayout) findViewById(R.id.share_type_a);
        share_type_b = (RelativeLayout) findViewById(R.id.share_type_b);
        share_content = (TextView) findViewById(R.id.share_content);
        share_details = (TextView) findViewById(R.id.share_details);

        click_wechat = findViewById(R.id.click_wechat);
        click_link = findViewById(R.id.click_link);
        cancel = findViewById(R.id.cancel);
        click_circle = findViewById(R.id.click_circle);
        click_QR = findViewById(R.id.click_QR);

        weChatHelper.init();

        // A section is visible only when its title is non-empty; the texts of the second section
        // are only set when that section shows.
        if (TextUtils.isEmpty(uiBean.firstTitle)){
            share_type_a.setVisibility(View.GONE);
        }else {
            share_type_a.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(uiBean.secondTitle)){
            share_type_b.setVisibility(View.GONE);
        }else {
            share_type_b.setVisibility(View.VISIBLE);
            share_content.setVisibility(TextUtils.isEmpty(uiBean.shareTitle) ? View.GONE : View.VISIBLE);
            share_content.setText(Html.fromHtml(uiBean.shareTitle));

            share_details.setVisibility(TextUtils.isEmpty(uiBean.shareDetails) ? View.GONE : View.VISIBLE);
            share_details.setText(Html.fromHtml(uiBean.shareDetails));
        }

        // types is scanned per character with contains. For example, "056" shows WeChat, link and
        // QR, while the circle button keeps its layout visibility because "0" and "1" only ever
        // switch a button on. A null types leaves every button as the layout declares it.
        if (uiBean.types != null){
            String types = uiBean.types;
            if (types.contains("0")){
                click_wechat.setVisibility(View.VISIBLE);
            }
            if (types.contains("1")){
                click_circle.setVisibility(View.VISIBLE);
            }
            if (types.contains("5")){
                click_link.setVisibility(View.VISIBLE);
            }else {
                click_link.setVisibility(View.GONE);
            }
            if (types.contains("6")){
                click_QR.setVisibility(View.VISIBLE);
            }else {
                click_QR.setVisibility(View.GONE);
            }
        }

    }

    /**
     * There is only one listener slot; each addCallBack replaces the previous callback, so only
     * the latest onClick subscription receives codes.
     */
    private ICallBack iCallBack;
    public interface ICallBack{
        void onClick(int id);
    }

    private void addCallBack(ICallBack iCallBack){
        this.iCallBack = iCallBack;
    }

    @Override
    public void dismiss() {
        // The helper is notified after the window closes, whether dismissal came from cancel,
        // outside touch, or a failed onCreate.
        super.dismiss();
        weChatHelper.onDismiss();
    }

    public static Observable<ShareDialog> createShareDialog(final CC cc, final ShareDialogUIBean uiBean, final WeChatHelper weChatHelper) {
        return Observable.create(new ObservableOnSubscribe<ShareDialog>() {
            @Override
            public void subscribe(ObservableEmitter<ShareDialog> e) throws Exception {
                ShareDialog shareDialog = new ShareDialog(cc.getContext(), uiBean, weChatHelper);
                // subscribeOn(mainThread) makes construction and show() run on the UI thread; the
                // dialog is emitted right after show, then the stream completes.
                shareDialog.show();
                e.onNext(shareDialog);
                e.onComplete();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Integer> onClick(final ShareDialog shareDialog) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> e) throws Exception {
                // Clicks made before this subscription are lost, and the stream never completes on
                // its own, so subscribers must dispose it themselves.
                shareDialog.addCallBack(new ICallBack() {
                    @Override
                    public void onClick(int id) {
                        e.onNext(id);
                    }
                });
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // share type codes: 1 friend, 2 friend circle, 3 link, 4 QR, 6 cancel
        int type = -1;
        if (id == R.id.cancel){
            type = 6;
            // Dismiss runs before the cancel code is delivered, so subscribers see 6 after the
            // helper's onDismiss.
            dismiss();
        }else if (id == R.id.click_wechat){
            type = 1;
        }else if (id == R.id.click_link){
            type = 3;
        }else if (id == R.id.click_circle){
            type = 2;
        }else if (id == R.id.click_QR){
            type = 4;
        }
        // Taps on views with no mapped id leave type at -1 and are not reported.
        if (iCallBack != null && type != -1){
            iCallBack.onClick(type);
        }
    }
}
