/*
 * A splash-ad container. It inflates an image view and a countdown text, converts server launcher
 * data into an AdBean, and moves the images in step with the countdown. The expected order is
 * setAdBean, optionally checkForDiskCache, then showAds. showAds sets up the countdown and calls
 * preStart, which immediately asks for page 0; the countdown starts only after the image view
 * reports that page 0 has loaded. Countdown callbacks load the image at each index from the disk
 * cache and pass skip/end events and ad clicks, with the jump URL for the current index, to
 * OnActionListener. onDestroy stops the countdown.
 */
package com.bl.widget.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bl.cloudstore.R;
import com.bl.toolkit.FrescoUtils;
import com.dorvenex.service.cloudstore.other.model.BLSLaunchItem;
import com.dorvenex.service.cloudstore.other.model.BLSLauncher;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 闪屏广告页
 */

public class AdView extends LinearLayout implements AdsProgressTextView.OnShouldSeekListener, AdsImageView.OnAdClickListener {

   private AdsImageView adsImageView;
   private AdsProgressTextView adsProgressTextView;

   /**
    * Receives both the end or skip of the countdown and clicks on the ad.
    */
   private OnActionListener onSeekListener;

   private AdBean adBean;
   /**
    * Index shared by imageUrls and jumpUrls; onPageShouldExchange updates it.
    */
   private int currentPosition;

   public AdView(Context context) {
      super(context);
      init();
   }

   public AdView(Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      init();
   }

   public AdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init();
   }

   private void init() {
      LayoutInflater.from(getContext()).inflate(R.layout.cs_view_ad, this);
      adsImageView = findViewById(R.id.ivAds);
      adsProgressTextView = findViewById(R.id.tvProgress);
   }

   public void setOnActionListener(OnActionListener onSeekListener) {
      this.onSeekListener = onSeekListener;
   }

   public void setAdBean(AdBean adBean) {
      this.adBean = adBean;
   }

   /**
    * A status of 1 means ads are enabled, and a closable type of 1 means they can be skipped.
    * Duration is kept in seconds; showAds multiplies it by 1000. The image and jump lists are
    * built at the same indices, and both stay null when there are no items.
    */
   public static AdBean adapterData(BLSLauncher launcherInfo) {
      AdBean adBean = new AdBean();
      adBean.setHasAds(launcherInfo.getEnableStatus() == 1);
      adBean.setCanSkip(launcherInfo.getClosableType() == 1);
      adBean.setDuration(launcherInfo.getCountDownTime());
      List<BLSLaunchItem> launchItems = launcherInfo.getLaunchItemList();
      if (launchItems != null && launchItems.size() > 0) {
         List<String> imageUrls = new ArrayList<>();
         List<String> jumpUrls = new ArrayList<>();
         for (int i = 0; i < launchItems.size(); i++) {
            imageUrls.add(launchItems.get(i).getImgUrl());
            jumpUrls.add(launchItems.get(i).getJumpUrl());
         }
         adBean.setImageUrls(imageUrls);
         adBean.setJumpUrls(jumpUrls);
      }
      return adBean;
   }

   public boolean hasAds() {
      // Returns false when no bean has been set.
      return adBean != null && adBean.hasAds;
   }

   /**
    * 只要有一个文件为空则全部失败
    */
   public boolean checkForDiskCache() {
      // True only if every image URL has an existing cached file. A null bean or null list gives
      // false; an empty list gives true, because nothing fails.
      if (adBean != null && adBean.getImageUrls() != null) {
         int failedFileCount = 0;
         for (int i = 0; i < adBean.getImageUrls().size(); i++) {
            File file = FrescoUtils.getDiskCacheFile(adBean.getImageUrls().get(i));
            if (file == null || !file.exists()) {
               failedFileCount++;
            }
         }
         return failedFileCount == 0;
      }
      return false;
   }

   public void showAds() {
      if (adBean != null) {
         adsImageView.setOnAdCliclListener(this);
         adsImageView.setOnMoveLoadSuccessListener(new GifImageView.OnMoveLoadSuccessListener() {
            @Override
            public void onMoveLoadSuccess() {
               // Only the load of page 0 starts the countdown, so loading later pages does not
               // schedule it again.
               if (currentPosition == 0) {
                  adsProgressTextView.start();
               }
            }
         });
         // This expects imageUrls to be non-null. preStart comes last because it reads the skip
         // flag and duration set above and requests page 0 from the listener registered just
         // before it.
         adsProgressTextView.setScanSkip(adBean.canSkip)
               .setCountdownTime(adBean.getDuration() * 1000)
               .setAdsNumber(adBean.getImageUrls().size())
               .setOnShouldSeekListener(this)
               .preStart();
      }
   }

   @Override
   public void onSeek() {
      if (onSeekListener != null) {
         onSeekListener.onSeek();
      }
   }

   @Override
   public void onPageShouldExchange(int page) {
      // The index is stored before the image loads so that a click gets the jump URL matching the
      // shown image.
      currentPosition = page;
      if (adBean != null) {
         File f = FrescoUtils.getDiskCacheFile(adBean.getImageUrls().get(page));
         adsImageView.setImageFile(f);
      }
   }

   @Override
   public void onAdClick() {
      if (adBean != null && onSeekListener != null) {
         // jumpUrls runs parallel to imageUrls, so currentPosition selects the link for the
         // visible image.
         onSeekListener.onAdClick(adBean.getJumpUrls().get(currentPosition));
      }
   }

   public void onDestroy() {
      adsProgressTextView.stop();
   }

   /**
    * Holds one launcher configuration in plain fields; duration is in seconds.
    */
   public static class AdBean implements Serializable {
      private boolean canSkip;
      private boolean hasAds;
      private int duration;
      private List<String> imageUrls;
      private List<String> jumpUrls;

      public boolean isCanSkip() {
         return canSkip;
      }

      public void setCanSkip(boolean canSkip) {
         this.canSkip = canSkip;
      }

      public boolean isHasAds() {
         return hasAds;
      }

      public void setHasAds(boolean hasAds) {
         this.hasAds = hasAds;
      }

      public int getDuration() {
         return duration;
      }

      public void setDuration(int duration) {
         this.duration = duration;
      }

      public List<String> getImageUrls() {
         return imageUrls;
      }

      public void setImageUrls(List<String> imageUrls) {
         this.imageUrls = imageUrls;
      }

      public List<String> getJumpUrls() {
         return jumpUrls;
      }

      public void setJumpUrls(List<String> jumpUrls) {
         this.jumpUrls = jumpUrls;
      }

      @Override
      public String toString() {
         return "AdBean{" +
                 "canSkip=" + canSkip +
                 ", hasAds=" + hasAds +
                 ", duration=" + duration +
                 ", imageUrls=" + imageUrls +
                 ", jumpUrls=" + jumpUrls +
                 '}';
      }
   }


   public interface OnActionListener {
      void onSeek();

      void onAdClick(String url);
   }
}
