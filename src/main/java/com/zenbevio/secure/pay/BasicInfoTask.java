/*
 * Fetches the payer's basic account state for a payment and maps the reply into a BasicInfo. The
 * request carries the device info, the bank version for the partner, every key of the order JSON
 * and the pay product, and it is sent with the init transaction code. onSuccess copies the flat
 * reply fields, the bound card list, the token, the bank list and a preferred first card. It then
 * passes the result to onBasicInfo, which does nothing unless a subclass overrides it.
 */
package com.zenbevio.secure.pay;

import android.content.Context;

import com.zenbevio.secure.net.PayRequestHelper;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BasicInfo;
import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.util.ParamUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***************************************************************
 ** 
 ** 请求基本信息的后台任务
 **
 ** 输入参数为payRequest 和 一个任意String 
 **
 **************************************************************/
public class BasicInfoTask extends BaseTask {

	/**
	 * Must be non-null, because buildRequest reads its oid_partner, mPayOrder and pay_product
	 * without a check.
	 */
	PayRequest payRequest;
	
	public BasicInfoTask(Context context, PayRequest payRequest, String progressMessage) {
		super(context, progressMessage);
		this.payRequest = payRequest;
	}

	@Override
	protected JSONObject buildRequest(String... params) {
		JSONObject param = PayRequestHelper.buildDeviceInfo(context, payRequest);
		try {
			// The bank version is looked up by this request's partner id.
			putIfNotEmpty(param, "bank_version", ParamUtils.getBankVersion(context, payRequest.oid_partner) );
			// add base info
			JSONObject baseInfo  = payRequest.mPayOrder;
			if (baseInfo != null){
				// Each order key is copied with its value in string form, so numbers or nested
				// objects arrive as text.
				Iterator<String> iterator = baseInfo.keys();
				while(iterator.hasNext()){
					String key = iterator.next();
					putIfNotEmpty(param, key,baseInfo.optString(key,"") );
				}
			}
			// Written after the order keys, so this is the last put for "flag_pay_product".
			putIfNotEmpty(param, "flag_pay_product", payRequest.pay_product);
		} 
       catch (JSONException e) {
			e.printStackTrace();
		}
		return PayRequestHelper.sendRequest(context, param, payRequest,
				TransCode.TRANS_PAYSDK_INIT);
	}
	@Override
	public void onSuccess(JSONObject responseJson) {
		BasicInfo basicInfo=new BasicInfo();
	       List<BankCard> bindlist = new ArrayList<BankCard>();
	       try {
			// Each flat field falls back to "" when the reply omits it.
			basicInfo.oid_paybill = responseJson.optString("oid_paybill", "");
			basicInfo.user_login = responseJson.optString("user_login", "");
			basicInfo.oid_userno = responseJson.optString("oid_userno", "");
			// 账户余额
			basicInfo.amt_balance = responseJson.optString("amt_balance", "");
			//真实姓名 
			basicInfo.name_user = responseJson.optString("name_user", "");
			//是否设置过账户密码 
			basicInfo.flag_paypasswd = responseJson.optString("flag_paypasswd", "");
			basicInfo.flag_signcode = responseJson.optString("flag_signcode", "");
			basicInfo.flag_nopasswd = responseJson.optString("flag_nopasswd", "");
			basicInfo.need_signcode = responseJson.optString("need_signcode", "");
			basicInfo.need_paypasswd = responseJson.optString("need_paypasswd", "");
			basicInfo.oid_traderno = responseJson.optString("oid_traderno", "");
			basicInfo.name_trader = responseJson.optString("name_trader", "");
			basicInfo.mod_passwd = responseJson.optString("mod_passwd", "");
			basicInfo.no_idcard = responseJson.optString("no_idcard", "");
			basicInfo.mob_bind = responseJson.optString("mob_bind", "");
			basicInfo.service_phone = responseJson.optString("service_phone", "");
			basicInfo.pre_card_agreeno = responseJson.optString("pre_card_agreeno", "");
			// Unlike the other fields, grid_input defaults to "enable" rather than "" when it is
			// absent.
			basicInfo.grid_input = responseJson.optString("grid_input", "enable");
			JSONArray bcards = responseJson.optJSONArray("resultList");
			if (bcards != null) {
				for (int i = 0; i < bcards.length(); i++) {
					BankCard mBankCard = new BankCard();
					// getJSONObject throws for an entry that is not an object. The catch below
					// then ends the loop, so cards before that entry are kept and later ones are
					// dropped, while the account fields above are already set.
					JSONObject object = bcards.getJSONObject(i);
					mBankCard.agreementno = object.optString("agreementno", "");
					mBankCard.bankcode = object.optString("bankcode", "");
					mBankCard.bankname = object.optString("bankname", "");
					mBankCard.bind_mob = object.optString("bind_mob", "");
					mBankCard.cardno = object.optString("cardno", "");
					mBankCard.cardtype = object.optString("cardtype", "");
					mBankCard.recently_used = object.optString("recently_used", "");
					mBankCard.flag_vdate = object.optString("flag_vdate", "");
					bindlist.add(mBankCard);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		

		// These steps sit outside the try, so they run even when the card loop stopped early.
		// responseJson must be non-null here.
		basicInfo.bindcards = bindlist;
		basicInfo.token = responseJson.optString("token", "");
		JSONObject sign_bank=responseJson.optJSONObject("bank_list");
		// bank_list is passed on as-is, which is null when the reply lacks it.
		ParamUtils.parseBankList(context, basicInfo,sign_bank);
		/**签约首选绑卡信息解析**/
		JSONObject firstcardJsonObject=responseJson.optJSONObject("firstcard_bind");
        // Without firstcard_bind, that field keeps the value BasicInfo was constructed with.
        if (firstcardJsonObject != null) {
        	BankCard firstcard_bind=new BankCard();
        	firstcard_bind.agreementno = firstcardJsonObject.optString("agreementno", "");
        	firstcard_bind.bankcode = firstcardJsonObject.optString("bankcode", "");
        	firstcard_bind.bankname = firstcardJsonObject.optString("bankname", "");
        	firstcard_bind.bind_mob = firstcardJsonObject.optString("bind_mob", "");
        	firstcard_bind.cardno = firstcardJsonObject.optString("cardno", "");
        	firstcard_bind.cardtype = firstcardJsonObject.optString("cardtype", "");
        	firstcard_bind.recently_used = firstcardJsonObject.optString("recently_used", "");
        	firstcard_bind.flag_vdate = firstcardJsonObject.optString("flag_vdate", "");
        	basicInfo.firstcard_bind=firstcard_bind;
		}
		onBasicInfo(basicInfo);
	}
	
	/**
	 * Receives the parsed result; it does nothing unless a subclass overrides it.
	 */
	public void onBasicInfo(BasicInfo basicInfo) {
		return;
	}
}
