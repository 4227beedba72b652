/*
 * Distributes incoming gifts over two GiftDisplayChannel views and queues what they cannot show
 * yet. New gifts are pushed at the front of giftQueue and channels take from the back, so waiting
 * gifts are shown first in, first out. A gift equal to the newest queued one is merged into it,
 * and a gift continuing a channel's run goes straight to that channel. A shared listener refills a
 * channel when it finishes and moves the oldest queued gift into any channel that can combo it.
 */
package com.bl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bl.cloudstore.R;
import com.dorvenex.service.cloudstore.mqueue.BLSMQGift;

import java.util.Deque;
import java.util.LinkedList;

public class GiftDisplayView extends LinearLayout {

    /**
     * Must match the two channel views looked up below.
     */
    private final int channelCount = 2;
    private Deque<BLSMQGift> giftQueue;
    private GiftDisplayChannel[] giftDisplayChannels;
    private GiftDisplayChannel.GiftDisplayListener giftDisplayListener;

    public GiftDisplayView(Context context) {
        this(context, null);
    }

    public GiftDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);

        giftQueue = new LinkedList<>();
        giftDisplayChannels = new GiftDisplayChannel[channelCount];

        giftDisplayListener = new GiftDisplayChannel.GiftDisplayListener() {
            @Override
            public void onGiftDisplayDone(GiftDisplayChannel channel) {
                // pollLast returns null on an empty queue, and addGiftToDisplay ignores null, so
                // the channel simply stays idle.
                channel.addGiftToDisplay(giftQueue.pollLast());
            }

            @Override
            public void onGiftNumChanged(GiftDisplayChannel channel) {
                // Checks the oldest waiting gift against every channel, not only the one that
                // called.
                BLSMQGift gift = giftQueue.peekLast();
                if (gift == null) {
                    return;
                }
                for (int i = 0; i < channelCount; i++) {
                    if (giftDisplayChannels[i].canBeCombo(gift)) {
                        giftQueue.pollLast();
                        giftDisplayChannels[i].addGiftToDisplay(gift);
                        return;
                    }
                }
            }
        };

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.cs_layout_gift_display_view, this, false);

        giftDisplayChannels[0] = (GiftDisplayChannel) contentView.findViewById(R.id.display_channel_1);
        giftDisplayChannels[1] = (GiftDisplayChannel) contentView.findViewById(R.id.display_channel_2);
        // Both start hidden; a channel shows itself when its first animation begins.
        giftDisplayChannels[0].setVisibility(INVISIBLE);
        giftDisplayChannels[0].setGiftDisplayListener(giftDisplayListener);
        giftDisplayChannels[1].setVisibility(INVISIBLE);
        giftDisplayChannels[1].setGiftDisplayListener(giftDisplayListener);

        addView(contentView);
    }

    public void addNewGiftToDisplay(BLSMQGift gift) {
        if (gift == null) {
            return;
        }

        BLSMQGift firstGift = giftQueue.peekFirst();
        // Same gift as the newest queued entry: the two index ranges merge, so queued 1–3 and new
        // 4–6 become 1–6, and the entry stays at the front.
        if (gift.equals(firstGift)) {
            firstGift = giftQueue.pollFirst();
            int giftStart = Math.min(gift.getStartIndex(), firstGift.getStartIndex());
            int giftEnd = Math.max(gift.getEndIndex(), firstGift.getEndIndex());
            firstGift.setStartIndex(giftStart);
            firstGift.setEndIndex(giftEnd);
            giftQueue.offerFirst(firstGift);
            prepareGiftDisplay();
            return;
        }

        // Otherwise a channel already counting this gift takes it, if the gift continues that run.
        for (int i = 0; i < channelCount; i++) {
            if (giftDisplayChannels[i].canBeCombo(gift)) {
                giftDisplayChannels[i].addGiftToDisplay(gift);
                return;
            }
        }

        giftQueue.offerFirst(gift);
        prepareGiftDisplay();
    }

    /**
     * Gives the oldest waiting gift to each idle channel in turn, skipping once the queue is
     * empty.
     */
    private void prepareGiftDisplay() {
        for (int i = 0; i < channelCount; i++) {
            if (!giftDisplayChannels[i].isBusy() && giftQueue.peekLast() != null) {
                giftDisplayChannels[i].addGiftToDisplay(giftQueue.pollLast());
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops gifts still waiting once the view leaves the window.
        if (!giftQueue.isEmpty()) {
            giftQueue.clear();
        }
    }
}
