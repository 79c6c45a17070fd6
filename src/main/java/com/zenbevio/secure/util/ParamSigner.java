package com.zenbevio.secure.util;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求加签：除 sign 外的非空参数按名排序，拼成 k=v&k=v&key=密钥，取 MD5 放入 sign
 */
public class ParamSigner {

    public static JSONObject sign(JSONObject params, String key) {
        TreeMap<String, String> sorted = new TreeMap<String, String>();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String name = keys.next();
            // optString gives "" for a missing value; empty values and sign itself are left out of
            // the signed text.
            String value = params.optString(name, "");
            if (!"sign".equals(name) && value.length() > 0) {
                sorted.put(name, value);
            }
        }
        StringBuilder content = new StringBuilder();
        for (String name : sorted.keySet()) {
            // TreeMap sorts names by String.compareTo, so uppercase comes before lowercase; {b:2,
            // a:1} with key K gives "a=1&b=2&key=K".
            content.append(name).append('=').append(sorted.get(name)).append('&');
        }
        content.append("key=").append(key);
        try {
            // sign is written into the same object that was passed in and is returned.
            params.put("sign", new Digest().digest(content.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            Logger.logError("ParamSigner", e.getMessage(), e);
        }
        return params;
    }
}
