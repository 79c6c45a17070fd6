/*
 * Unbinds a bank card: buildRequest sends the user number, token, agreement number and bank flag
 * as TRANS_BANKCARD_REMOVE, and the inherited PayTask handling processes the reply.
 */
package com.zenbevio.secure.pay;

import android.content.Context;

import com.zenbevio.secure.net.PayRequestHelper;
import com.zenbevio.secure.model.BasicInfo;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡解绑定
 */
public class BankCardRemoveTask extends PayTask {
    public BankCardRemoveTask(Context context, PayInfo payinfo, String title) {
        super(context, payinfo, title);
    }

    @Override
    protected JSONObject buildRequest(String... args) {
        JSONObject jsonRequest;
        // The arguments are the card's agreement number, then the bank flag; payInfo and its
        // BasicInfo are used without null checks, unlike in BankCardPayTask.
        String agreementno = args[0];
        String flagBank = args[1];
        BasicInfo basicInfo = payInfo.getBasicInfo();
        PayRequest payRequest = payInfo.getPayRequest();

        jsonRequest = PayRequestHelper.buildDeviceInfo(context, payRequest);
        try {
            jsonRequest.put("oid_userno", basicInfo.oid_userno);
            jsonRequest.put("agreementno", agreementno);
            jsonRequest.put("flag_bank", flagBank);
            jsonRequest.put("token", basicInfo.token);
        } catch (JSONException e) {
        }

        jsonRequest = PayRequestHelper.sendRequest(context, jsonRequest, payRequest,
                TransCode.TRANS_BANKCARD_REMOVE);
        return jsonRequest;
    }

    /**
     * Success does nothing here, though PayTask.handleResponse still saves any token in the reply.
     */
    @Override
    public void onSuccess(JSONObject result) {
    }

}
