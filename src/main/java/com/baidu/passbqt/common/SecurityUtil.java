package com.baidu.passbqt.common;

/**
 * Turns bytes, such as a package signature, into lower-case hex text.
 */
public class SecurityUtil {

    public static String encodeBytes(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
