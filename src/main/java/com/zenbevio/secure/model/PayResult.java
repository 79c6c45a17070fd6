package com.zenbevio.secure.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付/签约结果（JSON 报文）
 */
public class PayResult {
    private final String result;

    public PayResult(String result) {
        this.result = result;
    }

    /** 报文无法解析时返回空对象 */
    public JSONObject toJsonObj() {
        try {
            // Parses afresh on every call, so each caller gets its own JSONObject.
            return new JSONObject(result);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
