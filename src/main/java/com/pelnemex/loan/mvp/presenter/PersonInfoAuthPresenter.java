/*
 * Submits the user's basic personal information as JSON. When the server accepts it, the returned
 * data is stored in the shared Config.allUserAuthInfoEntity before the auth view is told it
 * succeeded. Server rejections, unparseable replies, network failures and timeouts all reach the
 * view through showResult with a message. Every callback checks that the view is still attached,
 * and onDestroy clears it so later replies are ignored.
 */
package com.pelnemex.loan.mvp.presenter;

import com.google.gson.Gson;
import com.near.utils.LogUtil;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.BaseResultBean;
import com.pelnemex.loan.mvp.entity.BaseUserInfoEntity;
import com.pelnemex.loan.mvp.entity.PersonInfoPostEntity;
import com.pelnemex.loan.mvp.view.IFragmentPersonInfoAuth;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.VolleyUtil;

import java.util.Map;

public class PersonInfoAuthPresenter extends BaseLoanPresenter {

    private IFragmentPersonInfoAuth view;

    public PersonInfoAuthPresenter(IFragmentPersonInfoAuth view) {
        super(view.getmContext());
        this.view = view;
    }

    /**
     * postEntity is sent unchanged as the JSON body, with no signature or timestamp added, unlike
     * the merchant-info requests.
     */
    public void postPersonInfoAuth(final PersonInfoPostEntity postEntity){
        VolleyUtil.getCommonPost(mContext, "postPersonInfoAuth", Config.getUrl() + RequestUrl.ACTION_PERSON_INFO_ENUM, new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                LogUtil.logE(content);
                try {
                    BaseResultBean bean = new Gson().fromJson(content,BaseResultBean.class);
                    // A null result code throws here and is reported by the catch block as a
                    // generic submit failure.
                    if (bean.getResultCode().equals("0")) {
                        if (view != null && !isDestory) {
                            // The same body is parsed a second time as the user-info entity.
                            // Because this sits inside the view check, the shared auth info is
                            // only updated while the view is attached. It also needs
                            // Config.allUserAuthInfoEntity and its data to be set already;
                            // otherwise the catch block reports a failure.
                            BaseUserInfoEntity entity = new Gson().fromJson(content,BaseUserInfoEntity.class);
                            Config.allUserAuthInfoEntity.getData().setBaseInfo(entity);
                            view.showResult(true, "");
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
                return new Gson().toJson(postEntity);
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
