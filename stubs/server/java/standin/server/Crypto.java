// 本机替身后端（商城后台的替身）：App 用 cloud_pub.pem 的公钥把一次性的 AES 密钥加密后放在 secretKey 里发来；
// 这里用配对的私钥 cloud_priv.pem 解出密钥，再用它加解密敏感字段（提货码、主播申请里的证件号与证件照）。
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Crypto {

    private static PrivateKey privateKey;

    private Crypto() {
    }

    private static synchronized PrivateKey privateKey() {
        if (privateKey == null) {
            try (InputStream in = Crypto.class.getResourceAsStream("/cloud_priv.pem")) {
                if (in == null) {
                    throw new Api.Fail("服务端密钥未配置");
                }
                String pem = new String(in.readAllBytes(), StandardCharsets.US_ASCII);
                boolean pkcs1 = pem.contains("BEGIN RSA PRIVATE KEY");
                String b64 = pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
                byte[] der = Base64.getDecoder().decode(b64);
                if (pkcs1) {
                    der = wrapPkcs1(der);
                }
                privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
            } catch (IOException | java.security.GeneralSecurityException e) {
                throw new IllegalStateException("cannot load cloud_priv.pem", e);
            }
        }
        return privateKey;
    }

    /** PKCS#1 的 RSAPrivateKey 包进 PKCS#8 的 PrivateKeyInfo。 */
    private static byte[] wrapPkcs1(byte[] pkcs1) {
        byte[] algorithm = {0x30, 0x0D, 0x06, 0x09, 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x01, 0x01, 0x05, 0x00};
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.writeBytes(new byte[]{0x02, 0x01, 0x00});
        body.writeBytes(algorithm);
        body.write(0x04);
        writeLength(body, pkcs1.length);
        body.writeBytes(pkcs1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x30);
        writeLength(out, body.size());
        out.writeBytes(body.toByteArray());
        return out.toByteArray();
    }

    private static void writeLength(ByteArrayOutputStream out, int len) {
        if (len < 0x80) {
            out.write(len);
        } else if (len < 0x100) {
            out.write(0x81);
            out.write(len);
        } else {
            out.write(0x82);
            out.write(len >> 8);
            out.write(len & 0xFF);
        }
    }

    /**
     * secretKey（Base64 的 RSA 密文，按模长分块）→ AES 密钥字节。密文解不开时答“安全密钥无效”。
     */
    static byte[] aesKey(String secretKey) {
        try {
            PrivateKey key = privateKey();
            byte[] data = Base64.getMimeDecoder().decode(secretKey);
            int block = ((RSAPrivateKey) key).getModulus().bitLength() / 8;
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            for (int off = 0; off < data.length; off += block) {
                Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                c.init(Cipher.DECRYPT_MODE, key);
                plain.writeBytes(c.doFinal(data, off, Math.min(block, data.length - off)));
            }
            byte[] aes = Base64.getMimeDecoder().decode(new String(plain.toByteArray(), StandardCharsets.UTF_8));
            if (aes.length != 16 && aes.length != 24 && aes.length != 32) {
                throw new Api.Fail("安全密钥无效");
            }
            return aes;
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            throw new Api.Fail("安全密钥无效");
        }
    }

    /** 消息队列事件的 sign：十六进制的 RSA 密文（一块）→ 明文；解不开时为 null。 */
    static String decryptHex(String hex) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, privateKey());
            return new String(c.doFinal(java.util.HexFormat.of().parseHex(hex)), StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** AES/ECB/PKCS5，Base64 输出（与 App 的 AESUtils 在 iv 为 null 时相同）。 */
    static String encrypt(byte[] key, String text) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(byte[] key, String base64) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            throw new Api.Fail("加密字段无法解密");
        }
    }
}
