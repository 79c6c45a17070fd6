/*
 * Drives the loan order detail screen with three network operations: fetching an order's detail,
 * starting a repayment and starting a renewal. Each is one POST through VolleyUtil on the
 * application-wide queue. Each request builds its JSON body in setJsonParams from the order id,
 * the user id in Config.userInfo, the merchant number, a service name, and a signature computed
 * over those same values, and sends an unsigned header. Replies are parsed with Gson, and a result
 * code of "0" counts as success. Each operation reports through its own showResult-style method,
 * and only while the view is set and the inherited isDestory flag is false.
 */
package com.pelnemex.loan.mvp.presenter;

import com.google.gson.Gson;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.OrderDetailAuthPostBean;
import com.pelnemex.loan.mvp.entity.OrderDetailResultEntity;
import com.pelnemex.loan.mvp.entity.RenewResultEntity;
import com.pelnemex.loan.mvp.entity.RepayPostBean;
import com.pelnemex.loan.mvp.entity.RepayResultEntity;
import com.pelnemex.loan.mvp.entity.signbean.OrderDetailPostSignBean;
import com.pelnemex.loan.mvp.entity.signbean.RepayPostSignBean;
import com.pelnemex.loan.mvp.view.IFragmentLoanDetail;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.util.VolleyUtil;

import java.util.Map;

/**
 * Function:借款订单详情Presenter，处理借款详情、还款、续费业务逻辑
 */
public class LoanDetailPresenter extends BaseLoanPresenter {

    /**
     * Fragment that receives all three kinds of result. It is set in the constructor and nulled in
     * onDestroy, which is why every callback tests it before use.
     */
    private IFragmentLoanDetail view;

    /**
     * The context comes from the view and goes to the base class before the view is stored, so
     * loanDetailView must not be null.
     */
    public LoanDetailPresenter(IFragmentLoanDetail loanDetailView) {
        super(loanDetailView.getmContext());
        view = loanDetailView;
    }

