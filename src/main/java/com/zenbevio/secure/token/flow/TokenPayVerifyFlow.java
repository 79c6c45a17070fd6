/*
 * Sends the token pay verify transaction, adding the caller's verification code to the request as
 * verify_code.
 */
package com.zenbevio.secure.token.flow;

import android.content.Context;

import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.pay.TransCode;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TokenPayVerifyFlow extends BaseTokenFlow {

    public TokenPayVerifyFlow(Context context, PayRequest baseRequst) {
        super(context, baseRequst);
        setTransCode(TransCode.TRANS_TOKEN_PAY_VERIFY);
    }

    @Override
    protected void appendParams(JSONObject paramObject, String... params) {
        super.appendParams(paramObject, params);
        try {
            // At least one string must be passed to buildParams; the first becomes verify_code,
            // and an empty array throws ArrayIndexOutOfBoundsException here.
            paramObject.put("verify_code", params[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
