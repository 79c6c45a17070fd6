/*
 * Extends the base signed map with userId and signs with a longer key suffix than BaseSignBean.
 */
package com.pelnemex.loan.mvp.entity.signbean;

import android.text.TextUtils;

import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.MD5Util;

import java.util.Iterator;
import java.util.Set;

public class BaseAuthSignBean extends BaseSignBean {

    public BaseAuthSignBean(String service, String timestamp, String merchantNo, String userId) {
        super(service, timestamp, merchantNo);
        maps.put("userId", userId);
    }

    /**
     * Runs the same loop as BaseSignBean.getSign but appends key=USER_KEY.BUSINESS_KEY. For
     * example, merchantNo, service, timestamp and userId give
     * merchantNo=…&service=…&timestamp=…&userId=…&key=… before MD5Util.string2MD5 and
     * CommonUtils.exChange.
     */
    @Override
    public String getSign() {
        String sign = "";
        Set<String> keySet = maps.keySet();
        Iterator<String> iter = keySet.iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            if (!TextUtils.isEmpty(maps.get(key))) {
                sign += key + "=" + maps.get(key) + "&";
            }
        }
        return CommonUtils.exChange( MD5Util.string2MD5(sign + "key=" + Config.USER_KEY + "." + Config.BUSINESS_KEY) );
    }
}
