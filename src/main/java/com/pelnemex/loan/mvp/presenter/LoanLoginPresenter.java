package com.pelnemex.loan.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.AllUserInfoEntity;
import com.pelnemex.loan.mvp.entity.BaseAuthPostBean;
import com.pelnemex.loan.mvp.entity.LoginPostBean;
import com.pelnemex.loan.mvp.entity.LoginResultEntity;
import com.pelnemex.loan.mvp.entity.signbean.BaseAuthSignBean;
import com.pelnemex.loan.mvp.view.IFragmentLoanLogin;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.util.VolleyUtil;

import java.util.Map;

/**
 * 登录Presenter：登录，登录成功后获取个人资料
 */
public class LoanLoginPresenter extends BaseLoanPresenter {

    private IFragmentLoanLogin view;

    public LoanLoginPresenter(IFragmentLoanLogin view) {
        super(view.getmContext());
        this.view = view;
    }

    /**
     * 登录，成功后保存用户信息和签名用的token
     */
    public void doLogin(final LoginPostBean entity, String tag) {
        // Once destroyed, no request is started.
        if (isDestory) {
            return;
        }
        VolleyUtil.getCommonPost(mContext, tag, Config.getUrl() + RequestUrl.ACTION_LOGIN, new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                try {
                    // Empty content makes Gson return null. The resulting exception is caught and
                    // shown as a login failure.
                    LoginResultEntity resultEntity = new Gson().fromJson(content, LoginResultEntity.class);
                    if ("0".equals(resultEntity.getResultCode())) {
                        // userInfo and the token are set together. getUserInfo does nothing until
                        // userInfo is set.
                        Config.userInfo = resultEntity;
                        Config.USER_KEY = resultEntity.getToken();
                        if (view != null && !isDestory) {
                            view.ShowResult(true, "登录成功");
                        }
                    } else {
                        if (view != null && !isDestory) {
                            view.ShowResult(false, resultEntity.getResultMessage());
                        }
                    }
                } catch (Exception e) {
                    Log.e("ll_rr", "登录异常：");
                    if (view != null && !isDestory) {
                        view.ShowResult(false, "登录失败");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content) {
                Log.e("ll_rr", "登录失败：" + content);
                if (view != null && !isDestory) {
                    view.ShowResult(false, content);
                }
            }

            @Override
            public void onTimeOut(String content) {
                Log.e("ll_rr", "登录失败：请求超时");
                if (view != null && !isDestory) {
                    view.ShowResult(false, "请求超时");
                }
            }

            @Override
            public void setStringParams(Map<String, String> params) {

            }

            @Override
            public String setJsonParams() {
                // Sent unchanged, so the caller fills service, timestamp, merchantNo and signature
                // beforehand.
                return new Gson().toJson(entity);
            }

            @Override
            public Map<String, String> setHead() {
                return HeaderUtil.makeNoSignHeader();
            }
        }, BaseApplication.getInstance().getQueue());
    }

    /**
     * 获取个人所有资料和认证信息，保存到Config.allUserAuthInfoEntity。
     * 登录页随即关闭，所以结果只写入Config，不回调界面。
     */
    public void getUserInfo(String tag) {
        // Guards the getUserId calls in setJsonParams. Called before login, this returns without a
        // request.
        if (Config.userInfo == null) {
            return;
        }
        VolleyUtil.getCommonPost(mContext, tag, Config.getUrl() + RequestUrl.ACTION_ALLUSERINFO, new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                try {
                    AllUserInfoEntity entity = new Gson().fromJson(content, AllUserInfoEntity.class);
                    // Error codes, failures and timeouts all leave the previous
                    // allUserAuthInfoEntity in place.
                    if ("0".equals(entity.getResultCode())) {
                        Config.allUserAuthInfoEntity = entity;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content) {
                Log.e("ll_rr", "获取个人信息失败:" + content);
            }

            @Override
            public void onTimeOut(String content) {
                Log.e("ll_rr", "获取个人信息超时");
            }

            @Override
            public void setStringParams(Map<String, String> params) {

            }

            @Override
            public String setJsonParams() {
                String t = TimeUtils.getSignTime(System.currentTimeMillis());
                // The same t goes into the signature and the body, so the two always agree.
                BaseAuthSignBean bean = new BaseAuthSignBean(RequestUrl.ALLUSERINFO_ENUM, t, Config.BUSINESS_NUMBER, Config.userInfo.getUserId());
                BaseAuthPostBean postBean = new BaseAuthPostBean();
                postBean.setSignature(bean.getSign());
                postBean.setService(RequestUrl.ALLUSERINFO_ENUM);
                postBean.setMerchantNo(Config.BUSINESS_NUMBER);
                postBean.setTimestamp(t);
                postBean.setUserId(Config.userInfo.getUserId());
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
        // Cleared before super so no callback reaches a destroyed view.
        view = null;
        super.onDestroy();
    }
}
