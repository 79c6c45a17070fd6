/*
 * Starts signed-card authentication for a PayRequest: buildRequest merges the merchant order
 * fields and the pay product flag into the device info and sends TRANS_CARDAUTHSIGN_INIT, and
 * onSuccess copies the reply into a SignCardMode passed to onSignCardMode. The class extends
 * BaseTask directly, so it holds no PayInfo and does not save the reply's token; the token is
 * copied into SignCardMode instead.
 */
package com.zenbevio.secure.pay;

import android.content.Context;

import com.zenbevio.secure.net.PayRequestHelper;
import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.model.SignCardMode;
import com.zenbevio.secure.util.UiUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignCardInitTask extends BaseTask {

    /**
     * Source of the device info, merchant order and pay product for the request.
     */
    private PayRequest payRequest;

    public SignCardInitTask(Context context, PayRequest payRequest, String title) {
        super(context, title);
        this.context = context;
        this.payRequest = payRequest;
    }

    @Override
    protected JSONObject buildRequest(String... args) {
        JSONObject jsonRequest = PayRequestHelper.buildDeviceInfo(context, payRequest);

        try {
            // 商户信息
            JSONObject mPayOrder = payRequest.mPayOrder;

            // Each merchant order entry is sent under its own key as a string, and empty values
            // are skipped; a null order adds nothing.
            if (mPayOrder != null) {
                Iterator<String> it = mPayOrder.keys();

                while (it.hasNext()) {
                    String key = it.next();
                    String value = mPayOrder.optString(key, "");

                    // putIfNotEmpty can throw, and the catch sits outside the loop, so a failure
                    // drops the remaining keys while the request is still sent.
                    putIfNotEmpty(jsonRequest, key, value);
                }
            }

            // flag_pay_product is left out when pay_product is null or empty.
            putIfNotEmpty(jsonRequest, "flag_pay_product", payRequest.pay_product);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        jsonRequest = PayRequestHelper.sendRequest(context, jsonRequest, payRequest,
                TransCode.TRANS_CARDAUTHSIGN_INIT);

        return jsonRequest;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // Fields missing from the reply become empty strings in SignCardMode.
        SignCardMode signCardMode = new SignCardMode();
        signCardMode.ret_code = result.optString("", "");
        signCardMode.ret_msg = result.optString("", "");
        signCardMode.transcode = result.optString("transcode", "");
        signCardMode.token = result.optString("token", "");
        signCardMode.oid_userno = result.optString("oid_userno", "");
        signCardMode.name_trader = result.optString("name_trader", "");
        signCardMode.bank_para = result.optString("bank_para", "");
        signCardMode.bankcode = result.optString("bankcode", "");
        signCardMode.bankname = result.optString("bankname", "");
        signCardMode.cardtype = result.optString("cardtype", "");
        signCardMode.cardlength = result.optString("cardlength", "");
        signCardMode.bankmemo = result.optString("bankmemo", "");
        signCardMode.service_phone = result.optString("service_phone", "");

        String idtype_list_str = result.optString("idtype_list", "");
        JSONObject idtype_list = null;
        try {
            // An empty idtype_list string is skipped before parsing; one that fails to parse is
            // printed and leaves idtype_list unset.
            idtype_list = UiUtils.isNullOrEmpty(idtype_list_str) ? null : new JSONObject(
                    idtype_list_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (idtype_list != null) {
            Map<String, String> idtype_list_map = new HashMap<String, String>();
            Iterator<String> iterator = idtype_list.keys();
            while (iterator.hasNext()) {
                String idtipe = iterator.next();
                String idtype_desc = idtype_list.optString(idtipe, "");
                idtype_list_map.put(idtipe, idtype_desc);
            }
            signCardMode.idtype_list = idtype_list_map;
        }

        onSignCardMode(signCardMode);

    }

    /**
     * No-op hook; callers override it to receive the parsed mode.
     */
    public void onSignCardMode(SignCardMode signCardMode) {
    }
}
