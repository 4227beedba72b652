/*
 * Shows an invoice image, loaded by Fresco from a URL given at creation, in a zoomable
 * PhotoDraweeView inside a dialog that closes on an outside tap or the close button. newInstance
 * stores the URL in the arguments, onCreateView reads it and wires the close button, and onStart
 * builds a new controller each time the dialog starts. The view stays disabled until Fresco
 * reports the final image, then is resized to that image's dimensions.
 */
package com.bl.function.trade.order.view.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bl.cloudstore.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import me.relex.photodraweeview.PhotoDraweeView;

public class BrowseInvoiceDialogFragment extends DialogFragment implements View.OnClickListener {

    private PhotoDraweeView mPhotoDraweeView;
    private ImageView closeDialogBtn;
    /**
     * Null when newInstance was given null; then no image request is set and nothing loads.
     */
    private String invoiceImgUrl;

    public static BrowseInvoiceDialogFragment newInstance(String invoiceImgUrl) {
        BrowseInvoiceDialogFragment fragment = new BrowseInvoiceDialogFragment();
        Bundle args = new Bundle();
        args.putString("invoiceImgUrl", invoiceImgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cs_layout_browse_invoice_dialog, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击外部取消
        setCancelable(true);

        mPhotoDraweeView = (PhotoDraweeView) rootView.findViewById(R.id.preview_photo_view);
        closeDialogBtn = (ImageView) rootView.findViewById(R.id.close_dialog_btn);

        closeDialogBtn.setOnClickListener(this);
        closeDialogBtn.setTag("close_dialog_btn");
        invoiceImgUrl = getArguments().getString("invoiceImgUrl");

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        // Passing the current controller lets Fresco reuse it rather than building a fresh one on
        // every start.
        controllerBuilder.setOldController(mPhotoDraweeView.getController());
        // Disabled while loading so gestures cannot act before the image size is known; it is
        // re-enabled in onFinalImageSet even when imageInfo is null.
        mPhotoDraweeView.setEnabled(false);
        controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                mPhotoDraweeView.setEnabled(true);
                if (imageInfo == null) {
                    return;
                }
                // Feeding the decoded width and height lets the photo view scale to the image's
                // real aspect ratio.
                if (mPhotoDraweeView != null) mPhotoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });
        if (invoiceImgUrl != null) {
            ImageDecodeOptionsBuilder decodeOptionsBuilder = ImageDecodeOptions.newBuilder();
            // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha: a 2000×3000 invoice
            // takes about 12 MB instead of 24 MB.
            decodeOptionsBuilder.setBitmapConfig(Bitmap.Config.RGB_565);
            ImageRequest requestImg = ImageRequestBuilder.newBuilderWithSource(Uri.parse(invoiceImgUrl)).setImageDecodeOptions(decodeOptionsBuilder.build()).build();
            controllerBuilder.setImageRequest(requestImg);
        }

        // Set even without a URL, so the view gets the listener but loads no image.
        mPhotoDraweeView.setController(controllerBuilder.build());

    }

    @Override
    public void onClick(View view) {

        // Only the close button reaches this method; its tag selects the case.
        String tag = (String)view.getTag();

        switch (tag){
            case "close_dialog_btn":
                dismiss();
                break;
            default:
                break;


        }

    }

}
