/*
 * Encrypts a non-empty string with AES in CBC mode, taking the IV from cbcKey's UTF-8 bytes and
 * padding the text with spaces itself, since the cipher is set to add no padding.
 */
package com.baidu.oauth.sdkbqt.util;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

    public final byte[] encrypt(String input, String key, String cbcKey) throws Exception {
        if (input == null || input.length() == 0) {
            throw new Exception("Empty string");
        }

        try {

            IvParameterSpec ivspec = new IvParameterSpec(cbcKey.getBytes("UTF-8"));
            SecretKeySpec sks = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, sks, ivspec);

            // pad with spaces up to the block size
            int p = 16 - input.getBytes().length % 16;
            // For 20 input bytes p is 12, giving 32; input that is already a multiple of 16 bytes
            // gets a full extra block of 16 spaces.
            for (int i = 0; i < p; i++) {
                input += " ";
            }
            return cipher.doFinal(input.getBytes());
        } catch (NoSuchAlgorithmException e) {

            LogUtil.log("oauth_", e.toString());
        }
        // Reached only when NoSuchAlgorithmException is caught; every other failure goes to the
        // caller.
        return null;
    }
}
