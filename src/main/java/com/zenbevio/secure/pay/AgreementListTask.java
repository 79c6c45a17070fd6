/*
 * Requests the list of agreements for a bank and turns the reply into AgreementInfo objects.
 * buildRequest starts from the device info built for the pay request and adds the API version, the
 * bank code, and a product id and flag chosen from the pay product. It then sends the request
 * without a transaction code. onSuccess reads "agreement_list" and hands the resulting list to the
 * abstract onAgreements, which a subclass implements.
 */
package com.zenbevio.secure.pay;

import android.content.Context;

import com.zenbevio.secure.net.PayRequestHelper;
import com.zenbevio.secure.constant.ProdId;
import com.zenbevio.secure.model.AgreementInfo;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***************************************************************
 ** 
 ** 请求协议的后台任务
 ** 输入参数为payInfo 和 一个任意String 
 **
 **************************************************************/
public abstract class AgreementListTask extends BaseTask {

	private PayInfo mPayInfo;
	
	private String bankCode;

	/**
	 * 还款产品的类型标志（true 传 A，false 传 B）
	 */
	private boolean productFlag = true;
	
	public AgreementListTask(Context context, String progressMessage,
			PayInfo mPayInfo, String bankCode, boolean productFlag) {
		super(context, progressMessage);
		this.mPayInfo = mPayInfo;
		this.bankCode = bankCode;
		this.productFlag = productFlag;
	}

	@Override
	protected JSONObject buildRequest(String... params) {
		// Returns null without sending when the pay info, its pay request or the device info is
		// missing.
		if (mPayInfo == null) {
			return null;
		}
		PayRequest payRequest = mPayInfo.getPayRequest();
		if (payRequest == null) {
			return null;
		}
		JSONObject json = PayRequestHelper.buildDeviceInfo(context, payRequest);
		if (json == null){
			return null;
		}
		try { 
			
			json.put("api_version", "1.0");
			json.put("bank_code", bankCode);
			//还款产品标志
			if(payRequest.pay_product.equals("6"))
			{
			    //还款产品传入还款类型(A 或 B)
				json.put("prod_id", ProdId.PAY_CHNL_REPAYMENT.getValue());
				// Only pay product "6" uses productFlag: true sends "A", false sends "B".
				json.put("flag_pay_product", productFlag?"A":"B");
			}
			else if(payRequest.pay_product.equals("7"))
			{
			    //基金产品传入基金产品
				json.put("prod_id", ProdId.PAY_CHNL_FUND.getValue());
				// For "7" and for every other product, the product code itself goes out as the
				// flag, so only prod_id tells these two branches apart.
				json.put("flag_pay_product", payRequest.pay_product);
			}
			else
			{
				json.put("flag_pay_product", payRequest.pay_product);
			    json.put("prod_id", ProdId.PHONE_CHNL.getValue());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sent with a null transaction code, unlike the other tasks in this package.
		return PayRequestHelper.sendRequest(context, json, payRequest,
				null);
	}

	/**
	 * 返回协议集合的网络请求结果
	 */
	@Override
	public void onSuccess(JSONObject jsonObject) {
		// A null reply produces no callback at all.
		if (jsonObject == null) {
			return;
		}
		List<AgreementInfo> agreements = new ArrayList<AgreementInfo>();
		if (agreements == null) {
			return;
		}
		// A reply without "agreement_list" still reaches onAgreements, with an empty list.
		JSONArray infarray = jsonObject.optJSONArray("agreement_list");
		if(null != infarray)
		{
			int infcount = infarray.length();
			JSONObject infjson = null;
			for (int i = 0; i < infcount; i++) {
				try {
					infjson = infarray.getJSONObject(i);
				} catch (JSONException e) {
					infjson = null;
					e.printStackTrace();
				}
				// An entry that is not an object still adds an AgreementInfo, with title and url
				// left as constructed; for example, [object, 5, object] yields three items.
				AgreementInfo inf = new AgreementInfo();
				if (null != infjson) {
					// A missing title or url becomes "".
					inf.title = infjson.optString("agreement_title","");
					inf.url =  infjson.optString("agreement_url","");
				}
				agreements.add(inf);
			}
		}
		onAgreements(agreements);
	}
	/**
	 * 以回调的方式抛出协议集合
	 * @param agreements
	 */
	public abstract void onAgreements(List<AgreementInfo> agreements);
}
