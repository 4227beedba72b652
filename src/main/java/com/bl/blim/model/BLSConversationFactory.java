/*
 * Maps an SDK conversation to this module's type. Null gives null, C2C gives a new
 * BLSC2CConversation, a group throws IllegalArgumentException, and any other type gives null.
 */
package com.bl.blim.model;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;

public class BLSConversationFactory {

    private BLSConversationFactory(){

    }

    public static BLSBaseConversation getConversation(TIMConversation timConversation){
        if(timConversation == null){
            return null;
        }
        TIMConversationType type = timConversation.getType();
        switch (type){
            case C2C:
                // Each call creates a new wrapper with no last message or profile set. It still
                // equals earlier wrappers of the same peer and type.
                return new BLSC2CConversation(timConversation);
            case Group:
                throw new IllegalArgumentException("Group conversation is not supported");
            default:
                return null;
        }
    }
}
