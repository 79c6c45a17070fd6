/*
 * Adds a shared PayInfo to BaseTask and keeps its session token current. Any reply that carries a
 * non-empty token overwrites BasicInfo.token before the success or failure callbacks run, so later
 * requests built from BasicInfo send the newest token. Failure handling records a PayResult for a
 * pay timeout and otherwise falls back to the toast.
 */
package com.zenbevio.secure.pay;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;

public abstract class PayTask extends BaseTask {

    /**
     * Null when the context-only constructor is used; the timeout and token paths check for null
     * before using it.
     */
    protected PayInfo payInfo = null;

    public PayTask(Context context, PayInfo payinfo, int resId) {
        super(context, resId);
        payInfo = payinfo;
    }

    public PayTask(Context context, PayInfo payinfo, String title) {
        super(context, title);
        payInfo = payinfo;
    }

    public PayTask(Context context) {
        super(context);
    }

    @Override
    public void onResponse(JSONObject result, String code, String msg) {
        if (ResultCode.PAY_TIMEOUT.code.equals(code)) {
            // 超时处理
            if (payInfo != null) {
                payInfo.setPayResult(new PayResult(""));
            }
        } else if (("").equals(code) || ("").equals(code)) {
            payInfo.setPayResult(new PayResult(result.toString()));
        } else {
            super.onResponse(result, code, msg);
        }
    }

    @Override
    protected void onResult(Object result) {
        handleResponse((JSONObject) result);
    }

    @Override
    protected void handleResponse(JSONObject result) {
        // 保存返回的token
        if (result != null) {
            String token = result.optString("token", "");
            if (!TextUtils.isEmpty(token) && payInfo != null && payInfo.getBasicInfo() != null) {
                payInfo.getBasicInfo().token = token;
            }
        }
        super.handleResponse(result);
    }
}
