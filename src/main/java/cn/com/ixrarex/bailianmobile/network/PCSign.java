/*
 * Builds the string to be signed from key=value items and signs it by uppercasing the MD5.encrypt
 * result, optionally appending the merchant key first.
 */
package cn.com.ixrarex.bailianmobile.network;

import com.bl.sdk.utils.MD5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 报文签名：待签串为按字典序排序后以 & 连接的 key=value，签名为 MD5 的大写十六进制
 */
public class PCSign {

    /**
     * 排序并拼接待签串，如 [B=2, A=1] 得到 "A=1&B=2"
     */
    public static String convertSignMsg(List<String> signList) {
        // Sorting a copy leaves the caller's list in its own order; an empty list gives "". Whole
        // items are compared, so "a=2" sorts before "ab=1" because '=' comes before 'b'.
        List<String> sorted = new ArrayList<String>(signList);
        Collections.sort(sorted);
        StringBuilder sb = new StringBuilder();
        for (String item : sorted) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(item);
        }
        return sb.toString();
    }

    /**
     * 对已含密钥的待签串签名
     */
    public static String sign(String signMsg) throws Exception {
        return MD5.encrypt(signMsg).toUpperCase();
    }

    /**
     * 以商户密钥签名：待签串后接 &signKey=密钥
     */
    public static String sign(String signMsg, String key) throws Exception {
        // E.g. "A=1&B=2" with key k is signed as "A=1&B=2&signKey=k".
        return sign(signMsg + "&signKey=" + key);
    }
}
