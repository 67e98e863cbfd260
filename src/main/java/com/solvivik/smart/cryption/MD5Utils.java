/*
 * Hashes text with MD5 and turns the 16-byte digest into lowercase hex, two characters per byte,
 * through one static method of a class that cannot be instantiated.
 */
package com.solvivik.smart.cryption;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of UTF-8 text as 32 lowercase hex digits.
 */
public class MD5Utils {

    private MD5Utils() {
    }

    public static String md5(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            // Room for exactly 32 characters, two per digest byte.
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // High nibble first, then low nibble; masking with 0xF drops the sign of a
                // negative byte, so -1 (0xFF) gives "ff", and 0x0A gives "0a" with its leading
                // zero kept.
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform provides MD5.
            throw new IllegalStateException(e);
        }
    }
}
