/*
 * Dialog that draws the given URL as a QR code image. The constructor stores the URL, and onCreate
 * sets the layout before initViews, so the ImageView exists when ImgUtils draws into it.
 */
package com.bl.sdk.view.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bl.sdk.R;
import com.bl.sdk.utils.ImgUtils;

/**
 * 二维码分享
 */
public class BLShareQRCode extends Dialog {

	private ImageView codeImage;
	private String codeUrl ;
	
	public BLShareQRCode(Context context, String url) {
		super(context, R.style.selct_sp_style);
		codeUrl = url;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_qr_code);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		params.gravity = Gravity.CENTER;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		initViews();
	}
	
	
	private void initViews(){
		codeImage = (ImageView) findViewById(R.id.code_image);
		// A null or empty URL leaves the image blank.
		if (!TextUtils.isEmpty(codeUrl)) {
			ImgUtils.createQRImage(codeImage, codeUrl);
		}
	}
	
}
