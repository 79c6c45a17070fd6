/*
 * Runs the token sign init transaction for a TokenPayRequest and maps the reply into a
 * TokenSignInitDomain, which subclasses receive through onTokenSignInit after the base onSuccess
 * has picked the notify object.
 */
package com.zenbevio.secure.token.flow;

import android.content.Context;

import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.RequestBeans.TokenPayRequest;
import com.zenbevio.secure.model.TokenSignInitDomain;
import com.zenbevio.secure.pay.TransCode;
import com.zenbevio.secure.util.JsonBeanUtil;
import com.zenbevio.secure.util.Logger;

public abstract class TokenSignInitFlow extends BaseTokenFlow {
    private String tag = TokenSignInitFlow.class.toString();

    /**
     * Takes a TokenPayRequest, which the base constructor stores as its request.
     */
    public TokenSignInitFlow(Context context, TokenPayRequest request) {
        super(context, request);
        setTransCode(TransCode.TRANS_TOKEN_SIGN_INIT);
    }

    public abstract void onTokenSignInit(TokenSignInitDomain initDomain);

    @Override
    public void onPayResult(PayResult result) {
        Logger.debug(tag, "onSuccess: ");
        TokenSignInitDomain initBean = new TokenSignInitDomain();
        // Fills the bean from the whole PayResult JSON, so the reply's field names must match the
        // bean's.
        JsonBeanUtil.fillBean(result.toJsonObj(), initBean);
        onTokenSignInit(initBean);
    }

}
