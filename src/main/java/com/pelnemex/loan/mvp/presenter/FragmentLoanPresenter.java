/*
 * Backs the main loan screen with four JSON POST requests: fetching a product page, placing an
 * order, confirming an order and reading the credit limit. Each method passes
 * VolleyUtil.getCommonPost a callback that serializes its request bean with Gson as the body and
 * parses the reply into a result bean. The callback then reports a success flag and a message to
 * the view. getCredit also writes the total and available credit into static Config fields before
 * notifying the view, so the figures outlive this presenter. Every view call is skipped once
 * onDestroy has cleared the view or the inherited isDestory flag is set.
 */
package com.pelnemex.loan.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.BaseAuthPostBean;
import com.pelnemex.loan.mvp.entity.BasePagePostBean;
import com.pelnemex.loan.mvp.entity.BaseResultBean;
import com.pelnemex.loan.mvp.entity.ComfirmOrerPostBean;
import com.pelnemex.loan.mvp.entity.GetCreditResultBean;
import com.pelnemex.loan.mvp.entity.GetProductListResultEntity;
import com.pelnemex.loan.mvp.entity.LoanPostBean;
import com.pelnemex.loan.mvp.entity.LoanResultBean;
import com.pelnemex.loan.mvp.view.IFragmentLoan;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.VolleyUtil;

import java.util.Map;

public class FragmentLoanPresenter extends BaseLoanPresenter {

    /**
     * Nulled by onDestroy; each asynchronous callback tests it before calling the view.
     */
    private IFragmentLoan fragmentLoan;

    public FragmentLoanPresenter(IFragmentLoan fragmentLoan) {
        // Reads the context from the view before storing it, so a null view fails here rather than
        // in a later request.
        super(fragmentLoan.getmContext());
        this.fragmentLoan = fragmentLoan;
    }

    /**
     * Requests one page of products described by the paging bean. When the result code is "0" the
     * view gets the parsed data list, and on every failure path it gets null in that place, so
     * showGetProductList must accept a null list.
     */
    public void getProductList(final BasePagePostBean entity, String tag) {
        VolleyUtil.getCommonPost(mContext, tag, Config.getUrl() + RequestUrl.ACTION_PRODUCT_LIST, new VolleyUtil.VolleyResponse() {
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
                    // An empty reply makes Gson return null, so getResultCode throws and the catch
                    // reports a fixed failure text with a null list.
                    GetProductListResultEntity entity = new Gson().fromJson(content, GetProductListResultEntity.class);
                    if ("0".equals(entity.getResultCode())) {
                        if (fragmentLoan != null && !isDestory) {
                            fragmentLoan.showGetProductList(true, "获取产品列表成功", entity.getData());
                        }
                    } else {
                        if (fragmentLoan != null && !isDestory) {
                            fragmentLoan.showGetProductList(false, entity.getResultMessage(), null);
                        }
                    }
                } catch (Exception e) {
                    if (fragmentLoan != null && !isDestory) {
                        fragmentLoan.showGetProductList(false, "获取产品列表失败", null);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content) {
                // A transport failure forwards the error content as the view message, while a
                // timeout substitutes a fixed text; both are logged under the tag ll_rr.
                Log.e("ll_rr", "获取产品列表失败:" + content);
                if (fragmentLoan != null && !isDestory) {
                    fragmentLoan.showGetProductList(false, content, null);
                }
            }

            @Override
            public void onTimeOut(String content) {
                Log.e("ll_rr", "获取产品列表超时");
                if (fragmentLoan != null && !isDestory) {
                    fragmentLoan.showGetProductList(false, "获取产品列表超时", null);
                }
            }
        }, BaseApplication.getInstance().getQueue());
    }

