/*
 * Backs the registration screen with two requests: asking the server to send a verification code,
 * and submitting the registration itself. Both serialize the caller-built entity unchanged with
 * Gson, post it with an unsigned header, and report to the fragment. On result code "0" the
 * fragment gets a fixed success text; on any other code it gets the server's resultMessage.
 * Neither request is sent once the inherited isDestory flag is set. The callbacks recheck that
 * flag and the view reference, which onDestroy clears. Failures and timeouts are also logged under
 * the tag "ll_rr".
 */
package com.pelnemex.loan.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.BaseResultBean;
import com.pelnemex.loan.mvp.entity.GetCodePostEntity;
import com.pelnemex.loan.mvp.entity.RegisterPostContentEntity;
import com.pelnemex.loan.mvp.view.IFragmentLoanRegister;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.VolleyUtil;

import java.util.Map;

/**
 * 注册Presenter，处理注册业务
 */
public class LoanRegisterPresenter extends BaseLoanPresenter {
    /**
     * Receives both registration and code results. Nulled in onDestroy, so every callback checks
     * it.
     */
    private IFragmentLoanRegister view;

    public LoanRegisterPresenter(IFragmentLoanRegister loanRegisterView) {
        super(loanRegisterView.getmContext());
        view = loanRegisterView;
    }

    /**
     * 注册
     *
     * @param entity
     * @param tag
     */
    public void doRegister(final RegisterPostContentEntity entity, String tag) {
        // Nothing is sent after destruction, and in that case the caller gets no callback at all.
        if (!isDestory) {
            // The caller's tag goes straight to VolleyUtil, so each caller chooses how its request
            // is identified.
            VolleyUtil.getCommonPost(mContext, tag,
                    Config.getUrl() + RequestUrl.ACTION_REGISTER
                    , new VolleyUtil.VolleyResponse() {
                        @Override
                        public void onSuccess(String content) {
                            try {
                                BaseResultBean resultEntity = new Gson().fromJson(content, BaseResultBean.class);
                                // Comparing from the literal side means a missing result code
                                // counts as a failure rather than throwing. Only an empty or
                                // unparseable reply reaches the catch.
                                if ("0".equals(resultEntity.getResultCode())) {
                                    if (view != null && !isDestory) {
                                        // The success text is fixed on the client; the server
                                        // message is shown only on failure.
                                        view.ShowResult(true, "注册成功");
                                    }
                                } else {
                                    if (view != null && !isDestory) {
                                        view.ShowResult(false, resultEntity.getResultMessage());
                                    }
                                }
                            } catch (Exception e) {
                                // The log line carries no exception detail; the trace is printed
                                // only after the view has been answered.
                                Log.e("ll_rr", "注册异常：" );
                                if (view != null && !isDestory) {
                                    view.ShowResult(false, "注册失败");
                                }
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String content) {
                            Log.e("ll_rr", "注册失败：" + content);
                            if (view != null && !isDestory) {
                                // On transport failure the view receives VolleyUtil's text
                                // directly, so what the user sees depends on that utility.
                                view.ShowResult(false, content);
                            }
                        }

                        @Override
                        public void onTimeOut(String content) {
                            Log.e("ll_rr", "注册失败：请求超时");
                            if (view != null && !isDestory) {
                                view.ShowResult(false, "请求超时");
                            }
                        }

                        @Override
                        public void setStringParams(Map<String, String> stringParams) {

                        }

                        @Override
                        public String setJsonParams() {
                            // The entity is sent exactly as the caller filled it; no signature or
                            // timestamp is added here.
                            return new Gson().toJson(entity);
                        }

                        @Override
                        public Map<String, String> setHead() {
                            return HeaderUtil.makeNoSignHeader();
                        }
                    }, BaseApplication.getInstance().getQueue());
        }
    }

    /**
     * 获取验证码
     *
     * @param entity
     * @param tag
     */
    public void getCode(final GetCodePostEntity entity, String tag) {
        // Same guard as doRegister: a destroyed presenter sends no code request and gives no
        // answer.
        if (!isDestory) {
            VolleyUtil.getCommonPost(mContext, tag,
                    Config.getUrl() + RequestUrl.ACTION_CODE
                    , new VolleyUtil.VolleyResponse() {
                        @Override
                        public void onSuccess(String content) {
                            try {
                                BaseResultBean resultEntity = new Gson().fromJson(content, BaseResultBean.class);
                                // Only "0" is success; any other code, including a missing one,
                                // shows the server's message through showCode.
                                if ("0".equals(resultEntity.getResultCode())) {
                                    if (view != null && !isDestory) {
                                        view.showCode(true, "验证码发送成功");
                                    }
                                } else {
                                    if (view != null && !isDestory) {
                                        view.showCode(false, resultEntity.getResultMessage());
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("ll_rr", "验证码发送成功异常：" );
                                if (view != null && !isDestory) {
                                    view.showCode(false, "验证码发送成功失败");
                                }
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String content) {
                            Log.e("ll_rr", "获取验证码失败：" + content);
                            if (view != null && !isDestory) {
                                view.showCode(false, content);
                            }
                        }

                        @Override
                        public void onTimeOut(String content) {
                            Log.e("ll_rr", "获取验证码失败：请求超时");
                            if (view != null && !isDestory) {
                                view.showCode(false, "请求超时");
                            }
                        }

                        @Override
                        public void setStringParams(Map<String, String> stringParams) {

                        }

                        @Override
                        public String setJsonParams() {
                            // Serialization happens when VolleyUtil asks for the body, so changes
                            // made to the entity after getCode returns would also be sent.
                            return new Gson().toJson(entity);
                        }

                        @Override
                        public Map<String, String> setHead() {
                            return HeaderUtil.makeNoSignHeader();
                        }
                    }, BaseApplication.getInstance().getQueue());
        }
    }

    @Override
    public void onDestroy() {
        // Nulling the view first makes any reply still in flight skip the fragment.
        view = null;
        super.onDestroy();
    }
}
