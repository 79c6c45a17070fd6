/*
 * Looks up which bank and card type a card number belongs to and hands the parsed card list to a
 * subclass. buildRequest either returns a reply this task instance cached for the same number or
 * sends a TRANS_CARDNO_CHECK request. onSuccess parses cardList into BankItem objects, caches the
 * raw reply under the number and calls onCardList. onResponse replaces PayTask's handling: a
 * timeout stores a PayResult, an unsupported card shows a toast, and every other failure calls
 * onFinish.
 */
package com.zenbevio.secure.pay;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenbevio.secure.net.PayRequestHelper;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.BasicInfo;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CardNoQueryTask<V, K> extends PayTask {

    /**
     * Maps a queried card number to the full success reply as a JSON string; it lives as long as
     * this task object, so repeated queries on the same instance skip the server.
     */
    private Map<String, String> cache = new HashMap<String, String>();
    /**
     * Number of the current query, set by buildRequest before the cache check so that onSuccess
     * caches and reports under the same key.
     */
    public String cardNo = "";

    private String getCached(String key) {
        // A missing entry reads as an empty string, which buildRequest treats as a cache miss.
        return cache.get(key) != null ? cache.get(key) : "";
    }

    private void putCached(String key, String value) {
        cache.put(key, value);
    }

    public CardNoQueryTask(Context context, PayInfo payinfo, String title) {
        super(context, payinfo, title);
    }

    public CardNoQueryTask(Context context, PayInfo payinfo, int resId) {
        super(context, payinfo, resId);
    }

    @Override
    public void onSuccess(JSONObject result) {

        // A null reply produces no callback, and nothing is cached.
        if (result == null) {
            return;
        }

        List<BankItem> cardItemList = new ArrayList<BankItem>();
        if (cardItemList != null) {
            // Without a cardList array the list stays empty, but the reply is still cached and
            // onCardList is still called.
            JSONArray array = result.optJSONArray("cardList");
            if (array != null) {
                int length = array.length();
                JSONObject bank_json = null;
                for (int i = 0; i < length; i++) {
                    try {
                        bank_json = array.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    BankItem bankItem = new BankItem();
                    if (bankItem != null) {
                        // Each entry's fields map to BankItem fields of the same name, except
                        // cardno, which goes into card_no; missing fields become empty strings.
                        bankItem.bankcode = bank_json.optString("bankcode", "");
                        bankItem.cardtype = bank_json.optString("cardtype", "");
                        bankItem.bankname = bank_json.optString("bankname", "");
                        bankItem.bank_para = bank_json.optString("bank_para", "");
                        bankItem.cardlength = bank_json.optString("cardlength", "");
                        bankItem.card_no = bank_json.optString("cardno", "");

                        // idtype_list arrives as a JSON object encoded in a string; when it does
                        // not parse, the error is printed and the item keeps no idtype_list.
                        String idtype_list_str = bank_json.optString("idtype_list", "");
                        JSONObject idtype_list = null;
                        try {
                            idtype_list = new JSONObject(idtype_list_str);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (idtype_list != null) {
                            // The keys and values of the parsed object are copied as strings into
                            // a plain map.
                            Map<String, String> idtype_list_map = new HashMap<String, String>();
                            Iterator<String> iterator = idtype_list.keys();
                            while (iterator.hasNext()) {
                                String idtipe = iterator.next();
                                String idtype_desc = idtype_list.optString(idtipe, "");
                                idtype_list_map.put(idtipe, idtype_desc);
                            }
                            bankItem.idtype_list = idtype_list_map;
                        }
                    }
                    cardItemList.add(bankItem);
                }
            }
        }

        // 缓存请求
        putCached(cardNo, result.toString());
        // The card number passed along is the one the query was made for, even when the reply came
        // from the cache.
        onCardList(cardItemList, cardNo);
    }

    @Override
    public void onResponse(JSONObject result, String code, String msg) {
        // This does not call PayTask.onResponse, so only the unsupported-card case shows a toast,
        // and other failures get no message here.
        if (ResultCode.PAY_TIMEOUT.code.equals(code)) {
            // 超时处理
            if (payInfo != null) {
                payInfo.setPayResult(new PayResult(""));
            }
        } else if (ResultCode.NOT_SUPPORT_BANKCARD.code.equals(code)) {
            UiUtils.showToast(context, msg, Toast.LENGTH_SHORT);
        } else {
            // Any code other than the two above ends with onFinish.
            onFinish();
        }
    }

    /**
     * 卡列表请求
     * 
     * @param cardlist
     *            卡列表
     * */
    public abstract void onCardList(List<BankItem> cardlist, String cardno);

    /**
     * 终结请求
     * */
    public abstract void onFinish();

    @Override
    protected JSONObject buildRequest(String... args) {
        JSONObject jsonRequest;
        // args[0] is the card number; args[1], the query flag, is read only when the cache misses.
        this.cardNo = args[0];

        String cache = getCached(this.cardNo);
        // On a hit, the cached reply is rebuilt and returned as the task's result without any
        // request; if it fails to parse, the code falls through to a fresh request.
        if (!TextUtils.isEmpty(cache)) {
            JSONObject resultRet = null;
            try {
                resultRet = new JSONObject(cache);
                resultRet.put("token", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (resultRet != null) {
                return resultRet;
            }
        }
        String flag_query = args[1];
        BasicInfo basicInfo = payInfo.getBasicInfo();
        PayRequest payRequest = payInfo.getPayRequest();

        // Device info plus user ids, token, card number and query flag make up the request; a
        // JSONException is ignored, and the request is sent anyway.
        jsonRequest = PayRequestHelper.buildDeviceInfo(context, payRequest);
        try {
            jsonRequest.put("user_id", payRequest.user_id);
            jsonRequest.put("oid_userno", basicInfo.oid_userno);
            jsonRequest.put("user_login", basicInfo.user_login);
            jsonRequest.put("token", basicInfo.token);
            jsonRequest.put("cardno", this.cardNo);
            jsonRequest.put("flag_query", flag_query);
        } catch (JSONException e) {
        }

        jsonRequest = PayRequestHelper.sendRequest(context, jsonRequest, payRequest,
                TransCode.TRANS_CARDNO_CHECK);
        return jsonRequest;
    }
}