    /**
     * Uses the same request and branching as the confirmation screen's doLoan. On success the
     * second argument of showLoanResult is the order id, and otherwise it is an error text, so the
     * view must interpret it by the flag.
     */
    public void doLoan(final LoanPostBean entity, String tag) {
        VolleyUtil.getCommonPost(mContext, tag, Config.getUrl() + RequestUrl.ACTION_ADD_ORDER, new VolleyUtil.VolleyResponse() {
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
                    LoanResultBean entity = new Gson().fromJson(content, LoanResultBean.class);
                    if ("0".equals(entity.getResultCode())) {
                        if (fragmentLoan != null && !isDestory) {
                            fragmentLoan.showLoanResult(true, entity.getOrderId());
                        }
                    } else {
                        if (fragmentLoan != null && !isDestory) {
                            fragmentLoan.showLoanResult(false, entity.getResultMessage());
                        }
                    }
                } catch (Exception e) {
                    if (fragmentLoan != null && !isDestory) {
                        fragmentLoan.showLoanResult(false, "借款申请提交失败");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content) {
                Log.e("ll_rr", "借款失败:" + content);
                if (fragmentLoan != null && !isDestory) {
                    fragmentLoan.showLoanResult(false, content);
                }
            }

            @Override
            public void onTimeOut(String content) {
                Log.e("ll_rr", "借款超时");
                if (fragmentLoan != null && !isDestory) {
                    fragmentLoan.showLoanResult(false, "请求超时");
                }
            }
        }, BaseApplication.getInstance().getQueue());
    }

    /**
     * On success the view gets a fixed confirmation text, because the base result bean is read
     * only for its code and message.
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
                        if (fragmentLoan != null && !isDestory) {
                            fragmentLoan.showComfirmResult(true, "确认成功");
                        }
                    } else {
                        if (fragmentLoan != null && !isDestory) {
                            fragmentLoan.showComfirmResult(false, entity.getResultMessage());
                        }
                    }
                } catch (Exception e) {
                    if (fragmentLoan != null && !isDestory) {
                        fragmentLoan.showComfirmResult(false, "借款申请提交失败");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content) {
                Log.e("ll_rr", "确认订单失败:" + content);
                if (fragmentLoan != null && !isDestory) {
                    fragmentLoan.showComfirmResult(false, content);
                }
            }

            @Override
            public void onTimeOut(String content) {
                Log.e("ll_rr", "确认订单超时");
                if (fragmentLoan != null && !isDestory) {
                    fragmentLoan.showComfirmResult(false, "请求超时");
                }
            }
        }, BaseApplication.getInstance().getQueue());
    }

    /**
     * Fetches the credit totals for the given auth bean and stores them globally before reporting
     * success or failure to the view.
     */
    public void getCredit(final BaseAuthPostBean entity, String tag) {
        VolleyUtil.getCommonPost(mContext, tag, Config.getUrl() + RequestUrl.ACTION_CREDIT_LIMIT, new VolleyUtil.VolleyResponse() {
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
                    GetCreditResultBean entity = new Gson().fromJson(content, GetCreditResultBean.class);
                    if ("0".equals(entity.getResultCode())) {
                        // The static fields are written before the view is told, so showCredit can
                        // already read them. They are updated even if the view has been destroyed,
                        // because this step sits outside the view check.
                        Config.AllCredit = entity.getTotal();
                        // Available credit is the total minus the amount used, clamped at zero: a
                        // total of 5000 with 6000 used gives -1000, stored as 0, while a total of
                        // 5000 with 1200 used gives 3800.
                        Config.AvailableCredit = entity.getTotal() - entity.getUsed();
                        if (Config.AvailableCredit < 0) {
                            Config.AvailableCredit = 0;
                        }
                        if (fragmentLoan != null && !isDestory) {
                            fragmentLoan.showCredit(true, "获取信贷额度成功");
                        }
                    } else {
                        // A code other than "0" leaves AllCredit and AvailableCredit at their
                        // previous values; only the server message reaches the view.
                        if (fragmentLoan != null && !isDestory) {
                            fragmentLoan.showCredit(false, entity.getResultMessage());
                        }
                    }
                } catch (Exception e) {
                    if (fragmentLoan != null && !isDestory) {
                        fragmentLoan.showCredit(false, "获取信贷额度失败");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content) {
                // A network failure passes the error content straight to the view, while a timeout
                // uses a fixed message; neither touches the stored credit figures.
                Log.e("ll_rr", "获取信贷额度失败:"+ content);
                if (fragmentLoan != null && !isDestory) {
                    fragmentLoan.showCredit(false, content);
                }
            }

            @Override
            public void onTimeOut(String content) {
                Log.e("ll_rr", "获取信贷额度超时");
                if (fragmentLoan != null && !isDestory) {
                    fragmentLoan.showCredit(false, "获取信贷额度超时");
                }
            }
        }, BaseApplication.getInstance().getQueue());

    }

    @Override
    public void onDestroy() {
        // Clearing the view first makes every callback still in flight skip its view update after
        // teardown.
        fragmentLoan = null;
        super.onDestroy();
    }
}
