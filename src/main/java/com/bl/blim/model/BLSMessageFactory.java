/*
 * Turns a TIMMessage into the matching BLS wrapper by inspecting only its first element. Text and
 * face elements share BLSTextMessage, image and sound get their own classes, and custom elements
 * are parsed as JSON whose integer type field picks one of ten subclasses. Anything null,
 * unrecognised or malformed yields null rather than an exception, so callers must check the
 * result.
 */
package com.bl.blim.model;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class BLSMessageFactory {
    private BLSMessageFactory() {

    }

    public static BLSBaseMessage getMessage(TIMMessage message) {
        if (message == null) {
            return null;
        } else {
            // Only element 0 decides the wrapper; further elements are not examined.
            switch (message.getElement(0).getType()) {
                case Text:
                case Face:
                    return new BLSTextMessage(message);
                case Image:
                    return new BLSImageMessage(message);
                case Sound:
                    return new BLSVoiceMessage(message);
                case Custom:
                    TIMCustomElem customElem = (TIMCustomElem) message.getElement(0);
                    // The payload bytes become a String in the platform default charset before
                    // JSON parsing.
                    String content = new String(customElem.getData());
                    try {
                        JSONObject customJson = new JSONObject(content);
                        // Payloads without a type field map to no wrapper.
                        if (!customJson.has("type")) {
                            return null;
                        }
                        // Codes 0 to 9 map to fixed classes; a payload with type 6 becomes a
                        // BLSOrderMessage, and any other number gives null.
                        switch (customJson.getInt("type")) {
                            case 0:
                                return new BLSGoodsMessage(message);
                            case 1:
                                return new BLSExpressionMessage(message);
                            case 2:
                                return new BLSInputtingStatusMessage(message);
                            case 3:
                                return new BLSAskOnlineMessage(message);
                            case 4:
                                return new BLSAnswerOnlineMessage(message);
                            case 5:
                                return new BLSConfirmOrderMessage(message);
                            case 6:
                                return new BLSOrderMessage(message);
                            case 7:
                                return new BLSAfterSalesMessage(message);
                            case 8:
                                return new BLSCustomImageMessage(message);
                            case 9:
                                return new BLSRecommendGoodsListMessage(message);
                            default:
                                return null;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                default:
                    return null;
            }
        }
    }
}
