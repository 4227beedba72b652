/*
 * Shows one gift at a time as an animated banner with a running "x N" counter, and lets later
 * gifts of the same kind extend that counter while it runs. addGiftToDisplay either starts a new
 * run or raises endNum. startAnimation builds a chain of animators whose listeners step currentNum
 * up to endNum, hold, fade out and finally clear isBusy. Through GiftDisplayListener the owner is
 * told after count steps and when the run fully ends, so it can feed in combos or the next queued
 * gift.
 */
package com.bl.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.util.GiftAnimationUtil;
import com.dorvenex.service.cloudstore.mqueue.BLSMQGift;
import com.dorvenex.service.cloudstore.mqueue.BLSMQMessageUser;
import com.facebook.drawee.view.SimpleDraweeView;

public class GiftDisplayChannel extends FrameLayout {

    /**
     * Callbacks to the owner: onGiftNumChanged fires between count steps and after the hold, and
     * onGiftDisplayDone fires once the channel is idle again.
     */
    public interface GiftDisplayListener {
        void onGiftDisplayDone(GiftDisplayChannel channel);
        void onGiftNumChanged(GiftDisplayChannel channel);
    }

    /**
     * The count being shown and the last count to reach; -1 in both means no gift is loaded.
     */
    private int currentNum = -1;
    private int endNum = -1;

    private BLSMQGift currentGift;
    /**
     * True from the start of a run until the roll-back animation ends, which is later than
     * resetStatus clears currentGift.
     */
    private boolean isBusy;

    private RelativeLayout giftInfoLayout;
    private SimpleDraweeView giftSenderImage;
    private TextView giftSenderName;
    private TextView giftInfoTv;
    private ImageView giftImage;
    private StrokeTextView giftCountTv;

    private GiftDisplayListener giftDisplayListener;

    public GiftDisplayChannel(Context context) {
        this(context, null);
    }

    public GiftDisplayChannel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftDisplayChannel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, then added explicitly so the layout root becomes a child of
        // this frame.
        View contentView = inflater.inflate(R.layout.cs_layout_gift_display_channel, this, false);
        addView(contentView);

        giftSenderImage = (SimpleDraweeView) findViewById(R.id.gift_sender_image);
        giftSenderName = (TextView) findViewById(R.id.gift_sender_name);
        giftInfoTv = (TextView) findViewById(R.id.gift_info_tv);
        giftImage = (ImageView) findViewById(R.id.gift_image);
        giftInfoLayout = (RelativeLayout) findViewById(R.id.gift_info_layout);
        giftCountTv = (StrokeTextView) findViewById(R.id.gift_count);

