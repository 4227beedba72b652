/*
 * Builds an identity-verification request from a member id, token and image URL. build() encrypts
 * the URL with the RSA public key through RSAUtils and puts it in a JSON object with the id and
 * token. That object goes to setReqData before the base build, so the key must be set before
 * build() runs.
 */
package com.dorvenex.service.cloudstore.member;

import com.dorvenex.sdk.core.service.BLSOpenApiReqBuilder;
import com.dorvenex.sdk.core.service.BLSRequest;
import com.dorvenex.sdk.util.crypto.RSAUtils;
import com.google.gson.JsonObject;

import java.security.PublicKey;

public class BLSVerifyIdBuilder extends BLSOpenApiReqBuilder {

    private String memberId;
    private String memberToken;
    private String imgUrl;
    private PublicKey pubKey;

    public BLSVerifyIdBuilder setMemberId(String strId) {
        this.memberId = strId;
        return this;
    }

    public BLSVerifyIdBuilder setMemberToken(String strToken) {
        this.memberToken = strToken;
        return this;
    }

    public BLSVerifyIdBuilder setImgUrl(String strUrl) {
        this.imgUrl = strUrl;
        return this;
    }

    public BLSVerifyIdBuilder setPublicKey(PublicKey publicKey) {
        this.pubKey = publicKey;
        return this;
    }

    @Override
    public BLSRequest build() {
        JsonObject obj = new JsonObject();
        obj.addProperty("memberId", this.memberId);
        obj.addProperty("memberToken", this.memberToken);
        // Only imgUrl is encrypted here; memberId and memberToken are sent as plain strings.
        obj.addProperty("imgUrl", RSAUtils.encrypt(this.imgUrl, this.pubKey));

        setReqData(obj);

        return super.build();
    }
}
