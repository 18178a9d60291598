/*
 * Sends a string by HTTPS POST and returns the reply as text. The body is gzip-compressed, then
 * XOR-mixed with the bytes of the app key, which also goes out in an appkey header; a 200 reply is
 * read fully and XOR-mixed back unless its Content-Encoding is none. Any other status or any
 * exception gives null, and the method is synchronized on the class, so uploads run one at a time.
 */
package com.syraria;

import android.content.Context;

import com.umeng.commonsdk.utils.UMUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.SecureRandom;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpUploader {

    public static synchronized String postData(Context context, String httpurl, String content) {
        ByteArrayOutputStream os;
        GZIPOutputStream gzipout;
        try {
            URL url = new URL(httpurl);
            HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();//绝大多数情况下都返回的是HttpsURLConnection,所以这么强转
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key and trust managers mean the platform defaults are used, with a fresh
            // SecureRandom.
            sc.init(null, null, new SecureRandom());
            conn.setSSLSocketFactory(sc.getSocketFactory());//获取对应的工厂类对应该实例
            conn.setRequestProperty("appkey", UMUtils.getAppkey(context));
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            OutputStream out = conn.getOutputStream();//输出内容的输出流
            // getBytes uses the platform default charset, and the reply is decoded the same way.
            byte[] body = content.getBytes();
            byte[] bs = null;
            try {
                os = new ByteArrayOutputStream();
                gzipout = new GZIPOutputStream(os);
                gzipout.write(body);
                gzipout.close();
                bs = os.toByteArray();
                os.flush();
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
                // With bs null, xorEncode hands back null and out.write then throws, which the
                // outer catch turns into a null result.
                bs = null;
            }
            // The same UMUtils.getAppkey(context) value is sent as the appkey header and used as
            // the XOR key.
            out.write(xorEncode(bs, UMUtils.getAppkey(context).getBytes()));
            out.flush();
            out.close();
            // getResponseCode sends the request and waits for the status; any code other than 200
            // skips reading and ends in the null return.
            int code = conn.getResponseCode();
            if (code == 200) {
                InputStream inStrm = conn.getInputStream();
                try {
                    byte[] buf = new byte[1024];
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    int n;
                    while ((n = inStrm.read(buf)) != -1) {
                        output.write(buf, 0, n);
                    }
                    //如果http头里说这是明文,则直接返回answer,否则需要进行异或解密
                    if ("none".equals(conn.getContentEncoding())) {
                        return new String(output.toByteArray());
                    } else {
                        // XOR with the same key and index is its own inverse, so the same helper
                        // both mixes the request and unmixes the reply.
                        return new String(xorEncode(output.toByteArray(), UMUtils.getAppkey(context).getBytes()));
                    }
                } finally {
                    try {
                        inStrm.close();
                    } finally {
                        conn.disconnect();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // input需要加密的字符串，key异或密码
    public static byte[] xorEncode(byte[] input, byte[] key) {
        // Null or empty input or key returns the input as it came, without mixing.
        if ((input == null) || (input.length == 0) || (key == null)
                || (key.length == 0)) {
            return input;
        }
        for (int i = 0; i < input.length; i++) {
            // Works in place on the caller's array: each byte is XORed with the key byte at i
            // modulo the key length and with the low eight bits of i; with a 3-byte key, byte 4
            // uses key[1] and 4, and byte 256 uses index bits 0.
            input[i] = (byte) (input[i] ^ key[i % key.length] ^ (i & 0xff));
        }
        return input;
    }
}
