/*
 * Posts a complaint as JSON and reports the outcome to the complaint view. A result code of "0" is
 * shown as a fixed success message and any other code shows the server's message. Parse errors,
 * network failures and timeouts each map to their own message. The caller supplies the request
 * tag, and onDestroy detaches the view so replies that arrive later are dropped.
 */
package com.pelnemex.loan.mvp.presenter;

import com.google.gson.Gson;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.BaseResultBean;
import com.pelnemex.loan.mvp.entity.CompaintPostBean;
import com.pelnemex.loan.mvp.view.IFragmentPostComplaint;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.VolleyUtil;

import java.util.Map;

public class PostComplaintPresenter extends BaseLoanPresenter {

    private IFragmentPostComplaint view;

    public PostComplaintPresenter(IFragmentPostComplaint view) {
        super(view.getmContext());
        this.view = view;
    }

    /**
     * The caller's tag is passed straight to VolleyUtil, where the merchant-info requests use a
     * fixed name.
     */
    public void doCopaint(final CompaintPostBean entity, String tag) {
        VolleyUtil.getCommonPost(mContext, tag, Config.getUrl() + RequestUrl.ACTION_COMPLAINT, new VolleyUtil.VolleyResponse() {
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
                            // The message is passed through as is, so a null server message
                            // reaches the view as null rather than as text.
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
                // The bean is serialized whole by Gson and sent without any extra signature
                // fields.
                return new Gson().toJson(entity);
            }

            @Override
            public Map<String, String> setHead() {
                return HeaderUtil.makeNoSignHeader();
            }
        }, BaseApplication.getInstance().getQueue());
    }

    @Override
    public void onDestroy() {
        // Clearing the view makes the view != null check in every callback fail from here on,
        // whatever the destroyed flag says.
        view = null;
        super.onDestroy();
    }

}
