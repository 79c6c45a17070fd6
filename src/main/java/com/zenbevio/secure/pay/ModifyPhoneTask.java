/*
 * Changes the phone number bound to a card. It sends the new number with an identification of the
 * card and the user's number and token, and forwards the reply's code and message to the abstract
 * onPhoneChanged.
 */
package com.zenbevio.secure.pay;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.net.PayRequestHelper;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BasicInfo;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ModifyPhoneTask extends PayTask {

	private BankCard bankCard;

	public ModifyPhoneTask(Context context, PayInfo info, BankCard card) {
		// No progress message is given; the inherited payInfo field is set directly instead of
		// through a PayTask constructor.
		super(context);
		this.payInfo = info;
		this.bankCard = card;
	}

	public abstract void onPhoneChanged(String code, String msg);

	@Override
	protected JSONObject buildRequest(String... aParams) {
		if (payInfo == null || bankCard == null) {
			return null;
		}
		PayRequest payRequest = payInfo.getPayRequest();
		BasicInfo basicInfo = payInfo.getBasicInfo();
		if (payRequest == null || basicInfo == null) {
			return null;
		}
		JSONObject json = PayRequestHelper.buildDeviceInfo(context, payRequest);
		if (json == null){
			return null;
		}
		// aParams[0] is the new bound phone number and must be present.
		String bindMob = aParams[0];
		try {
			// A card with an agreement number is named by it alone; otherwise the card number,
			// account name, id type and id number are sent instead.
			if (!TextUtils.isEmpty(bankCard.agreementno)) {
				json.put("no_agree", bankCard.agreementno);
			} else {
				json.put("bank_acct", bankCard.cardno);
				json.put("acct_name", bankCard.acctname);
				json.put("id_type", bankCard.idtype);
				json.put("id_no", bankCard.idCard);
			}
			json.put("oid_userno", basicInfo.oid_userno);
			json.put("token", basicInfo.token);
			//新的绑定手机号码
			json.put("bind_mob", bindMob);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return PayRequestHelper.sendRequest(context, json, payRequest, TransCode.TRANS_MODIFY_PHONE_NUM);
	}

	@Override
	public void onResponse(JSONObject jsonObject, String code, String msg) {
		onPhoneChanged(code, msg);
	}
}
