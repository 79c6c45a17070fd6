/*
 * Sends the token sign apply transaction with only the base request JSON and order, adding no
 * parameters of its own.
 */
package com.zenbevio.secure.token.flow;

import android.content.Context;

import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.pay.TransCode;

public abstract class TokenSignApplyFlow extends BaseTokenFlow {

    public TokenSignApplyFlow(Context context, PayRequest baseRequest) {
        super(context, baseRequest);
        setTransCode(TransCode.TRANS_TOKEN_SIGN_APPLY);
    }
}
