/*
 * Gift record pairing a BLSLiveGift with its sender and a start and end index. Setters are
 * chainable, and the id, image and title getters return an empty string instead of failing when no
 * gift is set.
 */
package com.dorvenex.service.cloudstore.mqueue;

import com.dorvenex.service.cloudstore.livevideo.model.BLSLiveGift;

public class BLSMQGift {

    private BLSLiveGift gift;
    private BLSMQMessageUser from;

    private int startIndex;
    private int endIndex;

    public BLSLiveGift getGift() {
        return gift;
    }

    public BLSMQGift setGift(BLSLiveGift gift) {
        this.gift = gift;
        return this;
    }

    public BLSMQMessageUser getFrom() {
        return from;
    }

    public BLSMQGift setFrom(BLSMQMessageUser from) {
        this.from = from;
        return this;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public BLSMQGift setStartIndex(int startIndex) {
        this.startIndex = startIndex;
        return this;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public BLSMQGift setEndIndex(int endIndex) {
        this.endIndex = endIndex;
        return this;
    }

    public String getId() {
        return gift != null ? gift.getId() : "";
    }

    public String getImgUrl() {
        return gift != null ? gift.getImgUrl() : "";
    }

    public String getTitle() {
        return gift != null ? gift.getTitle() : "";
    }

    /**
     * Takes a BLSMQGift, so it overloads rather than overrides Object.equals; collections and
     * Object-typed calls still compare by identity. Two gifts match when both gifts are null or
     * their ids are equal, and both senders are null or their memberIds are equal. The indexes are
     * ignored: the same gift from the same member at indexes 0 to 3 and 4 to 7 counts as equal.
     */
    public boolean equals(BLSMQGift mqGift) {
        if (mqGift == null) {
            return false;
        }

        if ((gift != null && mqGift.getGift() == null) || (gift == null && mqGift.getGift() != null)) {
            return false;
        }

        if ((gift != null && mqGift.getGift() != null && !gift.getId().equals(mqGift.getId()))) {
            return false;
        }


        if ((from != null && mqGift.getFrom() == null) || ( from == null && mqGift.getFrom() != null)) {
            return false;
        }

        if (from != null && mqGift.getFrom() != null && !from.getMemberId().equals(mqGift.getFrom().getMemberId())) {
            return false;
        }

        return true;
    }
}
