/*
 * Encrypts real-name verification data before sending it to the wallet member service. An AES key
 * is generated once from a member token and kept for the life of the instance. Each request sends
 * that key RSA-encrypted with a bundled public key, and the name and credential number are
 * AES-encrypted with the same key. The key must exist before encryptText runs, which is why each
 * request computes the secret key first.
 */
package com.bl.context;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.util.crypto.AESUtils;
import com.dorvenex.sdk.util.crypto.Base64;
import com.dorvenex.sdk.util.crypto.HexString;
import com.dorvenex.sdk.util.crypto.RSAUtils;
import com.dorvenex.sdk.util.crypto.tool.AESKeyGenerator;
import com.dorvenex.service.cloudstore.wallet.BLSCheckRealNameValidationBuilder;
import com.dorvenex.service.cloudstore.wallet.BLSValidateRealnameBuilder;
import com.dorvenex.service.cloudstore.wallet.BLSWalletMemberService;

import java.security.PublicKey;

public class RealNameValidationContext {
    private static RealNameValidationContext sInstance = new RealNameValidationContext();

    public static RealNameValidationContext getInstance() {
        return sInstance;
    }

    private RealNameValidationContext() {
    }

    /**
     * Generated on first use and reused afterwards, even when a later call passes a different
     * member token.
     */
    private String plainGenerateKey;

    public BLPromise validateRealName(Context context,@NonNull BLSMember user,
                                      String memberName, String credentialNo){
        BLSWalletMemberService service = BLSWalletMemberService.getInstance();
        BLSValidateRealnameBuilder requestBuilder =
                (BLSValidateRealnameBuilder)service.getRequestBuilder
                        ("3304");
        // setSecretKey's argument is evaluated before the arguments of the setters that follow it,
        // so the AES key is created before encryptText reads it.
        requestBuilder.setSecretKey(getEncryptedSecretKey(user.getMemberToken(),context))
                .setCredentialNo(encryptText(credentialNo))
                .setMemberName(encryptText(memberName))
                .setMemberToken(user.getMemberToken());

        return ServiceAdapter.startRequest(service, requestBuilder);
    }

    public BLPromise checkRealNameValidation(Context context,@NonNull BLSMember user){
        BLSWalletMemberService service = BLSWalletMemberService.getInstance();
        BLSCheckRealNameValidationBuilder requestBuilder =
                (BLSCheckRealNameValidationBuilder)service.getRequestBuilder
                        ("3305");
        requestBuilder.setSecretKey(getEncryptedSecretKey(user.getMemberToken(),context))
                .setMemberToken(user.getMemberToken());

        return ServiceAdapter.startRequest(service, requestBuilder);
    }

    private PublicKey getRSAPublicKey(Context context){
        return RSAUtils.loadPublicKey(context,"cloud_pub.pem");
    }

    private String getEncryptedSecretKey(String memberToken,Context context){
        if(plainGenerateKey == null){
            plainGenerateKey = AESKeyGenerator.generateKey(memberToken);
        }
        // The RSA helper returns hex text, which is turned back into bytes and Base64-encoded for
        // the request; the public key is loaded again on every call.
        String enResult = RSAUtils.encrypt(plainGenerateKey,
                getRSAPublicKey(context));
        byte[] hexResult = HexString.hexStringToBytes(enResult);
        return Base64.encode(hexResult);
    }
    private String encryptText(String text){
        // plainGenerateKey is treated as Base64 text and decoded into the raw AES key bytes.
        return AESUtils.encrypt(Base64
                .decode(plainGenerateKey),getInitVector(),text);
    }
    private String getInitVector(){
        return null;
    }
}
