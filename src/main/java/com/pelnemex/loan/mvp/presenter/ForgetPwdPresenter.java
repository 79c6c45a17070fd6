/*
 * Handles the forgot-password screen: it requests a verification code and submits a password
 * reset. Each is a JSON POST of the caller's bean through VolleyUtil with an unsigned header,
 * tagged with the caller's tag. Both methods return at once when the presenter is already
 * destroyed. They treat result code "0" as success and send the view a fixed success text, or
 * otherwise the server's message, the transport error, or a fixed timeout or failure text.
 */
package com.pelnemex.loan.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.BaseResultBean;
import com.pelnemex.loan.mvp.entity.GetCodePostEntity;
import com.pelnemex.loan.mvp.entity.ResetPswPostEntity;
import com.pelnemex.loan.mvp.view.IFragmentForgetPwd;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.VolleyUtil;

import java.util.Map;

public class ForgetPwdPresenter extends BaseLoanPresenter {

    private IFragmentForgetPwd view;

    public ForgetPwdPresenter(IFragmentForgetPwd view) {
        super(view.getmContext());
        this.view = view;
    }

    /**
     * The tag is handed straight to VolleyUtil as the request tag.
     */
    public void doForget(final ResetPswPostEntity entity, String tag) {
        // After onDestroy no request is sent and the view gets no callback at all.
        if (isDestory) {
            return;
        }
        VolleyUtil.getCommonPost(mContext, tag, Config.getUrl() + RequestUrl.ACTION_RESET, new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                try {
                    BaseResultBean resultEntity = new Gson().fromJson(content, BaseResultBean.class);
                    // Comparing from the literal side keeps a missing result code from throwing;
                    // such a reply goes to the else branch and shows the server message, which may
                    // itself be null.
                    if ("0".equals(resultEntity.getResultCode())) {
                        if (view != null && !isDestory) {
                            view.ShowResult(true, "修改成功");
                        }
                    } else {
                        if (view != null && !isDestory) {
                            view.ShowResult(false, resultEntity.getResultMessage());
                        }
                    }


                } catch (Exception e) {
                    // Only a parse or runtime failure reaches here; the stack trace is printed
                    // after the view is told.
                    Log.e("ll_rr", "重置密码异常：");
                    if (view != null && !isDestory) {
                        view.ShowResult(false, "修改失败");
                    }
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String content) {
                Log.e("ll_rr", "重置密码失败：" + content);
                if (view != null && !isDestory) {
                    view.ShowResult(false, content);

                }
            }

            @Override
            public void onTimeOut(String content) {
                Log.e("ll_rr", "重置密码失败：请求超时");
                if (view != null && !isDestory) {
                    view.ShowResult(false, "请求超时");

                }
            }

            // No form parameters are used; the body comes only from setJsonParams.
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
     * Requests a verification code for the reset flow; it follows the same pattern as doForget but
     * reports through showCode.
     */
    public void getCode(final GetCodePostEntity entity, String tag) {
        if (isDestory) {
            return;
        }
        VolleyUtil.getCommonPost(mContext, tag, Config.getUrl() + RequestUrl.ACTION_CODE, new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                try {
                    BaseResultBean resultEntity = new Gson().fromJson(content, BaseResultBean.class);
                    // For example, a reply whose resultCode is "1" takes the else branch and shows
                    // its resultMessage.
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
                    // Malformed replies are logged, reported with a fixed message, and the stack
                    // trace is printed.
                    Log.e("ll_rr", "验证码发送成功异常：");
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
     * Clearing the view first means callbacks already in flight find null and return quietly.
     */
    @Override
    public void onDestroy() {
        view = null;
        super.onDestroy();
    }
}
