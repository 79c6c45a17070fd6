package com.zenbevio.secure.net;

import com.zenbevio.secure.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * HTTP POST（表单或 JSON），返回应答文本；网络异常时返回 null
 */
public class HttpSender {

    public static String postForm(String url, Map<String, String> params) {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // A null value is sent as empty, giving "key=" rather than a missing pair.
                String value = entry.getValue() == null ? "" : entry.getValue();
                // Name and value are URL-encoded as UTF-8, so a space becomes + and & becomes %26.
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (IOException e) {
            Logger.logError("HttpSender", e.getMessage(), e);
        }
        return post(url, "application/x-www-form-urlencoded", body.toString());
    }

    public static String postJson(String url, JSONObject json) {
        return post(url, "application/json", json.toString());
    }

    private static String post(String url, String contentType, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // 30 s each to connect and to read; a timeout lands in the IOException branch and
            // returns null.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType + "; charset=UTF-8");
            OutputStream os = conn.getOutputStream();
            os.write(body.getBytes(StandardCharsets.UTF_8));
            os.close();
            // getInputStream throws for HTTP status 400 and above, so error replies also come back
            // as null.
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads until read returns -1; the body is decoded as UTF-8 whatever charset the
            // server names.
            for (int n; (n = is.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            is.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger.logError("HttpSender", e.getMessage(), e);
            return null;
        } finally {
            // Runs on success and failure alike.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
