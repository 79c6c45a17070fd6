/*
 * Requests an SMS verification code for a card. It sends the agreement number, shortened card
 * number, id message, user number and token under the verify-code send transaction; a successful
 * reply does nothing here.
 */
package com.zenbevio.secure.pay;

import android.content.Context;

import com.zenbevio.secure.net.PayRequestHelper;
import com.zenbevio.secure.model.BasicInfo;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SendSmsTask extends PayTask {

	public SendSmsTask(Context context, PayInfo mPayInfo, int resId) {
		// The progress message comes as an int and is passed on unchanged to PayTask.
		super(context, mPayInfo, resId);
	}

	@Override
	protected JSONObject buildRequest(String... aParams) {
		// Needs three params: agreement number (sent as "tno_smscd"), short card number, and id
		// message. payInfo must hold basic info.
		String agreeNo = aParams[0];
		String shortBankcard = aParams[1];
		String idMsg = aParams[2];
		BasicInfo basicInfo = payInfo.getBasicInfo();
		PayRequest payRequest = payInfo.getPayRequest();
		JSONObject json = PayRequestHelper.buildDeviceInfo(context, payRequest);
		try {
			json.put("tno_smscd", agreeNo);
			json.put("short_bankcard", shortBankcard);
			json.put("id_msg", idMsg);
			json.put("oid_userno", basicInfo.oid_userno);
			json.put("token", basicInfo.token);
		} catch (JSONException e) {
		}
		return PayRequestHelper.sendRequest(context, json, payRequest, TransCode.TRANS_VERIFYCODE_SEND);
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
	}

}
