package com.zalbedex.chat.baidu;

/**
 * The Base64 alphabet (RFC 4648) with the padding character '=' at index 64.
 */
public class Base64Util {
    public static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
}
