/*
 * Submits a password change for the password management screen. The caller builds a
 * ChangePswPostBean, and doChange posts it unchanged as JSON with an unsigned header through
 * VolleyUtil. The reply is mapped to a single showResult call: a fixed success text for result
 * code "0", the server's message for other codes, and fixed texts for parse errors and timeouts.
 * Requests are skipped after destruction, and callbacks deliver only while the view is still
 * attached.
 */
package com.pelnemex.loan.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.BaseResultBean;
import com.pelnemex.loan.mvp.entity.ChangePswPostBean;
import com.pelnemex.loan.mvp.view.IFragmentManagerPwd;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.VolleyUtil;

import java.util.Map;

/**
 * Function:修改密码Presenter，处理修改密码业务
 */
public class ManagerPwdPresenter extends BaseLoanPresenter {

    /**
     * Target of every result; cleared in onDestroy.
     */
    private IFragmentManagerPwd view;

    public ManagerPwdPresenter(IFragmentManagerPwd managerPwdView) {
        super(managerPwdView.getmContext());
        view = managerPwdView;
    }

    /**
     * 重置密码
     *
     * @param entity
     * @param tag
     */
    public void doChange(final ChangePswPostBean entity, String tag) {
        // A destroyed presenter sends nothing and reports nothing.
        if (!isDestory) {
            VolleyUtil.getCommonPost(mContext, tag,
                    Config.getUrl() + RequestUrl.ACTION_CHANGE
                    , new VolleyUtil.VolleyResponse() {
                        @Override
                        public void onSuccess(String content) {
                            try {
                                BaseResultBean resultEntity = new Gson().fromJson(content, BaseResultBean.class);
                                // A literal-first comparison keeps a missing code on the failure
                                // path instead of throwing.
                                if ("0".equals(resultEntity.getResultCode())) {
                                    if (view != null && !isDestory) {
                                        view.showResult(true, "修改成功");
                                    }
                                } else {
                                    if (view != null && !isDestory) {
                                        view.showResult(false, resultEntity.getResultMessage());
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("ll_rr", "重置密码异常：");
                                if (view != null && !isDestory) {
                                    view.showResult(false, "修改失败");
                                }
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String content) {
                            Log.e("ll_rr", "修改密码失败：" + content);
                            if (view != null && !isDestory) {
                                view.showResult(false, content);
                            }
                        }

                        @Override
                        public void onTimeOut(String content) {
                            Log.e("ll_rr", "修改密码失败：请求超时");
                            if (view != null && !isDestory) {
                                view.showResult(false, "请求超时");
                            }
                        }

                        @Override
                        public void setStringParams(Map<String, String> stringParams) {

                        }

                        @Override
                        public String setJsonParams() {
                            // The caller's bean is serialized as it stands; this presenter adds no
                            // fields.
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
        // Late replies find a null view and are dropped.
        view = null;
        super.onDestroy();
    }
}
