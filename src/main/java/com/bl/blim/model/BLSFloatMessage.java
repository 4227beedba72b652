/*
 * Plain holder pairing a BLSFloatType fixed at construction with params text and an id list that
 * may be set later; its constructor builds no TIMMessage.
 */
package com.bl.blim.model;

import java.util.List;

public class BLSFloatMessage extends BLSBaseMessage {

    private BLSFloatType type;
    private String params;
    private List<String> id;

    public BLSFloatMessage(BLSFloatType type){
        this.type = type;
    }

    public void setParams(String params){
        this.params = params;
    }

    public void setId(List<String> id){
        this.id = id;
    }

    public BLSFloatType getType(){
        return type;
    }

    public String getParams(){
        return params;
    }

    public List<String> getId() {
        return id;
    }

    @Override
    public String getSummary() {
        return "";
    }


}
