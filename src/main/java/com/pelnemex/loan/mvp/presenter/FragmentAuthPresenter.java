/*
 * Loads what the authentication screen needs into global Config state: the credit limit, as total
 * and available amounts, and the full user-auth record that other presenters later read and
 * update. getCredit posts the caller's bean. getAuthInfo builds and signs its own request from
 * Config.userInfo and does nothing when that is null. On result code "0", Config is written
 * whether or not the view is still attached. The view is notified only while it is attached and
 * the presenter is not destroyed.
 */
package com.pelnemex.loan.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.AllUserInfoEntity;
import com.pelnemex.loan.mvp.entity.BaseAuthPostBean;
import com.pelnemex.loan.mvp.entity.GetCreditResultBean;
import com.pelnemex.loan.mvp.entity.signbean.BaseAuthSignBean;
import com.pelnemex.loan.mvp.view.IFragmentAuth;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.util.VolleyUtil;

import java.util.Map;

public class FragmentAuthPresenter extends BaseLoanPresenter {

    /**
     * Cleared in onDestroy; every callback checks it before use.
     */
    private IFragmentAuth fragmentAuth;

    public FragmentAuthPresenter(IFragmentAuth fragmentAuth) {
        super(fragmentAuth.getmContext());
        this.fragmentAuth = fragmentAuth;

    }

    public void getCredit(final BaseAuthPostBean entity, String tag) {
        VolleyUtil.getCommonPost(mContext, tag, Config.getUrl() + RequestUrl.ACTION_CREDIT_LIMIT, new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                try {
                    // This local shadows the parameter inside onSuccess only; setJsonParams below
                    // still serializes the caller's bean.
                    GetCreditResultBean entity = new Gson().fromJson(content, GetCreditResultBean.class);
                    if ("0".equals(entity.getResultCode())) {
                        // Written before the view check, so a late reply still updates the global
                        // credit values.
                        Config.AllCredit = entity.getTotal();
                        // Available credit is total minus used, clamped at zero; for example total
                        // 5000 and used 6000 give -1000, which becomes 0.
                        Config.AvailableCredit = entity.getTotal() - entity.getUsed();
                        if (Config.AvailableCredit < 0.0f) {
                            Config.AvailableCredit = 0.0f;
                        }
                        if (fragmentAuth != null && !isDestory) {
                            fragmentAuth.showCredit(true, "获取信贷额度成功");
                        }
                    } else {
                        if (fragmentAuth != null && !isDestory) {
                            fragmentAuth.showCredit(false, entity.getResultMessage());

                        }
                    }
                } catch (Exception e) {
                    if (fragmentAuth != null && !isDestory) {
                        fragmentAuth.showCredit(false, "获取信贷额度失败");
                    }
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String content) {
                Log.e("ll_rr", "获取信贷额度失败:" + content);
                if (fragmentAuth != null && !isDestory) {
                    fragmentAuth.showCredit(false, content);

                }
            }

            @Override
            public void onTimeOut(String content) {
                Log.e("ll_rr", "获取信贷额度超时");
                if (fragmentAuth != null && !isDestory) {
                    fragmentAuth.showCredit(false, "获取信贷额度超时");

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

    public void getAuthInfo(String tag) {
        // With no logged-in user nothing is sent and the view gets no callback, so the caller must
        // not wait for showAuthInfo in that case.
        if (Config.userInfo != null) {
            VolleyUtil.getCommonPost(mContext, tag, Config.getUrl() + RequestUrl.ACTION_ALLUSERINFO, new VolleyUtil.VolleyResponse() {
                @Override
                public void onSuccess(String content) {
                    try {
                        AllUserInfoEntity entity = new Gson().fromJson(content, AllUserInfoEntity.class);
                        if ("0".equals(entity.getResultCode())) {
                            // Replaces the whole cached record; the bank presenter later writes
                            // into its bank section.
                            Config.allUserAuthInfoEntity = entity;
                            if (fragmentAuth != null && !isDestory) {
                                fragmentAuth.showAuthInfo(true, "");
                            }
                        } else {
                            if (fragmentAuth != null && !isDestory) {
                                fragmentAuth.showAuthInfo(false, entity.getResultMessage());

                            }
                        }
                    } catch (Exception e) {
                        if (fragmentAuth != null && !isDestory) {
                            fragmentAuth.showAuthInfo(false, "获取个人信息失败");
                        }
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String content) {
                    Log.e("ll_rr", "获取个人信息失败:" + content);
                    if (fragmentAuth != null && !isDestory) {
                        fragmentAuth.showAuthInfo(false, content);

                    }
                }

                @Override
                public void onTimeOut(String content) {
                    Log.e("ll_rr", "获取个人信息超时");
                    if (fragmentAuth != null && !isDestory) {
                        fragmentAuth.showAuthInfo(false, "请求超时");

                    }
                }

                @Override
                public void setStringParams(Map<String, String> parames) {

                }

                @Override
                public String setJsonParams() {
                    // A fresh timestamp is taken each time the body is built and used both in the
                    // signature and in the body, so the two always match.
                    String t = TimeUtils.getSignTime(System.currentTimeMillis());

                    // The signature is computed from the service name, timestamp, merchant number
                    // and user id, and the same four values are then placed in the body.
                    BaseAuthSignBean bean = new BaseAuthSignBean(RequestUrl.ALLUSERINFO_ENUM, t, Config.BUSINESS_NUMBER, Config.userInfo.getUserId());
                    BaseAuthPostBean entity = new BaseAuthPostBean();
                    entity.setSignature(bean.getSign());
                    entity.setService(RequestUrl.ALLUSERINFO_ENUM);
                    entity.setMerchantNo(Config.BUSINESS_NUMBER);
                    entity.setTimestamp(t);
                    entity.setUserId(Config.userInfo.getUserId());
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
     * The reference is dropped before the destroyed flag is set, so pending callbacks skip the UI
     * update.
     */
    @Override
    public void onDestroy() {
        fragmentAuth = null;
        super.onDestroy();
    }
}
