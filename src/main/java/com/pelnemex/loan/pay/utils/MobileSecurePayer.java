package com.pelnemex.loan.pay.utils;

import android.app.Activity;
import android.os.Handler;

import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.RequestBeans.TokenPayRequest;
import com.zenbevio.secure.model.TokenSignInitDomain;
import com.zenbevio.secure.token.flow.TokenSignApplyFlow;
import com.zenbevio.secure.token.flow.TokenSignInitFlow;
import com.zenbevio.secure.util.JsonBeanUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付 SDK 入口。token 签约：先签约初始化（网关校验订单并发放 token），再带 token 提交签约；
 * 结果报文（成功时为 sign_notify，ret_code 为 0000）以字符串交给回调 Handler。
 */
public class MobileSecurePayer {
    private Handler callbackHandler;
    private int callbackWhat;
    private boolean isTestMode;

    public void setCallbackHandler(Handler handler, int what) {
        this.callbackHandler = handler;
        this.callbackWhat = what;
    }

    public void setTestMode(boolean testMode) {
        this.isTestMode = testMode;
    }

    /**
     * @param order 商户服务端生成的签约请求（oid_partner、user_id、card_no、acct_name、id_no、bind_mob 等），逐项发给网关
     */
    public void doTokenSign(JSONObject order, final Activity activity) {
        final TokenPayRequest request = new TokenPayRequest();
        JsonBeanUtil.fillBean(order, request);
        request.mPayOrder = order;
        request.isTestMode = isTestMode;
        new TokenSignInitFlow(activity, request) {
            @Override
            public void onTokenSignInit(TokenSignInitDomain initDomain) {
                try {
                    request.mPayOrder.put("token", initDomain.token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new TokenSignApplyFlow(activity, request) {
                    @Override
                    public void onPayResult(PayResult result) {
                        callback(result.toJsonObj());
                    }

                    @Override
                    public void onResponse(JSONObject result, String code, String msg) {
                        callback(result);
                    }
                }.execute();
            }

            @Override
            public void onResponse(JSONObject result, String code, String msg) {
                callback(result);
            }
        }.execute();
    }

    private void callback(JSONObject result) {
        if (callbackHandler != null) {
            callbackHandler.obtainMessage(callbackWhat, result.toString()).sendToTarget();
        }
    }
}
