/*
 * Fetches merchant information for the personal-center screen by posting a request signed over the
 * merchant number, service name and a timestamp. A successful reply is parsed with Gson and cached
 * in the shared Config.BusinessInfo. Every outcome goes to the view's showResult along with the
 * caller's isShowDialog flag: success, server error, parse error, network failure or timeout. Each
 * callback checks both the view and the destroyed flag before touching the view, and onDestroy
 * clears the view so later replies are dropped.
 */
package com.pelnemex.loan.mvp.presenter;

import com.google.gson.Gson;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.BaseAuthPostBean;
import com.pelnemex.loan.mvp.entity.BasePostBean;
import com.pelnemex.loan.mvp.entity.BusinessInfoResultBean;
import com.pelnemex.loan.mvp.entity.signbean.BaseSignBean;
import com.pelnemex.loan.mvp.view.IFragmentPersonCenter;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.util.VolleyUtil;

import java.util.Map;

public class PersonCenterPresenter extends BaseLoanPresenter {

    private IFragmentPersonCenter view;

    public PersonCenterPresenter(IFragmentPersonCenter view) {
        super(view.getmContext());
        this.view = view;
    }

    /**
     * isShowDialog is not acted on here; it is only handed back to the view in each result
     * callback.
     */
    public void getBusinessInfo(final boolean isShowDialog) {
        VolleyUtil.getCommonPost(mContext, "getBusinessInfo", Config.getUrl() + RequestUrl.ACTION_BUSINESS_INFO, new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                try {
                    BusinessInfoResultBean resultBean = new Gson().fromJson(content, BusinessInfoResultBean.class);
                    // Putting the constant first means a missing result code takes the error
                    // branch instead of throwing.
                    if ("0".equals(resultBean.getResultCode())) {
                        // The cache is written before the view check, so it is updated even if the
                        // screen has already been destroyed.
                        Config.BusinessInfo = resultBean;
                        if (view != null && !isDestory) {
                            view.showResult(true, "", isShowDialog);
                        }
                    } else {
                        if (view != null && !isDestory) {
                            // Prefixing with an empty string turns a null server message into the
                            // text "null".
                            view.showResult(false, ""+resultBean.getResultMessage(), isShowDialog);
                        }
                    }
                } catch (Exception e) {
                    if (view != null && !isDestory) {
                        view.showResult(false, "获取商户信息失败", isShowDialog);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content) {
                if (view != null && !isDestory) {
                    view.showResult(false, content, isShowDialog);
                }
            }

            @Override
            public void onTimeOut(String content) {
                if (view != null && !isDestory) {
                    view.showResult(false, "获取商户信息超时", isShowDialog);
                }
            }

            @Override
            public void setStringParams(Map<String, String> params) {

            }

            @Override
            public String setJsonParams() {
                BasePostBean postBean = new BaseAuthPostBean();
                // The timestamp is taken once, so the signed value and the sent timestamp field
                // are identical.
                String time = TimeUtils.getSignTime(System.currentTimeMillis());
                postBean.setMerchantNo(Config.BUSINESS_NUMBER);
                postBean.setService(RequestUrl.ACTION_BUSINESS_INFO);
                postBean.setTimestamp(time);
                BaseSignBean signBean = new BaseSignBean(RequestUrl.ACTION_BUSINESS_INFO, time, Config.BUSINESS_NUMBER);
                postBean.setSignature(signBean.getSign());
                return new Gson().toJson(postBean);
            }

            @Override
            public Map<String, String> setHead() {
                return HeaderUtil.makeNoSignHeader();
            }
        }, BaseApplication.getInstance().getQueue());
    }

    @Override
    public void onDestroy() {
        view = null;
        super.onDestroy();
    }

}
