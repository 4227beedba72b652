/*
 * Chat text message over a TIMMessage. It either wraps a received message or builds one holding a
 * single text element. getSummary joins the text and face elements in order into one string.
 */
package com.bl.blim.model;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.Charset;

/**
 * Text message; the text and face elements are joined in order into the summary, which the chat
 * list shows with ExpressionHelper.
 */
public class BLSTextMessage extends BLSBaseMessage {

    public BLSTextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * Builds an outgoing text message.
     */
    public BLSTextMessage(String text) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
    }

    @Override
    public String getSummary() {
        StringBuilder sb = new StringBuilder();
        // Element types other than text and face are skipped. E.g. elements [Text "hi", Image,
        // Text "!"] give "hi!".
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem.getType() == TIMElemType.Text) {
                sb.append(((TIMTextElem) elem).getText());
            } else if (elem.getType() == TIMElemType.Face) {
                byte[] data = ((TIMFaceElem) elem).getData();
                // Face data is decoded as UTF-8; a face with no data adds nothing.
                if (data != null) {
                    sb.append(new String(data, Charset.forName("UTF-8")));
                }
            }
        }
        return sb.toString();
    }
}
