/*
 * Builds a full-screen white popup showing a code image generated from the payment code, with the
 * grouped digits under a bar code. The content slides from the original code's screen position to
 * the middle. The constructor sizes the image from the screen width, gets the bitmap from
 * createCodeBitmap and the text from groupDigits, then sets up the window and starts the
 * animation. A click anywhere on the root dismisses it.
 */
package com.bl.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bl.util.DisplayUtils;
import com.bl.zxing.utils.QRCodeUtils;
import com.google.zxing.WriterException;

/**
 * 全屏放大显示付款码（二维码或条形码），点击任意处关闭。
 */
public class PayCodePopupWindow extends PopupWindow {

    /**
     * @param type         0 为二维码，1 为条形码
     * @param code         付款码
     * @param codeImgTextY 原码图在屏幕上的 y 坐标，放大图从那里移到中间
     */
    public PayCodePopupWindow(Context context, int type, String code, float codeImgTextY) {
        super(context);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView codeIv = new ImageView(context);
        codeIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int width;
        int height;
        // Bar codes take the screen width minus 40dp at a 3:1 ratio; QR codes are square at 70% of
        // the width, e.g. 756x756 on a 1080 pixel wide screen.
        if (type == 1) {
            width = screenWidth - DisplayUtils.dip2px(40);
            height = width / 3;
        } else {
            width = height = screenWidth * 7 / 10;
        }
        Bitmap bitmap = createCodeBitmap(code, type, width, height);
        // A null bitmap (empty code or encoder failure) leaves an empty box of the same size, so
        // the layout does not shift.
        if (bitmap != null) {
            codeIv.setImageBitmap(bitmap);
        }
        content.addView(codeIv, new LinearLayout.LayoutParams(width, height));
        if (type == 1) {
            TextView codeTv = new TextView(context);
            codeTv.setText(groupDigits(code));
            codeTv.setTextSize(20);
            codeTv.setTextColor(Color.parseColor("#333333"));
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.topMargin = DisplayUtils.dip2px(12);
            content.addView(codeTv, textParams);
        }
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable lets the popup take key events such as back, which dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);

        // 从原码图的位置移到屏幕中间
        TranslateAnimation animation = new TranslateAnimation(0, 0, codeImgTextY - screenHeight / 2f, 0);
        animation.setDuration(300);
        content.startAnimation(animation);
    }

    private static Bitmap createCodeBitmap(String code, int type, int width, int height) {
        // Null or empty input returns null without calling the encoder; a WriterException or
        // IllegalArgumentException from the encoder also ends in null.
        if (code == null || code.isEmpty()) {
            return null;
        }
        try {
            return type == 1 ? QRCodeUtils.createBarCode(code, width, height) : QRCodeUtils.createQRCode(code, width, height);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 每 4 位加一个空格，便于收银员核对，如 "1234567890" 显示为 "1234 5678 90"
     */
    private static String groupDigits(String code) {
        // Null prints nothing; a space goes before every fourth character after the first, and the
        // input is not checked to be digits.
        if (code == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(code.charAt(i));
        }
        return builder.toString();
    }
}
