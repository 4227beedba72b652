/*
 * Shows the signed-in member's avatar, nickname and QR code. Without a signed-in user it opens the
 * login page and finishes before any layout is set. Otherwise it fills the header at once from the
 * cached user in UserInfoContext, then asks UserQRCodeVM for fresh member info and the QR bitmap.
 * Each VM field change is applied on the UI thread, and a failure goes to RedirectHelper.
 */
package com.bl.function.user.base.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Observable;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.function.user.base.vm.UserQRCodeVM;
import com.bl.toolkit.RedirectHelper;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.service.model.BLSMember;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 个人二维码页（PersonalQrCodePage）：头像、昵称（1012）和我的二维码（1017），别人扫码可加我为好友
 */
public class UserQRCodePage extends AppCompatActivity {

    private UserQRCodeVM userQRCodeVM;
    private SimpleDraweeView avatarIv;
    private TextView nickNameTv;
    private ImageView qrCodeIv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning right after finish stops the rest of onCreate, which needs the layout and a
        // user.
        if (UserInfoContext.getInstance().getUser() == null) {
            RedirectHelper.getInstance().navigateToLoginPage(this);
            finish();
            return;
        }
        setContentView(R.layout.cs_activity_user_qrcode_page);
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.getInstance().back(UserQRCodePage.this, null, null);
            }
        });
        avatarIv = findViewById(R.id.avatar_iv);
        nickNameTv = findViewById(R.id.nick_name_tv);
        qrCodeIv = findViewById(R.id.qr_code_iv);
        // Cached data is shown first, so the header is filled before the query results arrive.
        showMember(UserInfoContext.getInstance().getUser());

        userQRCodeVM = new UserQRCodeVM();
        // Observers are added before both queries, so an early result is not lost.
        initObservers();
        userQRCodeVM.queryCloudMemberInfo();
        userQRCodeVM.queryQRCode();
    }

    /**
     * VM 的通知可能不在主线程
     */
    private void initObservers() {
        userQRCodeVM.getQrCodeObservableField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The bitmap is read on the notifying thread and captured, so the UI shows the
                // value from this notification.
                final Bitmap qrCode = userQRCodeVM.getQrCodeObservableField().get();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null bitmap clears the image.
                        qrCodeIv.setImageBitmap(qrCode);
                    }
                });
            }
        });
        userQRCodeVM.getMemberObservableField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The member is read when the runnable runs on the UI thread, so it shows
                        // the latest value at that moment.
                        showMember(userQRCodeVM.getMemberObservableField().get());
                    }
                });
            }
        });
        userQRCodeVM.getExceptionField().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RedirectHelper.getInstance().redirectToLoginIfNeeded(userQRCodeVM.getExceptionField().get(), UserQRCodePage.this);
                    }
                });
            }
        });
    }

    private void showMember(BLSMember member) {
        // Each field is applied only when it is not empty, so a partial result never blanks what
        // the cached user already showed.
        if (member == null) {
            return;
        }
        if (!TextUtils.isEmpty(member.getNickName())) {
            nickNameTv.setText(member.getNickName());
        }
        if (!TextUtils.isEmpty(member.getAvatarUrl())) {
            avatarIv.setImageURI(member.getAvatarUrl());
        }
    }
}
