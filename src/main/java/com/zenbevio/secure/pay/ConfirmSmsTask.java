/*
 * Confirms an SMS code for a card. It sends the code with the agreement number, the shortened card
 * number, and the user number and token under the verify-code confirm transaction, and does
 * nothing itself with a successful reply.
 */
package com.zenbevio.secure.pay;

import android.content.Context;

import com.zenbevio.secure.net.PayRequestHelper;
import com.zenbevio.secure.model.BasicInfo;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmSmsTask extends PayTask {

	public ConfirmSmsTask(Context context, PayInfo mPayInfo, String progressMessage) {
		super(context, mPayInfo, progressMessage);
	}

	@Override
	protected JSONObject buildRequest(String... aParams) {
		// Expects at least three params in this order: agreement number (sent as "tno_smscd"),
		// short card number, SMS code. Fewer throws ArrayIndexOutOfBoundsException.
		String noAgree = aParams[0];
		String shortBankcard = aParams[1];
		String smsCode = aParams[2];
		// payInfo must already hold basic info, whose user number and token identify the user.
		BasicInfo basicInfo = payInfo.getBasicInfo();
		PayRequest payRequest = payInfo.getPayRequest();
		JSONObject json = PayRequestHelper.buildDeviceInfo(context, payRequest);
		try {
			json.put("tno_smscd", noAgree);
			json.put("short_bankcard", shortBankcard);
			json.put("cd_smscd", smsCode);
			json.put("oid_userno", basicInfo.oid_userno);
			json.put("token", basicInfo.token);
		} catch (JSONException e) {
		}
		return PayRequestHelper.sendRequest(context, json, payRequest, TransCode.TRANS_VERIFYCODE_CONFIRM);
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		
	}
}
