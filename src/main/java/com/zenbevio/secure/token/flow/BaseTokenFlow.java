package com.zenbevio.secure.token.flow;

import android.content.Context;

import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.pay.BaseTask;
import com.zenbevio.secure.pay.TransCode;
import com.zenbevio.secure.net.PayRequestHelper;

import org.json.JSONObject;

/**
 * 令牌流程基类
 */
public abstract class BaseTokenFlow extends BaseTask {
    private String tag = BaseTokenFlow.class.toString();

    protected PayRequest request;

    private TransCode transCode;

    public BaseTokenFlow(Context context, PayRequest request) {
        super(context);
        this.request = request;
    }

    /**
     * Hook for subclasses; it is empty here, so only the base request JSON and the order are sent.
     */
    protected void appendParams(JSONObject paramObject, String... params) {

    }

    @Override
    protected JSONObject buildParams(String... params) {
        JSONObject paramObject = PayRequestHelper.buildRequestJson(context, request);

        // 添加支付订单参数
        mergeParams(paramObject, request.mPayOrder);

        appendParams(paramObject, params);

        // Sends the request and returns the reply, not just the parameters. Each subclass
        // constructor sets the transaction code before this runs.
        return PayRequestHelper.sendRequest(context, paramObject, request, transCode);
    }

    public void setTransCode(TransCode transCode) {
        this.transCode = transCode;
    }

    public abstract void onPayResult(PayResult result);

    @Override
    public void onSuccess(JSONObject json) {
        // sign_notify takes priority over pay_notify; if neither is an object, the whole reply
        // becomes the result.
        JSONObject payObj = json.optJSONObject("sign_notify");
        if (payObj == null)
            payObj = json.optJSONObject("pay_notify");
        PayResult mPayResult = null;
        if (payObj != null)
            mPayResult = new PayResult(payObj.toString());
        else
            mPayResult = new PayResult(json.toString());

        onPayResult(mPayResult);
    }

}
