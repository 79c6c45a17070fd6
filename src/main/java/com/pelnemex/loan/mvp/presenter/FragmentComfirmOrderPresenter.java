/*
 * Drives the loan-confirmation screen with two JSON POST requests, one that places an order and
 * one that confirms an order, and routes each reply back to the view interface given to the
 * constructor. Both methods pass VolleyUtil.getCommonPost a callback object. That object supplies
 * the Gson-serialized request bean as the body and a header map, then parses the reply and reports
 * either a success flag with a payload or a failure message. Each callback checks that the view
 * reference is still set and that the inherited isDestory flag is false, so replies arriving after
 * onDestroy are dropped.
 */
package com.pelnemex.loan.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.BaseResultBean;
import com.pelnemex.loan.mvp.entity.ComfirmOrerPostBean;
import com.pelnemex.loan.mvp.entity.LoanPostBean;
import com.pelnemex.loan.mvp.entity.LoanResultBean;
import com.pelnemex.loan.mvp.view.IFragmentLoanComfirm;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.VolleyUtil;

import java.util.Map;

public class FragmentComfirmOrderPresenter extends BaseLoanPresenter {

    /**
     * Cleared by onDestroy; every network callback reads it when the reply arrives, which is why
     * each view call is preceded by a null check.
     */
    private IFragmentLoanComfirm fragmentLoanComfirm;

    public FragmentComfirmOrderPresenter(IFragmentLoanComfirm fragmentLoanComfirm) {
        // The view must be non-null here, because its context is read before the field is stored;
        // that context becomes the inherited mContext used to send the requests.
        super(fragmentLoanComfirm.getmContext());
        this.fragmentLoanComfirm = fragmentLoanComfirm;
    }

    /**
     * Submits a new order and returns at once; the outcome arrives later through the callback, as
     * true with the server's order id when the result code is "0", otherwise false with a message.
     */
    public void doLoan(final LoanPostBean entity, String tag) {
        VolleyUtil.getCommonPost(mContext, tag, Config.getUrl() + RequestUrl.ACTION_ADD_ORDER, new VolleyUtil.VolleyResponse() {
            @Override
            public void setStringParams(Map<String, String> params) {

            }

            // The whole bean becomes the JSON body, while setStringParams leaves the form
            // parameter map untouched.
            @Override
            public String setJsonParams() {
                return new Gson().toJson(entity);
            }

            @Override
            public Map<String, String> setHead() {
                return HeaderUtil.makeNoSignHeader();
            }

            @Override
            public void onSuccess(String content) {
                // Any parse problem lands in the catch and reports a fixed failure message instead
                // of crashing, including an empty reply, for which Gson yields null so that
                // getResultCode throws.
                try {
                    LoanResultBean entity = new Gson().fromJson(content, LoanResultBean.class);
                    // Only the exact string "0" counts as success; a missing code (null) takes the
                    // failure branch and shows the server's message.
                    if ("0".equals(entity.getResultCode())) {
                        if (fragmentLoanComfirm != null && !isDestory) {
                            fragmentLoanComfirm.showLoanResult(true, entity.getOrderId());
                        }
                    } else {
                        if (fragmentLoanComfirm != null && !isDestory) {
                            fragmentLoanComfirm.showLoanResult(false, entity.getResultMessage());
                        }
                    }
                } catch (Exception e) {
                    if (fragmentLoanComfirm != null && !isDestory) {
                        fragmentLoanComfirm.showLoanResult(false, "获取数据失败");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content) {
                // A transport failure forwards its content string as the message, while a timeout
                // substitutes a fixed text; both pass false.
                Log.e("ll_rr", "借款失败:" + content);
                if (fragmentLoanComfirm != null && !isDestory) {
                    fragmentLoanComfirm.showLoanResult(false, content);
                }
            }

            @Override
            public void onTimeOut(String content) {
                Log.e("ll_rr", "借款超时");
                if (fragmentLoanComfirm != null && !isDestory) {
                    fragmentLoanComfirm.showLoanResult(false, "请求超时");
                }
            }
        }, BaseApplication.getInstance().getQueue());
    }

    /**
     * Confirms an existing order using the same request pattern as doLoan, but parses only the
     * base result bean and reports through showResult, with a fixed text on success.
     */
    public void doComfirm(final ComfirmOrerPostBean entity, String tag) {
        VolleyUtil.getCommonPost(mContext, tag, Config.getUrl() + RequestUrl.ACTION_ORDER_COMFIRM, new VolleyUtil.VolleyResponse() {
            @Override
            public void setStringParams(Map<String, String> params) {

            }

            @Override
            public String setJsonParams() {
                return new Gson().toJson(entity);
            }

            @Override
            public Map<String, String> setHead() {
                return HeaderUtil.makeNoSignHeader();
            }

            @Override
            public void onSuccess(String content) {
                try {
                    BaseResultBean entity = new Gson().fromJson(content, BaseResultBean.class);
                    if ("0".equals(entity.getResultCode())) {
                        if (fragmentLoanComfirm != null && !isDestory) {
                            fragmentLoanComfirm.showResult(true, "确认成功");
                        }
                    } else {
                        if (fragmentLoanComfirm != null && !isDestory) {
                            fragmentLoanComfirm.showResult(false, entity.getResultMessage());
                        }
                    }
                } catch (Exception e) {
                    if (fragmentLoanComfirm != null && !isDestory) {
                        fragmentLoanComfirm.showResult(false, "确认失败");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content) {
                Log.e("ll_rr", "确认订单失败:" + content);
                if (fragmentLoanComfirm != null && !isDestory) {
                    fragmentLoanComfirm.showResult(false, content);
                }
            }

            @Override
            public void onTimeOut(String content) {
                Log.e("ll_rr", "确认订单超时");
                if (fragmentLoanComfirm != null && !isDestory) {
                    fragmentLoanComfirm.showResult(false, "请求超时");
                }
            }
        }, BaseApplication.getInstance().getQueue());
    }

    @Override
    public void onDestroy() {
        // Dropping the view reference makes the null check in every pending callback fail, and
        // stops this presenter from holding the view.
        fragmentLoanComfirm = null;
        super.onDestroy();
    }
}
