/*
 * Stand-in for the app's backend (its request checks): the MD5 sign the app puts in the "sign"
 * header and the AES encryption of "sync" request bodies, keyed with the app secret, seen from
 * the server side.
 */
package com.solvivik.smart.backend;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class BackendCrypto {

    private BackendCrypto() {
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text the app signs: appid, timestamp and uid as key=value pairs, then the secret. */
    public static String signSource(String appId, String timestamp, String uid, String secret) {
        return "appid=" + appId + "&timestamp=" + timestamp + "&uid=" + uid + "&" + secret;
    }

    public static boolean signMatches(String sign, String appId, String timestamp, String uid, String secret) {
        return sign != null && sign.equalsIgnoreCase(md5(signSource(appId, timestamp, uid, secret)));
    }

    private static SecretKeySpec key(String secret) throws NoSuchAlgorithmException {
        // A secret of 16, 24 or 32 UTF-8 bytes is the AES key itself; any other is replaced by
        // its 16-byte MD5 digest.
        byte[] bytes = secret.getBytes(StandardCharsets.UTF_8);
        if (bytes.length != 16 && bytes.length != 24 && bytes.length != 32) {
            bytes = MessageDigest.getInstance("MD5").digest(bytes);
        }
        return new SecretKeySpec(bytes, "AES");
    }

    /** Base64 text of the AES/ECB/PKCS5Padding encryption. */
    public static String encrypt(String plain, String secret) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(secret));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /** Reverses encrypt; throws when the text is not a body encrypted with this secret. */
    public static String decrypt(String base64, String secret) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(secret));
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64.trim());
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("not base64", e);
        }
        return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
    }
}
