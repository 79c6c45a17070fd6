/*
 * Issues a POST with an empty JSON body and the header map from HeaderUtil.makeNoSignHeader,
 * reporting network failures and timeouts to the settings view through showResult. As in the other
 * presenters, each view call is guarded by a null check and the destroyed flag. onDestroy clears
 * the view before the base class teardown.
 */
package com.pelnemex.loan.mvp.presenter;

import com.near.utils.LogUtil;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.mvp.view.IFragmentSetting;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.VolleyUtil;

import java.util.Map;

public class SettingPresenter extends BaseLoanPresenter {

    private IFragmentSetting view;

    public SettingPresenter(IFragmentSetting view) {
        super(view.getmContext());
        this.view = view;
    }

    public void getRechargeList() {
        VolleyUtil.getCommonPost(mContext, "getRechargeList", "", new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                LogUtil.logE(content);
            }

            @Override
            public void onFailure(String content) {
                // The failure text from VolleyUtil is shown unchanged.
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
                return "";
            }

            @Override
            public Map<String, String> setHead() {
                return HeaderUtil.makeNoSignHeader();
            }
        }, BaseApplication.getInstance().getQueue());
    }

    @Override
    public void onDestroy() {
        // After this, the guarded callbacks no longer reach the view.
        view = null;
        super.onDestroy();
    }
}
