/*
 * Base signed-request bean: subclasses put entries in maps, and getSign signs them with the
 * business key.
 */
package com.pelnemex.loan.mvp.entity.signbean;

import android.text.TextUtils;

import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.MD5Util;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class BaseSignBean {
    /**
     * A TreeMap, so keys iterate in ascending String order whatever the put order; a repeated put
     * keeps the last value.
     */
    public Map<String, String> maps = new TreeMap<>();
    public String key;

    public BaseSignBean(String service, String timestamp, String merchantNo) {
        maps.put("service", service);
        maps.put("timestamp", timestamp);
        maps.put("merchantNo", merchantNo);
    }

    public String getSign() {
        String sign = "";
        Set<String> keySet = maps.keySet();
        Iterator<String> iter = keySet.iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            // TextUtils.isEmpty is true for null and "", so those entries are skipped: service=S,
            // timestamp=T and an empty merchantNo give service=S&timestamp=T&.
            if (!TextUtils.isEmpty(maps.get(key))) {
                sign += key + "=" + maps.get(key) + "&";
            }
        }
        return CommonUtils.exChange( MD5Util.string2MD5(sign + "key=" + Config.BUSINESS_KEY) );
    }
}
