/*
 * Sends an audio file to a Baidu speech recognition HTTP endpoint and returns the first recognized
 * text. recognize refreshes an access token, reads the whole file into memory, Base64-encodes it
 * into a JSON body with format, rate and length fields, posts it and parses the reply. Checked
 * errors are rethrown unchecked through SneakyThrows, so callers can receive BdAIException or I/O
 * exceptions without them being declared.
 */
package com.zalbedex.chat.baidu;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsrMain {

    public AsrMain() {
    }

    public AsrMain(Context context) {
        context.getApplicationContext();
    }

    public final String recognize(File file) {
        // A new holder is created and refreshed on every call, so each recognition refreshes the
        // token before uploading.
        TokenHolder token = new TokenHolder("audio_voice_assistant_get");
        token.refresh();
        byte[] audioBytes = readFileBytes(file);
        // The format is fixed to pcm, and the request below declares a 16000 rate and one channel,
        // so the file is described to the server that way.
        String resp = requestAsr(token.getToken(), "pcm", audioBytes);
        return parseResult(resp);
    }

    @SneakyThrows
    public static byte[] readFileBytes(File file) {
        if (!file.canRead()) {
            throw new BdAIException("file cannot read: " + file.getAbsolutePath());
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            return ConnUtil.readBytes(fis);
        } finally {
            if (fis != null) {
                fis.close();
            }
        }
    }

    @SneakyThrows
    public final String requestAsr(String token, String format, byte[] audioBytes) {
        // Base64 编码，不足 3 字节时用填充字符补齐
        char[] alphabet = Base64Util.ALPHABET;
        // Each 3-byte group yields 4 characters, rounded up: 4 bytes give (4 + 2) / 3 * 4 = 8
        // characters.
        char[] encoded = new char[(audioBytes.length + 2) / 3 * 4];
        for (int i = 0, index = 0; i < audioBytes.length; i += 3, index += 4) {
            boolean hasSecond = false;
            boolean hasThird = false;
            // Masking with 0xff stops negative byte values from sign-extending into the 24-bit
            // group.
            int value = (audioBytes[i] & 0xff) << 8;
            if (i + 1 < audioBytes.length) {
                value |= audioBytes[i + 1] & 0xff;
                hasSecond = true;
            }
            value <<= 8;
            if (i + 2 < audioBytes.length) {
                value |= audioBytes[i + 2] & 0xff;
                hasThird = true;
            }
            // Index 64 selects the padding character; a final group with one byte sets neither
            // flag and so ends with two pads.
            encoded[index + 3] = alphabet[hasThird ? value & 0x3f : 64];
            encoded[index + 2] = alphabet[hasSecond ? (value >> 6) & 0x3f : 64];
            // The first two characters always carry data because every group has its first byte; a
            // missing second byte only contributes zero bits.
            encoded[index + 1] = alphabet[value >> 12 & 0x3f];
            encoded[index] = alphabet[value >> 18 & 0x3f];
        }
        String speech = new String(encoded);
        JSONObject json = new JSONObject();
        try {
            json.put("dev_pid", 1537);
            json.put("format", format);
            json.put("rate", 16000);
            json.put("token", token);
            json.put("cuid", "1234567JAVA");
            json.put("channel", 1);
            // The raw byte count, not the length of the Base64 text.
            json.put("len", audioBytes.length);
            json.put("speech", speech);
        } catch (JSONException e) {
            throw new BdAIException("json params build failed: " + e.getMessage());
        }

        // server_api is appended directly to the stored base URL, so a stored value must end with
        // a slash.
        URL asrUrl = new URL(com.fentetix.common.utils.MmkvUtils.INSTANCE.getString("asrUrl", "https://vop.baidu.com/") + "server_api");
        HttpURLConnection connection = (HttpURLConnection) asrUrl.openConnection();
        connection.setConnectTimeout(5000);// 设置连接超时时间
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        connection.setDoOutput(true); // 需要输出
        connection.getOutputStream().write(json.toString().getBytes());
        connection.getOutputStream().close();
        byte[] resp = ConnUtil.getResponseBytes(connection);
        String strResp = new String(resp);
        return strResp;
    }

    @SneakyThrows
    public static String parseResult(String ret) {
        try {
            JSONObject json = new JSONObject(ret);
            // A reply without err_no defaults to -1 and is treated as a failure.
            int errNo = json.optInt("err_no", -1);
            if (errNo != 0) {
                throw new BdAIException("asr failed: " + ret);
            }

            JSONArray arr = json.optJSONArray("result");
            // An absent or empty result list gives an empty string rather than an exception.
            if (arr == null || arr.length() == 0) {
                return "";
            }
            return arr.optString(0, "");
        } catch (JSONException e) {
            // Malformed JSON is rethrown with the raw reply included in the message.
            throw new BdAIException("asr json parse failed: " + e.getMessage() + ", " + ret);
        }
    }

}
