/*
 * Confirms a phone number change with the code the user received. It sends the user number, token,
 * verify code and agreement number under the modify-phone verify transaction; a successful reply
 * triggers nothing here.
 */
package com.zenbevio.secure.pay;

import android.content.Context;

import com.zenbevio.secure.net.PayRequestHelper;
import com.zenbevio.secure.model.BasicInfo;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPhoneVerifyTask extends PayTask {

	public ModifyPhoneVerifyTask(Context context, PayInfo info) {
		super(context);
		this.payInfo = info;
	}

	@Override
	protected JSONObject buildRequest(String... aParams) {
		// Returns null before sending when the pay info, its request, the basic info or the device
		// info is missing.
		if (payInfo == null) {
			return null;
		}
		PayRequest payRequest = payInfo.getPayRequest();
		BasicInfo basicInfo = payInfo.getBasicInfo();
		if (payRequest == null || basicInfo == null) {
			return null;
		}
		// Params are the agreement number first and the verify code second, the reverse of the
		// order they are put into the JSON.
		String agreementno = aParams[0];
		String verifycode = aParams[1];
		JSONObject json = PayRequestHelper.buildDeviceInfo(context, payRequest);
		if (json == null){
			return null;
		}
		try {
			json.put("oid_userno", basicInfo.oid_userno);
			json.put("token", basicInfo.token);
			//收到的验证码
			json.put("verify_code", verifycode);
			//协议号
			json.put("no_agree", agreementno);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return PayRequestHelper.sendRequest(context, json, payRequest, TransCode.TRANS_VERIFYCODE_MODIY_PHONE_NUM);
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {

	}
}