    /**
     * 获取借款订单详情
     *
     * @param orderId
     */
    public void getLoanRecordDetail(final String orderId) {
        // Unlike the registration requests, this one is sent without checking isDestory first;
        // only the callbacks check it. The literal string is the request tag handed to VolleyUtil.
        VolleyUtil.getCommonPost(mContext, "getLoanRecordDetail", Config.getUrl() + RequestUrl.ACTION_ORDER_DETAIL_ENUM, new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                try {
                    OrderDetailResultEntity resultEntity = new Gson().fromJson(content, OrderDetailResultEntity.class);
                    // A missing result code or an empty reply makes this line throw, and the catch
                    // below then reports a fixed client message instead of the server's.
                    if (resultEntity.getResultCode().equals("0")) {
                        if (view != null && !isDestory) {
                            // On success the message is empty and the whole parsed entity is
                            // passed on; every failure path passes null as the entity.
                            view.showResult(true, "", resultEntity);
                        }
                    } else {
                        if (view != null && !isDestory) {
                            view.showResult(false, resultEntity.getResultMessage(), null);
                        }
                    }
                } catch (Exception e) {
                    if (view != null && !isDestory) {
                        // Covers malformed JSON as well as the null cases above, so the view
                        // always gets exactly one answer for a reply that arrived.
                        view.showResult(false, "获取订单详情失败", null);
                    }
                }
            }

            @Override
            public void onFailure(String content) {
                if (view != null && !isDestory) {
                    // Transport failures forward VolleyUtil's own text to the view unchanged.
                    view.showResult(false, content, null);
                }
            }

            @Override
            public void onTimeOut(String content) {
                if (view != null && !isDestory) {
                    view.showResult(false, "请求超时", null);
                }
            }

            // Left empty because every field travels in the JSON body and none as a form
            // parameter.
            @Override
            public void setStringParams(Map<String, String> stringParams) {

            }

            @Override
            public String setJsonParams() {
                OrderDetailAuthPostBean orderDetailPostContentEntity = new OrderDetailAuthPostBean();
                orderDetailPostContentEntity.setOrderId(orderId);
                orderDetailPostContentEntity.setUserId(Config.userInfo.getUserId());
                // The timestamp is read once and then passed to the sign bean through the getters,
                // so the signed time and the sent time are the same value. Calling getSignTime a
                // second time could give a different string.
                orderDetailPostContentEntity.setTimestamp(TimeUtils.getSignTime(System.currentTimeMillis()));
                orderDetailPostContentEntity.setMerchantNo(Config.BUSINESS_NUMBER);
                orderDetailPostContentEntity.setService(RequestUrl.ORDER_DETAIL_ENUM);
                // The sign bean receives service, timestamp, merchant number, user id and order
                // id, in that order. All of these fields must be final before this line; changing
                // one afterwards would leave the body and its signature out of step.
                OrderDetailPostSignBean orderDetailPostSignBean = new OrderDetailPostSignBean(orderDetailPostContentEntity.getService(), orderDetailPostContentEntity.getTimestamp(), orderDetailPostContentEntity.getMerchantNo(),
                        orderDetailPostContentEntity.getUserId(), orderDetailPostContentEntity.getOrderId());
                orderDetailPostContentEntity.setSignature(orderDetailPostSignBean.getSign());
                // The result is the whole bean, signature included, as a JSON string.
                return new Gson().toJson(orderDetailPostContentEntity);
            }

            @Override
            public Map<String, String> setHead() {
                return HeaderUtil.makeNoSignHeader();
            }
        }, BaseApplication.getInstance().getQueue());
    }

    /**
     * 请求发起还款
     */
    public void doRepay(final String orderId, String payTypeId) {
        // Repayment request. The reply handling mirrors the detail request, but results go through
        // showRepayResult.
        VolleyUtil.getCommonPost(mContext, "doRepay", Config.getUrl() + RequestUrl.ACTION_REPAY_ENUM, new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                try {
                    RepayResultEntity resultEntity = new Gson().fromJson(content, RepayResultEntity.class);
                    if (resultEntity.getResultCode().equals("0")) {
                        if (view != null && !isDestory) {
                            view.showRepayResult(true, "", resultEntity);
                        }
                    } else {
                        if (view != null && !isDestory) {
                            view.showRepayResult(false, resultEntity.getResultMessage(), null);
                        }
                    }
                } catch (Exception e) {
                    // The stack trace is printed before the view is told, and the view sees only
                    // the fixed failure text.
                    e.printStackTrace();
                    if (view != null && !isDestory) {
                        view.showRepayResult(false, "还款失败", null);
                    }
                }
            }

            @Override
            public void onFailure(String content) {
                if (view != null && !isDestory) {
                    view.showRepayResult(false, content, null);
                }
            }

            @Override
            public void onTimeOut(String content) {
                if (view != null && !isDestory) {
                    view.showRepayResult(false, "请求超时", null);
                }
            }

            @Override
            public void setStringParams(Map<String, String> stringParams) {

            }

            @Override
            public String setJsonParams() {
                // One timestamp serves both the signature and the body, for the same reason as in
                // the detail request.
                String current = TimeUtils.getSignTime(System.currentTimeMillis());
                // The pay-type slot of the signature gets an empty string, and the body below sets
                // no pay type. The callback address signed and sent here is PayCallBackUrl.
                RepayPostSignBean repayPostSignBean = new RepayPostSignBean(RequestUrl.REPAY_ENUM, current, Config.BUSINESS_NUMBER,
                        Config.userInfo.getUserId(), orderId, "", Config.PayCallBackUrl);
                RepayPostBean repayPostBean = new RepayPostBean();
                repayPostBean.setUserId(Config.userInfo.getUserId());
                repayPostBean.setService(RequestUrl.REPAY_ENUM);
                repayPostBean.setTimestamp(current);
                repayPostBean.setSignature(repayPostSignBean.getSign());
                repayPostBean.setMerchantNo(Config.BUSINESS_NUMBER);
                repayPostBean.setOrderId(orderId);
                // The callback set on the body must be the same constant given to the sign bean,
                // or the two would disagree.
                repayPostBean.setCallback(Config.PayCallBackUrl);
                return new Gson().toJson(repayPostBean);
            }

            @Override
            public Map<String, String> setHead() {
                return HeaderUtil.makeNoSignHeader();
            }
        }, BaseApplication.getInstance().getQueue());
    }

    /**
     * 请求发起续期
     */
    public void doRenew(final String orderId, final String payTypeId) {
        // Renewal reuses the body class and sign bean of repayment. It differs in the RENEW_ENUM
        // service, in a payTypeId that is both signed and sent, and in the PayCallBackUrl2
        // callback.
        VolleyUtil.getCommonPost(mContext, "doRenew", Config.getUrl() + RequestUrl.ACTION_RENEW_ENUM, new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                try {
                    RenewResultEntity resultEntity = new Gson().fromJson(content, RenewResultEntity.class);
                    // Same outcome rules as repayment: "0" passes the entity, other codes pass the
                    // server message, and parse errors pass a fixed text.
                    if (resultEntity.getResultCode().equals("0")) {
                        if (view != null && !isDestory) {
                            view.showRenewResult(true, "", resultEntity);
                        }
                    } else {
                        if (view != null && !isDestory) {
                            view.showRenewResult(false, resultEntity.getResultMessage(), null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (view != null && !isDestory) {
                        view.showRenewResult(false, "续费失败", null);
                    }
                }
            }

            @Override
            public void onFailure(String content) {
                if (view != null && !isDestory) {
                    view.showRenewResult(false, content, null);
                }
            }

            @Override
            public void onTimeOut(String content) {
                if (view != null && !isDestory) {
                    view.showRenewResult(false, "请求超时", null);
                }
            }

            @Override
            public void setStringParams(Map<String, String> stringParams) {

            }

            @Override
            public String setJsonParams() {
                // A single timestamp is shared by signature and body so that both carry the same
                // value.
                String current = TimeUtils.getSignTime(System.currentTimeMillis());
                RepayPostSignBean repayPostSignBean = new RepayPostSignBean(RequestUrl.RENEW_ENUM, current, Config.BUSINESS_NUMBER,
                        Config.userInfo.getUserId(), orderId, payTypeId, Config.PayCallBackUrl2);
                RepayPostBean repayPostBean = new RepayPostBean();
                repayPostBean.setUserId(Config.userInfo.getUserId());
                repayPostBean.setService(RequestUrl.RENEW_ENUM);
                repayPostBean.setTimestamp(current);
                repayPostBean.setSignature(repayPostSignBean.getSign());
                repayPostBean.setMerchantNo(Config.BUSINESS_NUMBER);
                repayPostBean.setOrderId(orderId);
                // Must be the same payTypeId given to the sign bean above, because it is part of
                // what was signed.
                repayPostBean.setPayTypeId(payTypeId);
                repayPostBean.setCallback(Config.PayCallBackUrl2);
                return new Gson().toJson(repayPostBean);
            }

            @Override
            public Map<String, String> setHead() {
                return HeaderUtil.makeNoSignHeader();
            }
        }, BaseApplication.getInstance().getQueue());
    }

    @Override
    public void onDestroy() {
        // Clearing the view makes the view != null test fail in every callback still pending, so
        // replies that arrive after destruction reach no fragment.
        view = null;
        super.onDestroy();
    }
}
