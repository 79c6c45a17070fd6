/*
 * Authenticates a card for signing. It sends the verify code, phone, validity, cvv2 and user
 * number from the params, the sign card mode's token, and card details when a BankItem is given.
 * onResponse splits the outcome: a code ending in "888888" goes to the abstract onSkipVerify. Any
 * other reply may call onBinaryHelp before the inherited handling.
 */
package com.zenbevio.secure.pay;

import android.content.Context;

import com.zenbevio.secure.net.PayRequestHelper;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.model.SignCardMode;

import org.json.JSONException;
import org.json.JSONObject;

/***************************************************************
 ** 
 ** 签约卡认证请求的后台任务
 ** 输入参数为payInfo 和 一个任意String 
 **
 **************************************************************/
public abstract class SignCardAuthTask extends BaseTask {
	public SignCardAuthTask(Context context ,PayInfo payInfo , String progressMessage) {
		super(context, progressMessage);
		this.payInfo=payInfo;
		// payInfo must be non-null. The pay request is read once here and reused by buildRequest.
		this.payRequest=payInfo.getPayRequest();
	}

	public SignCardAuthTask(Context context, PayInfo payInfo , String progressMessage ,BankItem bankItem) {
		super(context, progressMessage);
		this.payInfo=payInfo;
		this.payRequest=payInfo.getPayRequest();
		// A null bankItem leaves the field null, the same as with the first constructor.
		if(bankItem!=null){
		this.bankItem=bankItem;
		}
	}
	
	private BankItem bankItem;
	private PayRequest payRequest;
	protected PayInfo payInfo =null;
	@Override
	protected JSONObject buildRequest(String... params) {
		// Needs five params in order: verify code, phone, validity, cvv2, user number.
		String verifyCode=params[0];
		String bindmob=params[1];
		String validate=params[2];
		String cvv2=params[3];
		String oid_userno=params[4];
		// The token comes from the sign card mode, not from basic info, so that mode must be set
		// on payInfo.
		SignCardMode signCardMode=payInfo.getmSignCardMode();
		JSONObject json = PayRequestHelper.buildDeviceInfo(context, payRequest);
		try {
			//用户编号
			json.put("oid_userno", oid_userno);
			//获取验证码接口，返回的验证码
			json.put("verify_code", verifyCode);
			//绑定的手机号
			json.put("bind_mob", bindmob);
			//有效期
			json.put("validate", validate);
			//cvv2
			json.put("cvv2", cvv2);
			//账户身份标识
			json.put("token", signCardMode.token);
			// Without a BankItem, only the verification fields are sent.
			if(bankItem!=null){
				json.put("card_no",bankItem.card_no);
				json.put("cardtype",bankItem.cardtype);
				json.put("id_type",bankItem.id_type);
				json.put("id_no",bankItem.id_no);
				json.put("acct_name",bankItem.acct_name);
				json.put("bankcode",bankItem.bankcode);
			}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return PayRequestHelper.sendRequest(context, json, payRequest,
				TransCode.TRANS_CARDAUTHSIGN);
	}
	@Override
	public void onSuccess(JSONObject responseJson) {
	}
	@Override
	public void onResponse(JSONObject jsonObject, String code, String msg) {
		// code must be non-null. For example, "0000888888" skips verification, and this branch
		// does not call super.onResponse.
		if (code.endsWith("888888")) {
			  onSkipVerify();
		}else {
			String is_binary_help=jsonObject.optString("binary_help","");
			// A "1" anywhere in binary_help triggers this, so "1", "01" and "10" all do; a missing
			// key gives "" and does not.
			if(is_binary_help.indexOf("1")>=0){
				/**二进制上报**/
				onBinaryHelp(jsonObject);
			}
			super.onResponse(jsonObject, code, msg);
		}

	}
	
	/**
	 * Receives the reply when binary help is flagged; it does nothing unless a subclass overrides
	 * it.
	 */
	public void onBinaryHelp(JSONObject jsonObject){
		
	}
	public abstract void onSkipVerify();
}
