/*
 * Checks the sign password. It sends it under "signs" with the user number and token under the
 * sign-password verify transaction; a successful reply does nothing here.
 */
package com.zenbevio.secure.pay;

import android.content.Context;

import com.zenbevio.secure.net.PayRequestHelper;
import com.zenbevio.secure.model.BasicInfo;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SignPasswordVerifyTask extends PayTask {

	public SignPasswordVerifyTask(Context context, PayInfo mPayInfo, String progressMessage) {
		super(context, mPayInfo, progressMessage);
	}

	@Override
	protected JSONObject buildRequest(String... aParams) {
		// Needs one param, the password. payInfo must hold basic info for the user number and
		// token.
		String signPassword = aParams[0];
		BasicInfo basicInfo = payInfo.getBasicInfo();
		PayRequest payRequest = payInfo.getPayRequest();
		JSONObject json = PayRequestHelper.buildDeviceInfo(context, payRequest);
		try {
			json.put("signs", signPassword);
			json.put("oid_userno", basicInfo.oid_userno);
			json.put("token", basicInfo.token);
		} catch (JSONException e) {
		}
		return PayRequestHelper.sendRequest(context, json, payRequest, TransCode.TRANS_SIGNSPASSWD_VERIFY);
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		
	}

}
