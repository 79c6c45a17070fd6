/*
 * Help-screen presenter that posts one request through VolleyUtil. It reports network failures and
 * timeouts to the IFragmentHelp view, while a successful response is only logged.
 */
package com.pelnemex.loan.mvp.presenter;

import com.near.utils.LogUtil;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.mvp.view.IFragmentHelp;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.VolleyUtil;

import java.util.Map;

public class HelpPresenter extends BaseLoanPresenter {
    private IFragmentHelp view;

    /**
     * The context is taken from the view, so view must not be null here.
     */
    public HelpPresenter(IFragmentHelp view) {
        super(view.getmContext());
        this.view = view;
    }

    public void getRechargeList() {
        VolleyUtil.getCommonPost(mContext, "getRechargeList", "", new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                // No parsing and no view callback on success; the view only hears about failures.
                LogUtil.logE(content);
            }

            @Override
            public void onFailure(String content) {
                if (view != null && !isDestory) {
                    // The raw failure content is forwarded as the message, while timeouts use a
                    // fixed text.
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
            public void setStringParams(Map<String, String> map) {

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
        // After this, late callbacks find view null and skip it.
        view = null;
        super.onDestroy();
    }
}
