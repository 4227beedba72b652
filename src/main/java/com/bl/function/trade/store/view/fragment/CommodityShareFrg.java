/*
 * Shows a commodity in a bottom-anchored share dialog with WeChat, WeChat Moments and QQ buttons.
 * newInstance stores the commodity in the fragment arguments and onCreate reads it back.
 * onCreateView inflates the panel and greys out the buttons for apps that are not installed.
 * onStart stretches the window to full width at the bottom of the screen. A tap on an enabled
 * button builds a title, text, thumbnail and link from the commodity and hands them to
 * ShareUtil.share.
 */
package com.bl.function.trade.store.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bl.cloudstore.R;
import com.bl.cloudstoreshare.utils.ShareUtil;
import com.bl.util.PackageUtil;
import com.bl.widget.LoadingDialog;
import com.bl.widget.MaxHeightLLayout;
import com.dorvenex.service.cloudstore.commodity.model.BLSCloudCommodity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class CommodityShareFrg extends DialogFragment implements View.OnClickListener {


    private ImageView ivWeixin;
    private ImageView ivWeixinCircle;
    private ImageView ivQQ;
    private LoadingDialog loadingDialog;
    /**
     * Null when the fragment was created without arguments; onClick then does nothing.
     */
    private BLSCloudCommodity cloudCommodity;


    /**
     * Passing the commodity through the arguments bundle lets the system restore it when it
     * recreates the fragment.
     */
    public static CommodityShareFrg newInstance(BLSCloudCommodity cloudCommodity) {
        Bundle args = new Bundle();
        args.putSerializable("cloud_commodity", cloudCommodity);
        CommodityShareFrg sharing = new CommodityShareFrg();
        sharing.setArguments(args);
        return sharing;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cloudCommodity = getArguments() == null ? null : (BLSCloudCommodity) getArguments().getSerializable("cloud_commodity");

    }

    /**
     * getDialog returns null when the fragment is not shown as a dialog, so the window setup is
     * guarded.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            // 获取屏幕宽、高用
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Sets full screen width with content height; together with bottom gravity, this makes
            // the dialog sit like a bottom sheet.
            dialog.getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);

            dialog.getWindow().setWindowAnimations(R.style.cs_animation_bottom_show);

            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, which
        // DialogFragment does after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        View inflate = inflater.inflate(R.layout.cs_fragment_dialog_share, container, false);
        (( MaxHeightLLayout)inflate.findViewById(R.id.mhl)).setHeightRatio(0.8f);

        ivWeixin = (ImageView) inflate.findViewById(R.id.ivWeixin);
        ivWeixinCircle = (ImageView) inflate.findViewById(R.id.ivWeixinCircle);
        ivQQ = (ImageView) inflate.findViewById(R.id.ivQQ);
        inflate.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Listeners are set before queryShares on purpose: setOnClickListener makes a view
        // clickable again, so calling it afterwards would undo the setClickable(false) applied to
        // buttons for missing apps.
        ivWeixin.setOnClickListener(this);
        ivWeixinCircle.setOnClickListener(this);
        ivQQ.setOnClickListener(this);

        queryShares();

        return inflate;
    }

    private void queryShares() {
        boolean canWx = false;
        boolean canWxCircle = false;
        boolean canQQ = false;

        // Moments uses the same app as WeChat, so a single package check enables or disables both
        // WeChat buttons.
        if (PackageUtil.checkApkExist(getActivity(), "com.tencent.mm")) {
            canWx = true;
            canWxCircle = true;
        }
        if (PackageUtil.checkApkExist(getActivity(), "com.tencent.mobileqq")) {
            canQQ = true;
        }

        // A disabled button gets the unselected icon and stops receiving clicks; buttons for
        // installed apps keep the layout's default icon.
        if (!canWx) {
            ivWeixin.setClickable(false);
            ivWeixin.setImageResource(R.drawable.cs_weixin_unselect);
        }

        if (!canWxCircle) {
            ivWeixinCircle.setClickable(false);
            ivWeixinCircle.setImageResource(R.drawable.cs_friends_unselect);
        }

        if (!canQQ) {
            ivQQ.setClickable(false);
            ivQQ.setImageResource(R.drawable.cs_tencent_unselect);
        }
    }

    @Override
    public void onClick(View view) {
        if (cloudCommodity != null) {
            int i = view.getId();

            // Assumes production info exists; the first picture, if any, is used as the thumbnail.
            String title = cloudCommodity.getProductionInfo().getGoodsStandaName();
            // The text is non-null, so ShareUtil.share always attaches a text field.
            String content = " ";
            String thumb = cloudCommodity.getProductionInfo().getPictureList().isEmpty() ? null
                    : cloudCommodity.getProductionInfo().getPictureList().get(0).getImgUrl();
            String jumpUrl = "http://www.baidu.com";

            // WeChat is the fallback if the clicked id matches none of the three icons.
            SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN;
            if (i == R.id.ivWeixin) {
                shareMedia = SHARE_MEDIA.WEIXIN;

            } else if (i == R.id.ivWeixinCircle) {
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;

            } else if (i == R.id.ivQQ) {
                shareMedia = SHARE_MEDIA.QQ;

            }
            share(title, content, thumb, jumpUrl, shareMedia);
        }
    }

    private void share(String title, String content, String thumb, String jumpUrl, SHARE_MEDIA shareMedia) {
        // Without a picture URL no image is attached, because ShareUtil.share skips null media.
        UMImage image = thumb == null ? null : new UMImage(getActivity(),thumb);
        // The callbacks are empty, but the listener must be non-null, because ShareUtil.share only
        // sends the request when a listener is given.
        ShareUtil.share(getActivity(), title, content, image, jumpUrl, shareMedia, new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA shareMedia) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {
            }
        });
    }


}
