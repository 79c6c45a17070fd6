/*
 * Handles two requests for the feedback screen: submitting a feedback bean, and fetching merchant
 * information, which is reported through showPhoneResult. The feedback path turns a "0" result
 * code into a fixed success message and any other outcome into server, network or fixed error
 * text. The merchant-info path builds a request signed over the merchant number, service name and
 * one timestamp, and caches a successful reply in the shared Config.BusinessInfo. It passes the
 * caller's isShowDialog flag back with every result. Both paths share the view field, which
 * onDestroy clears so replies arriving afterwards are ignored.
 */
package com.pelnemex.loan.mvp.presenter;

import com.google.gson.Gson;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.BaseAuthPostBean;
import com.pelnemex.loan.mvp.entity.BasePostBean;
import com.pelnemex.loan.mvp.entity.BaseResultBean;
import com.pelnemex.loan.mvp.entity.BusinessInfoResultBean;
import com.pelnemex.loan.mvp.entity.FeedBackPostBean;
import com.pelnemex.loan.mvp.entity.signbean.BaseSignBean;
import com.pelnemex.loan.mvp.view.IFragmentPostOpinion;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.util.VolleyUtil;

import java.util.Map;

public class PostOpinionPresenter extends BaseLoanPresenter {
    private IFragmentPostOpinion view;

    public PostOpinionPresenter(IFragmentPostOpinion view) {
        super(view.getmContext());
        this.view = view;
    }

    /**
     * The tag comes from the caller, and the bean is sent unchanged as the JSON body.
     */
    public void doFeedBack(final FeedBackPostBean entity, String tag) {
        VolleyUtil.getCommonPost(mContext, tag, Config.getUrl() + RequestUrl.ACTION_FEEDBACK, new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                try {
                    BaseResultBean bean = new Gson().fromJson(content, BaseResultBean.class);
                    if ("0".equals(bean.getResultCode())) {
                        if (view != null && !isDestory) {
                            view.showResult(true, "提交成功");
                        }
                    } else {
                        if (view != null && !isDestory) {
                            view.showResult(false, bean.getResultMessage());
                        }
                    }
                } catch (Exception e) {
                    if (view != null && !isDestory) {
                        view.showResult(false, "提交失败");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content) {
                if (view != null && !isDestory) {
                    view.showResult(false, content);
                }
            }

            @Override
            public void onTimeOut(String content) {
                if (view != null && !isDestory) {
                    view.showResult(false, "请求超时");
                }
            }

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
        }, BaseApplication.getInstance().getQueue());
    }

    /**
     * Sends the same request as the personal-center presenter, but results go to showPhoneResult
     * rather than showResult, so the view receives them apart from feedback results.
     */
    public void getBusinessInfo(final boolean isShowDialog) {
        VolleyUtil.getCommonPost(mContext, "getBusinessInfo", Config.getUrl() + RequestUrl.ACTION_BUSINESS_INFO, new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                try {
                    BusinessInfoResultBean resultBean = new Gson().fromJson(content, BusinessInfoResultBean.class);
                    if ("0".equals(resultBean.getResultCode())) {
                        // This is written before the view check, so a successful reply updates the
                        // shared cache even after the screen is gone. The personal-center
                        // presenter writes the same field.
                        Config.BusinessInfo = resultBean;
                        if (view != null && !isDestory) {
                            view.showPhoneResult(true, "", isShowDialog);
                        }
                    } else {
                        if (view != null && !isDestory) {
                            // Concatenating with an empty string shows a null server message as
                            // the text "null".
                            view.showPhoneResult(false, "" + resultBean.getResultMessage(), isShowDialog);
                        }
                    }
                } catch (Exception e) {
                    if (view != null && !isDestory) {
                        view.showPhoneResult(false, "获取商户信息失败", isShowDialog);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content) {
                if (view != null && !isDestory) {
                    view.showPhoneResult(false, content, isShowDialog);
                }
            }

            @Override
            public void onTimeOut(String content) {
                if (view != null && !isDestory) {
                    // The timeout text here is the generic one, not the merchant-specific text
                    // used on the personal-center screen.
                    view.showPhoneResult(false, "请求超时", isShowDialog);
                }
            }

            @Override
            public void setStringParams(Map<String, String> params) {

            }

            @Override
            public String setJsonParams() {
                BasePostBean postBean = new BaseAuthPostBean();
                // One timestamp feeds both the timestamp field and the signature, so the two
                // always agree.
                String time = TimeUtils.getSignTime(System.currentTimeMillis());
                postBean.setMerchantNo(Config.BUSINESS_NUMBER);
                postBean.setService(RequestUrl.ACTION_BUSINESS_INFO);
                postBean.setTimestamp(time);
                // The signature covers the service name, timestamp and merchant number, so
                // changing any of these fields without rebuilding the sign bean makes them
                // disagree.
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
