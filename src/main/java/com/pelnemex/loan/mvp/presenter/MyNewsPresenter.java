/*
 * Loads the user's message list. getMessage posts the caller's GetMessagePostBean as JSON through
 * VolleyUtil with an unsigned header. It hands the fragment either the reply's data on result code
 * "0" or a failure message with null data. Callbacks deliver only while the view is attached and
 * the inherited isDestory flag is false.
 */
package com.pelnemex.loan.mvp.presenter;

import com.google.gson.Gson;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.GetMessagePostBean;
import com.pelnemex.loan.mvp.entity.GetMessageResultEntity;
import com.pelnemex.loan.mvp.view.IFragmentMyNews;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.VolleyUtil;

import java.util.Map;

/**
 * Function:我的消息Presenter
 */
public class MyNewsPresenter extends BaseLoanPresenter {
    /**
     * Receives the list or the error; nulled in onDestroy.
     */
    private IFragmentMyNews view;

    public MyNewsPresenter(IFragmentMyNews myNewsView) {
        super(myNewsView.getmContext());
        view = myNewsView;
    }

    /**
     * Unlike the registration and password requests, this sends even after destruction; only the
     * callbacks check isDestory.
     */
    public void getMessage(final GetMessagePostBean entity, String tag) {
        VolleyUtil.getCommonPost(mContext, tag,
                Config.getUrl() + RequestUrl.ACTION_MESSAGE_LIST
                , new VolleyUtil.VolleyResponse() {
                    @Override
                    public void onSuccess(String content) {
                        try {
                            GetMessageResultEntity resultEntity = new Gson().fromJson(content, GetMessageResultEntity.class);
                            if ("0".equals(resultEntity.getResultCode())) {
                                if (view != null && !isDestory) {
                                    // Only the data part of the reply is passed, not the whole
                                    // entity, so the view never sees the result code.
                                    view.showResult(true, "获取成功", resultEntity.getData());
                                }
                            } else {
                                if (view != null && !isDestory) {
                                    view.showResult(false, resultEntity.getResultMessage(), null);
                                }
                            }
                        } catch (Exception e) {
                            if (view != null && !isDestory) {
                                view.showResult(false, "获取失败", null);
                            }
                            // The trace is printed after the view has been given the fixed failure
                            // text.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String content) {
                        if (view != null && !isDestory) {
                            view.showResult(false, content, null);
                        }
                    }

                    @Override
                    public void onTimeOut(String content) {
                        if (view != null && !isDestory) {
                            view.showResult(false, "请求超时", null);
                        }
                    }

                    @Override
                    public void setStringParams(Map<String, String> stringParams) {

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

    @Override
    public void onDestroy() {
        // Clearing the view stops any pending reply from updating a destroyed fragment.
        view = null;
        super.onDestroy();
    }
}
