package com.pelnemex.loan.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.BaseResultBean;
import com.pelnemex.loan.mvp.entity.signbean.SuperAuthSignBea;
import com.pelnemex.loan.mvp.view.IFragmentSuperAuth;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.util.VolleyUtil;

import java.util.Map;

/**
 * 拓展认证Presenter：手机运营商、微信、QQ
 */
public class SuperAuthPresenter extends BaseLoanPresenter {

    private IFragmentSuperAuth view;

    public SuperAuthPresenter(IFragmentSuperAuth view) {
        super(view.getmContext());
        this.view = view;
    }

    /**
     * 提交拓展认证，空的参数不提交
     */
    public void doSuperAuth(final String cellphoneOperatorSecret, final String weChat, final String qq) {
        VolleyUtil.getCommonPost(mContext, "doSuperAuth", Config.getUrl() + RequestUrl.ACTION_EXTRA_AUTH, new VolleyUtil.VolleyResponse() {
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
                Log.e("ll_rr", "拓展认证失败:" + content);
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
                // 签名用的参数就是提交的参数（空的已去掉），再加上签名
                String t = TimeUtils.getSignTime(System.currentTimeMillis());
                SuperAuthSignBea bean = new SuperAuthSignBea(RequestUrl.EXTRA_AUTH_ENUM, t, Config.BUSINESS_NUMBER,
                        Config.userInfo.getUserId(), cellphoneOperatorSecret, weChat, qq);
                String sign = bean.getSign();
                bean.maps.put("signature", sign);
                return new Gson().toJson(bean.maps);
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
