/*
 * Message body carried inside an event's msg: text, sender, recipient and a map of extra
 * parameters. toString gives the Gson JSON that BLEMQService Base64-encodes, and
 * extraMQMsgFromJson parses the decoded text back into this class.
 */
package com.dorvenex.service.cloudstore.mqueue;

import com.google.gson.Gson;

import java.util.Map;

public class BLSMQMessage {


    private String text;
    private BLSMQMessageUser from;
    private String to;
    /**
     * Holds extra values, such as the like count under "count"; fields left null are omitted by
     * Gson.
     */
    private Map<String, ?> paramDict;


    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public String getText() {
        return text;
    }

    public BLSMQMessage setText(String text) {
        this.text = text;
        return this;
    }

    public BLSMQMessageUser getFrom() {
        return from;
    }

    public BLSMQMessage setFrom(BLSMQMessageUser from) {
        this.from = from;
        return this;
    }

    public String getTo() {
        return to;
    }

    public BLSMQMessage setTo(String to) {
        this.to = to;
        return this;
    }

    public Map<String, ?> getParamDict() {
        return paramDict;
    }

    public BLSMQMessage setParamDict(Map<String, ?> paramDict) {
        this.paramDict = paramDict;
        return this;
    }

}
