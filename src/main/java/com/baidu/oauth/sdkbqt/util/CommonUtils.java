/*
 * Static Android helpers for reading an app's signing certificate, joining map entries into a
 * query string, SHA-1 hex digests, hiding the soft keyboard, a null check, a network check and
 * Base64 conversion. Most helpers catch and log failures, so callers get "" or false rather than
 * an exception.
 */
package com.baidu.oauth.sdkbqt.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.view.inputmethod.InputMethodManager;

import com.baidu.passbqt.common.SecurityUtil;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;

public class CommonUtils {

    /**
     * Returns "" when the context is null, the name is empty, the package has no signatures, or
     * any lookup throws; otherwise only the first signature's bytes go to
     * SecurityUtil.encodeBytes.
     */
    public static String getPackageSignature(Context context, String packageName) {
        String signature = "";
        if (context != null && !TextUtils.isEmpty(packageName)) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                if (packageInfo.signatures.length > 0) {
                    signature = SecurityUtil.encodeBytes(packageInfo.signatures[0].toByteArray());
                }
            } catch (Throwable e) {
                LogUtil.logException(e);
            }
        }
        return signature;
    }

    /**
     * Joins String key/value pairs as key=value separated by &, skipping pairs whose key or value
     * is null or empty; order follows the HashMap's iteration and nothing is URL-encoded.
     */
    public static String buildQueryString(HashMap params) {
        StringBuilder result = new StringBuilder();
        Iterator it = params.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            String value = (String) params.get(key);
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                // The & goes only before the second and later kept pairs, so skipped early entries
                // leave no leading separator.
                if (result.length() != 0) {
                    result.append("&");
                }
                result.append(key).append("=").append(value);
            }
        }
        return result.toString();
    }

    /**
     * Each of the 20 digest bytes becomes two lowercase hex digits (a byte of -1 prints as ff),
     * then the 40-character string is upper-cased; any exception yields "".
     */
    public static String sha1Hex(byte[] data) {
        try {
            StringBuilder buffer = new StringBuilder();
            for (byte ch : MessageDigest.getInstance("SHA-1").digest(data)) {
                buffer.append(String.format("%02x", ch));
            }
            return buffer.toString().toUpperCase();
        } catch (Exception e) {
            LogUtil.logException(e);
            return "";
        }
    }

    public static void hideKeyboard(Activity anActivity) {
        InputMethodManager inputMethodManager = (InputMethodManager) anActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the manager is active and a focused view with a window
        // token exists; otherwise nothing happens.
        if (inputMethodManager.isActive() && anActivity.getCurrentFocus() != null && anActivity.getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(anActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Any non-null active network info counts as available, whatever its connection state.
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null) {
                return false;
            }
            return true;
        } catch (Throwable e) {
            LogUtil.logException(e);
            return false;
        }
    }

    /**
     * Encodes with the standard Base64 alphabet by reading the input six bits at a time;
     * available_bits counts the unread bits left in the current byte and required_shift says how
     * far to shift. The input needs at least one byte, because the loop body reads index 0 before
     * any test.
     */
    public static String base64Encode(byte[] bytesToEncode) {
        String otherSymbols = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuilder output = new StringBuilder();
        int bit_offset = 0, byte_offset = 0, code = 0;
        byte sextet = 0; // 6-bit segments placed in the byte LSBs
        int required_shift = 6, available_bits = 0;
        int total_bits = 8 * bytesToEncode.length;
        int remaining_bits = total_bits;
        // For three bytes the loop makes four passes: the top 6 bits of byte 0, then 2+4 bits
        // across bytes 0 and 1, then 4+2 bits across bytes 1 and 2, then the low 6 bits of byte 2.
        do {
            if ((available_bits > 0) && (required_shift > 0)) {
                // a byte is partially consumed; consume it all
                code = (bytesToEncode[byte_offset] & 0xFF) << required_shift;
                code |= (bytesToEncode[++byte_offset] & 0xFF) >> (available_bits = 8 - required_shift);
                sextet = (byte) (code & 0x3F);
                required_shift = 6 - available_bits;
            } else if (available_bits == 0) {
                // the six bits are contained in one byte
                sextet = (byte) ((bytesToEncode[byte_offset] & 0xFF) >> (8 - required_shift));
                available_bits = 2;
                required_shift = 4;
            } else if (required_shift == 0) {
                // the six bits are contiguous in one byte
                sextet = (byte) (bytesToEncode[byte_offset] & 0x3F);
                available_bits = 0;
                required_shift = 6;
            }
            output.append(otherSymbols.charAt((int) sextet));
            if ((total_bits = (remaining_bits -= 6)) >= 6) {
                byte_offset = (bit_offset += 6) / 8;
            }
        } while (total_bits >= 6);
        // Leftover bits (2 or 4) are moved to the top of a final sextet; a single input byte
        // leaves 2 bits, shifted left by 4.
        if (total_bits > 0) {
            code = bytesToEncode[bytesToEncode.length - 1] << (6 - total_bits);
            output.append(otherSymbols.charAt((byte) (code & 0x3F)));
        }
        // (8 × length) mod 3 gives the count of '=': one byte gives 8 mod 3 = 2, two bytes give 1,
        // three give 0.
        for (int i = 0; i < (8 * bytesToEncode.length) % 3; i++) {
            output.append("=");
        }
        return output.toString();
    }

    public static String base64Decode(String str) {
        // The decoded bytes become text in the platform default charset.
        return new String(Base64.decode(str, Base64.DEFAULT));
    }
}
