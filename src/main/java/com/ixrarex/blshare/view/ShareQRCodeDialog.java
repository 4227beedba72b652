/*
 * Shows a centered, cancelable dialog whose only content is a QR code drawn from the URL given to
 * the constructor. The URL is stored first; onCreate inflates the layout and sets the window
 * attributes, then initViews draws the code.
 */
package com.ixrarex.blshare.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixrarex.blshare.R;
import com.ixrarex.blshare.utils.ShareUtils;

public class ShareQRCodeDialog extends Dialog {
    private ImageView codeImage;
    /**
     * Read only in initViews, so a null or empty value leaves the QR image as the layout defines
     * it.
     */
    private String codeUrl;


    public ShareQRCodeDialog(@NonNull Context context,String codeUrl) {
        super(context, R.style.share_style);
        this.codeUrl = codeUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog_qrcode);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Must follow setContentView, because findViewById in initViews searches the inflated
        // layout and would return null before it.
        initViews();
    }

    private void initViews() {
        codeImage = findViewById(R.id.code_image);

        // Null and "" both count as empty, so generation is skipped rather than encoding an empty
        // string.
        if(!TextUtils.isEmpty(codeUrl)){
            ShareUtils.createQRImage(codeImage, codeUrl);
        }
    }
}
