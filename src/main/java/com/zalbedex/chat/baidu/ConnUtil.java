package com.zalbedex.chat.baidu;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Stream helpers of the speech REST calls: read a stream, or a connection's reply, to the end.
 */
public class ConnUtil {

    public static byte[] readBytes(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = is.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    /**
     * Any HTTP status other than 200 throws BdAIException.
     */
    public static byte[] getResponseBytes(HttpURLConnection conn) throws IOException, BdAIException {
        int code = conn.getResponseCode();
        if (code != 200) {
            throw new BdAIException("http response code is " + code);
        }
        InputStream is = conn.getInputStream();
        try {
            return readBytes(is);
        } finally {
            is.close();
        }
    }
}
