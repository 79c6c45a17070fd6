package com.pelnemex.loan.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求头：签名都在请求体里，头部只说明内容类型
 */
public class HeaderUtil {

    public static Map<String, String> makeNoSignHeader() {
        // A new map on each call, so callers may add headers.
        Map<String, String> head = new HashMap<>();
        head.put("Content-Type", "application/json; charset=utf-8");
        return head;
    }
}
