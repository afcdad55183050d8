/*
 * Computes the MD5 digest of a string's bytes in a given charset and returns it as 32 lowercase
 * hex characters.
 */
package com.solterel.android.utils;

import java.security.MessageDigest;

/**
 * MD5摘要
 */
public class MD5Util {

    /**
     * @param source  原文
     * @param charset 原文编码
     * @return 小写十六进制摘要
     */
    public static String encrypt(String source, String charset) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(charset));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking makes each byte 0 to 255, so -1 prints as ff rather than ffffffff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
