/*
 * Sends the token pay apply transaction with only the base request JSON and order, adding no
 * parameters of its own.
 */
package com.zenbevio.secure.token.flow;

import android.content.Context;

import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.pay.TransCode;

public abstract class TokenPayApplyFlow extends BaseTokenFlow {

    public TokenPayApplyFlow(Context context, PayRequest baseRequst) {
        super(context, baseRequst);
        setTransCode(TransCode.TRANS_TOKEN_PAY_APPLY);
    }
}
