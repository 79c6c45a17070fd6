/*
 * Binds a bank card and then confirms it, reporting each outcome to the attached bank-auth view.
 * Both methods send the given bean to the server as a JSON POST through VolleyUtil on the
 * application's shared request queue, with an unsigned header. They parse the reply with Gson and
 * treat result code "0" as success. A successful bind also copies the submitted card fields into
 * the global Config.allUserAuthInfoEntity so later screens see them. Each callback checks that the
 * view is still set and the presenter not destroyed before touching it, and onDestroy relies on
 * that check.
 */
package com.pelnemex.loan.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.BankAuthPostBean;
import com.pelnemex.loan.mvp.entity.BankPostBean;
import com.pelnemex.loan.mvp.entity.GetBankUpDataResult;
import com.pelnemex.loan.mvp.view.IFragmentBankInfoAuth;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.VolleyUtil;

import java.util.Map;

public class BankInfoAuthPresenter extends BaseLoanPresenter {

    /**
     * Set to null in onDestroy; callbacks that arrive afterwards see null and skip the UI update.
     */
    private IFragmentBankInfoAuth view;

    public BankInfoAuthPresenter(IFragmentBankInfoAuth view) {
        super(view.getmContext());
        this.view = view;
    }

    /**
     * Unlike ForgetPwdPresenter, this method sends even after onDestroy; the per-callback checks
     * then suppress any result.
     */
    public void doBandBank(final BankAuthPostBean entity) {
        VolleyUtil.getCommonPost(mContext, "doBandBank", Config.getUrl() + RequestUrl.ACTION_BANK_AUTH, new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                try {
                    // If the reply is not valid JSON, or has no result code, the exception is
                    // caught below and the view gets the fixed failure text instead.
                    GetBankUpDataResult bean = new Gson().fromJson(content, GetBankUpDataResult.class);
                    if (bean.getResultCode().equals("0")) {
                        // The cached bank fields are written only inside this check, so a success
                        // that arrives after teardown leaves Config unchanged.
                        if (view != null && !isDestory) {
                            // Requires Config.allUserAuthInfoEntity and its bank section to be
                            // loaded already, as FragmentAuthPresenter.getAuthInfo does; otherwise
                            // the exception falls into the catch and is reported as a failure.
                            Config.allUserAuthInfoEntity.getData().getBank().setBankCode(entity.getBankCode());
                            Config.allUserAuthInfoEntity.getData().getBank().setBankName(entity.getBankName());
                            Config.allUserAuthInfoEntity.getData().getBank().setBankAccountNo(entity.getBankAccountNo());
                            Config.allUserAuthInfoEntity.getData().getBank().setBankRealName(entity.getBankRealName());
                            Config.allUserAuthInfoEntity.getData().getBank().setBankIdCard(entity.getBankIdCard());
                            Config.allUserAuthInfoEntity.getData().getBank().setBankCellPhone(entity.getBankCellPhone());
                            // On success the view receives the server's client-check value in the
                            // message slot rather than display text.
                            view.showBankResult(true, bean.getClientCheckReq());
                        }
                    } else {
                        if (view != null && !isDestory) {
                            view.showBankResult(false, bean.getResultMessage());
                        }
                    }
                } catch (Exception e) {
                    if (view != null && !isDestory) {
                        view.showBankResult(false, "提交失败");

                    }
                }

            }

            @Override
            public void onFailure(String content) {
                // The raw failure content from VolleyUtil is passed to the view unchanged as the
                // message.
                Log.e("ll_rr", "上传四要素失败:" + content);
                if (view != null && !isDestory) {
                    view.showBankResult(false, content);

                }
            }

            @Override
            public void onTimeOut(String content) {
                Log.e("ll_rr", "上传四要素超时");
                if (view != null && !isDestory) {
                    view.showBankResult(false, "请求超时");

                }
            }

            @Override
            public void setStringParams(Map<String, String> parames) {

            }

            @Override
            public String setJsonParams() {
                // The request body is the whole bean as Gson serializes it, so every non-null
                // field of the bean is sent.
                return new Gson().toJson(entity);
            }

            @Override
            public Map<String, String> setHead() {
                return HeaderUtil.makeNoSignHeader();
            }
        }, BaseApplication.getInstance().getQueue());
    }


    /**
     * Second step after the bind; it writes no shared state, and on success it passes an empty
     * message.
     */
    public void doComfirmBank(final BankPostBean entity) {
        VolleyUtil.getCommonPost(mContext, "doComfirmBank", Config.getUrl() + RequestUrl.ACTION_BANK_COMFIRM, new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                try {
                    GetBankUpDataResult bean = new Gson().fromJson(content, GetBankUpDataResult.class);
                    if (bean.getResultCode().equals("0")) {
                        if (view != null && !isDestory) {
                            view.showComfirm(true, "");
                        }
                    } else {
                        if (view != null && !isDestory) {
                            view.showComfirm(false, bean.getResultMessage());
                        }
                    }
                } catch (Exception e) {
                    if (view != null && !isDestory) {
                        view.showComfirm(false, "提交失败");

                    }
                }

            }

            @Override
            public void onFailure(String content) {
                Log.e("ll_rr", "验证银行卡失败:" + content);
                if (view != null && !isDestory) {
                    view.showComfirm(false, content);

                }
            }

            @Override
            public void onTimeOut(String content) {
                Log.e("ll_rr", "验证银行卡超时");
                if (view != null && !isDestory) {
                    view.showComfirm(false, "请求超时");

                }
            }

            @Override
            public void setStringParams(Map<String, String> parames) {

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
     * The view is cleared before the base class marks the presenter destroyed; either one is
     * enough to block later callbacks.
     */
    @Override
    public void onDestroy() {
        view = null;
        super.onDestroy();
    }
}
