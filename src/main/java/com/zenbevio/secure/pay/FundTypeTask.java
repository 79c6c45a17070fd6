/*
 * Asks which pay channel a fund uses. It sends the request's fund_no under the fund-type
 * transaction and reports the reply's "payChnl" to the abstract onFundType.
 */
package com.zenbevio.secure.pay;

import android.content.Context;

import com.zenbevio.secure.net.PayRequestHelper;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FundTypeTask extends BaseTask {

	private PayInfo payInfo;

	public FundTypeTask(Context context, PayInfo info) {
		// Built without a progress message, unlike most tasks in this package.
		super(context);
		this.payInfo = info;
	}

	public abstract void onFundType(String payChnl);

	@Override
	protected JSONObject buildRequest(String... aParams) {
		// Any missing input returns null before anything is sent.
		if (payInfo == null) {
			return null;
		}
		PayRequest payRequest = payInfo.getPayRequest();
		if (payRequest == null) {
			return null;
		}
		JSONObject json = PayRequestHelper.buildDeviceInfo(context, payRequest);
		if (json == null){
			return null;
		}
		try {
			json.put("fund_no", payRequest.fund_no);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return PayRequestHelper.sendRequest(context, json, payRequest, TransCode.TRANS_GET_FUND_TYPE);
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		// A reply without "payChnl" reports "", and a null reply reports nothing.
		onFundType(jsonObject.optString("payChnl", ""));
	}

}
