/*
 * Shows a full-screen dialog whose background is a blurred snapshot of the calling activity,
 * dimmed by a grey layer, with a subclass-supplied view centred on top that fades in. The
 * constructor builds the three stacked layers and asks the subclass for its view. show(Activity)
 * captures and blurs the activity screen, then shows the dialog and starts the fade. Tapping the
 * background layer dismisses the dialog.
 */
package com.bl.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bl.cloudstore.R;
import com.bl.util.DisplayUtils;

public abstract class BlurDialog extends Dialog {

    private ImageView dialogBg;
    private FrameLayout content;
    private View dialogView;//需要展示的内容view
    private Animation mShowAction = new AlphaAnimation(0.2f, 1.0f);

    /**
     * initContent runs inside this constructor and calls initDialogLayout, so a subclass's own
     * field initialisers have not yet run when it builds its view.
     */
    public BlurDialog(Context context, boolean cancelable) {
        super(context, R.style.cs_dialog_without_animation);
        setCancelable(cancelable);
        initContent();
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(0);//去掉剧中动画
        }
        mShowAction.setDuration(400);
    }

    public BlurDialog(@NonNull Context context) {
        this(context, true);
    }

    private void initContent() {
        content = new FrameLayout(getContext());
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        //背景图
        dialogBg = new ImageView(getContext());
        FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        dialogBg.setLayoutParams(bgParams);
        // This colour stays behind the image and is seen alone when no snapshot is set.
        dialogBg.setBackgroundColor(getContext().getResources().getColor(R.color.cs_red_light));
        content.addView(dialogBg);

        View withFiltter = new View(getContext());//有滤镜
        withFiltter.setLayoutParams(bgParams);
        withFiltter.setBackgroundColor(Color.parseColor("#333333"));
        withFiltter.setAlpha(0.3f);
        content.addView(withFiltter);

        // dialogView 的位置可自由定义
        dialogView = initDialogLayout();
        FrameLayout.LayoutParams dialogParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogParam.gravity = Gravity.CENTER; // 默认居中显示
        dialogView.setLayoutParams(dialogParam);
        // Kept invisible until show(Activity) starts the fade, so it does not appear before the
        // animation.
        dialogView.setVisibility(View.INVISIBLE);//出现动画再显示
        content.addView(dialogView);

        dialogBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(content);
        Window window = getWindow();
        // Sizes the window to the screen dimensions held by DisplayUtils so the background layers
        // cover the whole display.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtils.ScreenWidth;
        lp.height = DisplayUtils.ScreenHeight;
        window.setAttributes(lp);
    }


    /**
     * 设置需要显示的内容布局
     */
    protected abstract View initDialogLayout();


    /**
     * A null activity skips the snapshot, and the dialog shows over the plain coloured background.
     */
    public void show(Activity activity) {
        if (activity != null) {
            View view = activity.getWindow().getDecorView();
            view.buildDrawingCache();
            Rect rect = new Rect();
            view.getWindowVisibleDisplayFrame(rect);
            int top = rect.top;
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point outSize = new Point();
            display.getSize(outSize);
            int width = outSize.x;
            int height = outSize.y;
            view.setDrawingCacheEnabled(true);
            Bitmap bmp = view.getDrawingCache();
            // The crop starts at the top of the visible frame, dropping the status bar rows, and
            // keeps the display width and the remaining height; e.g. a 1080 by 2340 display with a
            // 66-pixel top gives 1080 by 2274.
            Bitmap blur = Bitmap.createBitmap(bmp, 0, top, width, height - top);
            Bitmap filter = blur(blur);
            dialogBg.setImageBitmap(filter);
            view.destroyDrawingCache();
        }
        show();
        if (dialogView != null && mShowAction != null) {
            dialogView.startAnimation(mShowAction);
            dialogView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        System.gc();
        super.hide();
    }

    @Override
    public void dismiss() {
        System.gc();
        super.dismiss();
    }

    /**
     * Runs RenderScript's blur at radius 20 into a new ARGB_8888 bitmap of the same size, then
     * recycles the input and destroys the RenderScript context, so callers must not use the passed
     * bitmap afterwards.
     */
    private Bitmap blur(Bitmap sentBitmap) {
        Bitmap retBitmap = Bitmap.createBitmap(sentBitmap.getWidth(), sentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript mRenderScript = RenderScript.create(getContext());
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(mRenderScript, Element.U8_4(mRenderScript));
        Allocation tmpIn = Allocation.createFromBitmap(mRenderScript, sentBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(mRenderScript, retBitmap);
        theIntrinsic.setRadius(20);// 模糊半径
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(retBitmap);
        sentBitmap.recycle();
        mRenderScript.destroy();
        return retBitmap;
    }
}