        currentGift = null;
        isBusy = false;
    }

    /**
     * True only for the same gift continuing right after the last count; with endNum 5, a gift
     * starting at 6 qualifies while 5 or 7 does not. Always false when no gift is loaded.
     */
    public boolean canBeCombo(BLSMQGift gift) {
        if (currentGift == null || gift == null) {
            return false;
        }
        return currentGift.equals(gift) && gift.getStartIndex() == (endNum + 1);
    }

    public void addGiftToDisplay(BLSMQGift gift) {
        if (gift == null) {
            return;
        }
        // While a run is active, an equal gift can only push endNum higher, since a lower end
        // index changes nothing, and a different gift is dropped.
        if (currentGift != null) {
            if (gift.equals(currentGift)) {
                if (gift.getEndIndex() > endNum) {
                    endNum = gift.getEndIndex();
                }
            } else {
                return;
            }
        } else {
            // Idle path: take the gift's count range and sender details, then start the animation
            // chain.
            currentGift = gift;
            currentNum = currentGift.getStartIndex();
            endNum = currentGift.getEndIndex();
            isBusy = true;

            BLSMQMessageUser senderUser = gift.getFrom();
            if (senderUser.getAvatarUrl() != null) {
                giftSenderImage.setImageURI(Uri.parse(senderUser.getAvatarUrl()));
            }
            giftSenderName.setText(senderUser.getName());
            giftInfoTv.setText("送了一个" + gift.getTitle());
            if (gift.getImgUrl() != null) {
                giftImage.setImageURI(Uri.parse(gift.getImgUrl()));
            }

            startAnimation();
        }
    }

    public boolean isBusy() {
        return isBusy;
    }

    public void setGiftDisplayListener(GiftDisplayListener listener) {
        giftDisplayListener = listener;
    }

    private void hideView() {
        giftInfoLayout.setVisibility(View.INVISIBLE);
        giftImage.setVisibility(View.INVISIBLE);
        giftCountTv.setVisibility(View.INVISIBLE);
        setVisibility(View.INVISIBLE);
    }

    /**
     * Runs the display sequence: banner and gift image fly in, the count pulses once per number,
     * holds, then the channel fades out and rolls back. Each stage starts the next one from its
     * end listener.
     */
    private void startAnimation() {
        // Everything starts hidden so each part appears only when its own animation begins.
        hideView();

        // The arguments are minus this channel's width and 0, so the banner enters from the left;
        // getWidth is 0 if this runs before layout.
        ObjectAnimator flyIn = GiftAnimationUtil.createFlyFromLtoR(giftInfoLayout, - this.getWidth(), 0, 400, new OvershootInterpolator());
        flyIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                GiftDisplayChannel.this.setVisibility(VISIBLE);
                giftInfoLayout.setVisibility(VISIBLE);
                // Alpha is reset each run because flyOutAnimator and rollBackAnimator also animate
                // this same view.
                GiftDisplayChannel.this.setAlpha(1.0f);
            }
        });

        ObjectAnimator giftFlyIn = GiftAnimationUtil.createFlyFromLtoR(giftImage, - GiftDisplayChannel.this.getWidth(), 0, 400, new DecelerateInterpolator());
        final ObjectAnimator scaleGiftAnimator = GiftAnimationUtil.scaleGiftNum(giftCountTv);
        final ObjectAnimator holdGiftAnimator = GiftAnimationUtil.holdScaleGiftNum(giftCountTv, 1000, 1200);
        final ObjectAnimator flyOutAnimator = GiftAnimationUtil.createFadeAnimator(GiftDisplayChannel.this, 0.0f, -100, 300, 100);
        final ObjectAnimator rollBackAnimator = GiftAnimationUtil.createFadeAnimator(GiftDisplayChannel.this, 100, 0, 20, 0);

        giftFlyIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                giftImage.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The counter becomes visible only once the gift image has landed.
                giftCountTv.setVisibility(VISIBLE);
                scaleGiftAnimator.start();
            }
        });

        // Shared by every count step: it shows currentNum when a pulse starts and advances it when
        // the pulse ends, attaching itself to a fresh animator while counts remain. For start 3
        // and end 5 it shows x3, x4, x5, then currentNum becomes 6 and the hold begins.
        final AnimatorListenerAdapter scaleNumberListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                giftCountTv.setText("x " + currentNum);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                currentNum++;
                if (currentNum <= endNum) {
                    if (giftDisplayListener != null) {
                        // Notifying between steps lets the owner merge a queued combo while this
                        // run is still counting.
                        giftDisplayListener.onGiftNumChanged(GiftDisplayChannel.this);
                    }
                    ObjectAnimator scaleAnimator = GiftAnimationUtil.scaleGiftNum(giftCountTv);
                    scaleAnimator.addListener(this);
                    scaleAnimator.start();
                } else {
                    holdGiftAnimator.start();
                }
            }
        };

        scaleGiftAnimator.addListener(scaleNumberListener);
        // After the hold, counts added during it resume the pulsing; otherwise the gift is cleared
        // and the fade-out starts. If endNum rose from 5 to 7 during the hold, currentNum 6 is
        // still in range, so x6 and x7 follow.
        holdGiftAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (giftDisplayListener != null) {
                    giftDisplayListener.onGiftNumChanged(GiftDisplayChannel.this);
                }
                if (currentNum <= endNum) {
                    ObjectAnimator scaleAnimator = GiftAnimationUtil.scaleGiftNum(giftCountTv);
                    scaleAnimator.addListener(scaleNumberListener);
                    scaleAnimator.start();
                } else {
                    // Cleared before fading so canBeCombo turns false and new gifts of this kind
                    // are queued instead of joining a finished run, while isBusy still keeps the
                    // channel reserved.
                    resetStatus();
                    flyOutAnimator.start();
                }
            }
        });
        flyOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hidden before rollBackAnimator runs on it.
                GiftDisplayChannel.this.setVisibility(INVISIBLE);
                rollBackAnimator.start();
            }
        });
        rollBackAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only here does the channel count as free again.
                isBusy = false;
                if (giftDisplayListener != null) {
                    giftDisplayListener.onGiftDisplayDone(GiftDisplayChannel.this);
                }
            }
        });

        // Only the two fly-ins are started directly; every later stage is started by the listeners
        // above.
        GiftAnimationUtil.startAnimation(flyIn, giftFlyIn);
    }

    /**
     * Returns both counts to their -1 idle markers and forgets the gift.
     */
    private void resetStatus() {
        currentNum = -1;
        endNum = -1;
        currentGift = null;
    }
}
