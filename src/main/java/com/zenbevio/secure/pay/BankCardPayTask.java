/*
 * Runs a signed-card pay request and turns the server reply into callbacks for a subclass.
 * buildRequest puts user, card and password fields from the shared PayInfo and the BankCard into
 * one request and sends it as TRANS_BANKCARD_SIGN_PAY. Through the handleResponse chain in PayTask
 * and BaseTask, the reply reaches onSuccess for a success code and onResponse for any other code.
 * onSuccess repackages the order fields and calls onPayResult, while onResponse inspects the code
 * to choose among onRetry, onRetryWith, onPasswordInput, onPayResultDetail and the inherited
 * handling. Subclasses implement the six abstract callbacks; onBinaryHelp is an optional hook.
 */
package com.zenbevio.secure.pay;

import android.content.Context;

import com.zenbevio.secure.net.PayRequestHelper;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BasicInfo;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BankCardPayTask extends PayTask {

    /**
     * When true, onResponse takes the subclass-callback path even for codes starting with 7003 or
     * 99999; only the constructor taking a title and a boolean sets it.
     */
    private boolean forceHandle = false;
    /**
     * Card whose number, bank, holder and agreement fields are copied into the request; it is
     * package-visible, and when it is null buildRequest returns an error response without sending
     * anything.
     */
    BankCard bankCard;
    /**
     * Optional keyboard payload, added to the request only when non-null; only the constructor
     * taking a resource id and a JSONObject sets it.
     */
    private JSONObject keyboardMsg = null;

    public BankCardPayTask(Context context, PayInfo payinfo, BankCard mBankCard, int resId,
            JSONObject keyboardMsg) {
        super(context, payinfo, resId);
        this.bankCard = mBankCard;
        this.keyboardMsg = keyboardMsg;
    }

    public BankCardPayTask(Context context, PayInfo payinfo, BankCard mBankCard, String title) {
        super(context, payinfo, title);
        this.bankCard = mBankCard;
    }

    public BankCardPayTask(Context context, PayInfo payinfo, BankCard mBankCard, String title,
            boolean forceHandle) {
        super(context, payinfo, title);
        this.bankCard = mBankCard;
        this.forceHandle = forceHandle;
    }

    public BankCardPayTask(Context context, PayInfo payinfo, BankCard mBankCard, int resId) {
        super(context, payinfo, resId);
        this.bankCard = mBankCard;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // Builds the result for onPayResult by copying order fields under their own keys, except
        // partner_sign and partner_sign_type, which are renamed sign and sign_type; absent fields
        // become empty strings through optString.
        JSONObject resultRet;
        try {
            resultRet = new JSONObject("");
            resultRet.put("dt_order", result.optString("dt_order", ""));
            resultRet.put("info_order", result.optString("info_order", ""));
            resultRet.put("money_order", result.optString("money_order", ""));
            resultRet.put("no_order", result.optString("no_order", ""));
            resultRet.put("oid_partner", result.optString("oid_partner", ""));
            resultRet.put("result_pay", result.optString("result_pay", ""));
            resultRet.put("settle_date", result.optString("settle_date", ""));
            resultRet.put("sign", result.optString("partner_sign", ""));
            resultRet.put("sign_type", result.optString("partner_sign_type", ""));
            resultRet.put("oid_paybill", result.optString("oid_paybill", ""));
            resultRet.put("agreementno", result.optString("agreementno", ""));
            // repayment_no is copied only when the reply has it, so results without it carry no
            // such key.
            if (result.has("repayment_no")) {
                resultRet.put("repayment_no", result.optString("repayment_no", ""));
            }
            onPayResult(new PayResult(resultRet.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResponse(JSONObject result, String code, String msg) {
        // && binds tighter than ||, so this reads (code starts with neither 7003 nor 99999) or
        // forceHandle; for example, code 700301 with forceHandle false goes to the else branch
        // below.
        if (!code.startsWith("7003") && !code.startsWith("99999") || forceHandle) {
            // A code ending in 888888 asks the subclass to resend the same request, while one
            // ending in 777777 hands it the reply so it can retry with data from it.
            if (code.endsWith("888888")) {
                onRetry();
            } else if (code.endsWith("777777")) {
                onRetryWith(result);
            } else if (!code.endsWith("") && !code.endsWith("")) {
                try {
                    JSONObject resultRet = new JSONObject("");
                    resultRet.put("", result.optString("", ""));
                    resultRet.put("dt_order", result.optString("dt_order", ""));
                    resultRet.put("info_order", result.optString("info_order", ""));
                    resultRet.put("money_order", result.optString("money_order", ""));
                    resultRet.put("no_order", result.optString("no_order", ""));
                    resultRet.put("oid_partner", result.optString("oid_partner", ""));
                    resultRet.put("result_pay", result.optString("result_pay", ""));
                    resultRet.put("settle_date", result.optString("settle_date", ""));
                    // As in onSuccess, the partner signature fields are renamed sign and
                    // sign_type.
                    resultRet.put("sign", result.optString("partner_sign", ""));
                    resultRet.put("sign_type", result.optString("partner_sign_type", ""));
                    resultRet.put("info_order", result.optString("info_order", ""));
                    resultRet.put("oid_paybill", result.optString("oid_paybill", ""));
                    if (code.equals("")) {
                        onPasswordInput(result.optString("type_passwd", ""));
                    } else {
                        onPayResultDetail(new PayResult(resultRet.toString()), result.optString("", ""),
                                result.optString("", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // This branch reports the payment as pending: result_pay is set to PROCESSING
                // instead of the server's value, and the other order fields are copied as in the
                // branch above.
                try {
                    JSONObject resultRet = new JSONObject();
                    resultRet.put("", "2008");
                    resultRet.put("", result.optString("", ""));
                    resultRet.put("dt_order", result.optString("dt_order", ""));
                    resultRet.put("info_order", result.optString("info_order", ""));
                    resultRet.put("money_order", result.optString("money_order", ""));
                    resultRet.put("no_order", result.optString("no_order", ""));
                    resultRet.put("oid_partner", result.optString("oid_partner", ""));
                    resultRet.put("result_pay", "PROCESSING");
                    resultRet.put("settle_date", result.optString("settle_date", ""));
                    resultRet.put("sign", result.optString("partner_sign", ""));
                    resultRet.put("sign_type", result.optString("partner_sign_type", ""));
                    resultRet.put("info_order", result.optString("info_order", ""));
                    resultRet.put("oid_paybill", result.optString("oid_paybill", ""));
                    onPayResultDetail(new PayResult(resultRet.toString()), result.optString("", ""),
                            result.optString("", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // onBinaryHelp runs when the binary_help text contains the character 1 anywhere, and
            // it runs before the inherited handling.
            if (result.optString("binary_help", "").indexOf("1") >= 0) {
                onBinaryHelp(result);
            }

            // PayTask.onResponse records a PayResult for its special codes and otherwise shows msg
            // as a toast.
            super.onResponse(result, code, msg);
            if (code.endsWith("")) {
                onFinish();
            }
        }
    }

    /**
     * 重新请求
     * */
    public abstract void onRetry();

    /**
     * 重新请求
     * */
    public abstract void onRetryWith(JSONObject object);

    /**
     * 终结请求
     * */
    public abstract void onFinish();

    /**
     * 请求失败并返回支付结果
     * */
    public abstract void onPayResult(PayResult result);

    /**
     * 验证码失败并返回支付结果
     * */
    public abstract void onPayResultDetail(PayResult result, String msg, String retMsg);

    /**
     * 密码错误
     * */
    public abstract void onPasswordInput(String typePasswd);

    @Override
    protected JSONObject buildRequest(String... args) {
        // Expects at least four arguments in this order: password type, pay password, verification
        // code and add-card flag; with fewer, ArrayIndexOutOfBoundsException is thrown before any
        // null check runs.
        JSONObject jsonRequest;
        // flag_wcard is always sent as 1.
        String flagWcard = "1";
        String typePasswd = args[0];
        String pay_passwd = args[1];
        String verify_code = args[2];
        String flag_addcard = args[3];
        // A missing payInfo or card, and below it a missing BasicInfo or PayRequest, ends the task
        // with a locally built error response and no network call.
        if (payInfo == null || bankCard == null) {
            jsonRequest = super.errorResponse();
            return jsonRequest;
        }

        BasicInfo basicInfo = payInfo.getBasicInfo();
        PayRequest payRequest = payInfo.getPayRequest();
        if (basicInfo == null || payRequest == null) {
            jsonRequest = super.errorResponse();
            return jsonRequest;
        }

        // The device fields from PayRequestHelper form the base object that the user, card and
        // password fields are added to.
        jsonRequest = PayRequestHelper.buildDeviceInfo(context, payRequest);
        try {
            jsonRequest.put("user_id", payRequest.user_id);
            jsonRequest.put("oid_userno", basicInfo.oid_userno);
            jsonRequest.put("user_login", basicInfo.user_login);
            jsonRequest.put("token", basicInfo.token);

            // pay_type depends on the pay product and the card type: for product 0, card type 0
            // sends 2 and any other card type sends 3; products outside the listed values get no
            // pay_type.
            if (payRequest.pay_product.equals("0")) {
                jsonRequest.put("pay_type", bankCard.cardtype.equals("0") ? "2" : "3");
            } else if (payRequest.pay_product.equals("1") || payRequest.pay_product.equals("6")
                    || payRequest.pay_product.equals("7")) {
                jsonRequest.put("pay_type", bankCard.cardtype.equals("0") ? "" : "");
            } else if (payRequest.pay_product.equals("2")) {
                jsonRequest.put("pay_type", bankCard.cardtype.equals("0") ? "" : "");
            } else if (payRequest.pay_product.equals("3")) {
                jsonRequest.put("pay_type", bankCard.cardtype.equals("0") ? "" : "");
            }

            jsonRequest.put("cardno", bankCard.cardno);
            jsonRequest.put("bankcode", bankCard.bankcode);
            jsonRequest.put("cust_name", "");
            jsonRequest.put("acctname", bankCard.acctname);
            jsonRequest.put("", bankCard.bind_mob);
            jsonRequest.put("validate", bankCard.validate);
            jsonRequest.put("", bankCard.cvv2);
            // idtype is put again below from the card, and JSONObject.put replaces the earlier
            // value, so bankCard.idtype is the value sent.
            jsonRequest.put("idtype", payRequest.id_type);
            jsonRequest.put("", bankCard.idCard);

            jsonRequest.put("agreementno", bankCard.agreementno);

            jsonRequest.put("flag_wcard", flagWcard);
            jsonRequest.put("type_passwd", typePasswd);
            jsonRequest.put("pay_passwd", pay_passwd);
            jsonRequest.put("verify_code", verify_code);
            jsonRequest.put("flag_addinfo", flag_addcard);
            jsonRequest.put("idtype", bankCard.idtype);
            // keyboard_msg is added as a nested object only when a constructor supplied one.
            if (keyboardMsg != null) {
                jsonRequest.put("keyboard_msg", keyboardMsg);
            }
        } catch (JSONException e) {
        }

        // A JSONException above is ignored, so the request is still sent with whatever fields were
        // put before it; the returned object is whatever sendRequest gives back for
        // TRANS_BANKCARD_SIGN_PAY.
        jsonRequest = PayRequestHelper.sendRequest(context, jsonRequest, payRequest,
                TransCode.TRANS_BANKCARD_SIGN_PAY);
        return jsonRequest;
    }

    /**
     * Default no-op hook that onResponse calls when binary_help contains 1; subclasses override it
     * to act on the help data.
     */
    public void onBinaryHelp(JSONObject helpResult) {
    };
}
