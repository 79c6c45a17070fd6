/*
 * Fetches four sets of reference data from the loan backend: payment types, the signed-in user's
 * full profile, complaint types and app settings. Each is fetched by one JSON POST through
 * VolleyUtil on the application's request queue. Every request body carries a service enum, the
 * merchant number, a timestamp and a signature built from those same values. The response is
 * parsed with Gson and, when its result code is "0", its data is stored in a static Config field.
 * The outcome is then reported to the IBaseInfo view as a success flag, unless the view was
 * cleared or the presenter is flagged destroyed. The four calls share no state with each other and
 * may be made in any order.
 */
package com.pelnemex.loan.mvp.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.AllUserInfoEntity;
import com.pelnemex.loan.mvp.entity.BaseAuthPostBean;
import com.pelnemex.loan.mvp.entity.BasePostBean;
import com.pelnemex.loan.mvp.entity.GetComplaintTypeResult;
import com.pelnemex.loan.mvp.entity.GetPayListResult;
import com.pelnemex.loan.mvp.entity.GetSettingResult;
import com.pelnemex.loan.mvp.entity.signbean.BaseAuthSignBean;
import com.pelnemex.loan.mvp.entity.signbean.BaseSignBean;
import com.pelnemex.loan.mvp.view.IBaseInfo;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.util.VolleyUtil;

import java.util.Map;

/**
 * mvpView:IBaseInfo
 * 获取基本信息
 *
 * @see GetPayListResult
 *
 * @see AllUserInfoEntity
 */
public class GetBaseInfoPresenter extends BaseLoanPresenter {
    /**
     * Receives every outcome; it is set to null in onDestroy, which is why each callback checks it
     * before use.
     */
    private IBaseInfo iBaseInfo;

    /**
     * The context goes to the base presenter as mContext, which each request hands to VolleyUtil.
     * A null iBaseInfo is allowed: requests still run and store data in Config but report nothing.
     */
    public GetBaseInfoPresenter(Context context, IBaseInfo iBaseInfo) {
        super(context);
        this.iBaseInfo = iBaseInfo;
    }

    /**
     * Replaces Config.payList only when the result code is "0". On every other path (other code,
     * parse error, network failure, timeout) the old list stays and the view gets false. tag is
     * passed unchanged to VolleyUtil.
     */
    public void getPaymentList(String tag) {
        VolleyUtil.getCommonPost(mContext, tag, Config.getUrl() + RequestUrl.ACTION_PAYMENTTYPE_LIST, new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                try {
                    // Malformed JSON throws here. Empty content makes Gson return null, so the
                    // getResultCode call below throws instead; both land in the catch.
                    GetPayListResult result = new Gson().fromJson(content, GetPayListResult.class);
                    // Comparing from the literal side makes a missing result code count as failure
                    // rather than throw.
                    if ("0".equals(result.getResultCode())) {
                        Config.payList = result.getData();
                        // A response that arrives after the screen is gone is stored in Config but
                        // not shown.
                        if (iBaseInfo != null && !isDestory) {
                            iBaseInfo.showGetPayListResult(true);
                        }
                    } else {
                        if (iBaseInfo != null && !isDestory) {
                            iBaseInfo.showGetPayListResult(false);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure still answers the view with false, so it is not left
                    // waiting.
                    if (iBaseInfo != null && !isDestory) {
                        iBaseInfo.showGetPayListResult(false);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content) {
                // The failure content is only logged here; the view gets just the flag.
                Log.e("ll_rr", "获取支付方式列表失败:" + content);
                if (iBaseInfo != null && !isDestory) {
                    iBaseInfo.showGetPayListResult(false);
                }
            }

            @Override
            public void onTimeOut(String content) {
                Log.e("ll_rr", "获取支付方式列表超时");
                if (iBaseInfo != null && !isDestory) {
                    iBaseInfo.showGetPayListResult(false);
                }
            }

            // Nothing is added as form parameters; the whole payload is the JSON from
            // setJsonParams.
            @Override
            public void setStringParams(Map<String, String> map) {

            }

            @Override
            public String setJsonParams() {
                // One timestamp feeds both the signature and the body field. Reading the clock
                // twice could make the sent timestamp differ from the signed one.
                String sysTime = TimeUtils.getSignTime(System.currentTimeMillis());
                BaseSignBean bean = new BaseSignBean(RequestUrl.PAYMENTTYPE_LIST_ENUM, sysTime, Config.BUSINESS_NUMBER);
                BasePostBean postBean = new BasePostBean();
                // The service, merchant number and timestamp set below must be the same values
                // given to the sign bean, since the signature is computed from them.
                postBean.setSignature(bean.getSign());
                postBean.setService(RequestUrl.PAYMENTTYPE_LIST_ENUM);
                postBean.setMerchantNo(Config.BUSINESS_NUMBER);
                postBean.setTimestamp(sysTime);
                return new Gson().toJson(postBean);
            }

            @Override
            public Map<String, String> setHead() {
                // Headers come from HeaderUtil.makeNoSignHeader; the signature travels in the JSON
                // body instead.
                return HeaderUtil.makeNoSignHeader();
            }
        }, BaseApplication.getInstance().getQueue());
    }

    /**
     * Fetches the full user profile into Config.allUserAuthInfoEntity. When Config.userInfo is
     * null no request is sent, and the view gets no callback at all.
     */
    public void getUserInfo(String tag) {
        if (Config.userInfo != null) {
            VolleyUtil.getCommonPost(mContext, tag, Config.getUrl() + RequestUrl.ACTION_ALLUSERINFO, new VolleyUtil.VolleyResponse() {
                @Override
                public void onSuccess(String content) {
                    try {
                        AllUserInfoEntity entity = new Gson().fromJson(content, AllUserInfoEntity.class);
                        // Success reports an empty message. Any other code passes the server's
                        // result message on to the view.
                        if ("0".equals(entity.getResultCode())) {
                            Config.allUserAuthInfoEntity = entity;
                            if (iBaseInfo != null && !isDestory) {
                                iBaseInfo.showUserInfo(true, "");
                            }
                        } else {
                            if (iBaseInfo != null && !isDestory) {
                                iBaseInfo.showUserInfo(false, entity.getResultMessage());
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure reports a fixed message rather than the raw response.
                        if (iBaseInfo != null && !isDestory) {
                            iBaseInfo.showUserInfo(false, "获取个人信息失败");
                        }
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String content) {
                    Log.e("ll_rr", "获取个人信息失败:" + content);
                    if (iBaseInfo != null && !isDestory) {
                        // Unlike the other three requests, the failure content itself is forwarded
                        // to the view as the message.
                        iBaseInfo.showUserInfo(false, content);
                    }
                }

                @Override
                public void onTimeOut(String content) {
                    Log.e("ll_rr", "获取个人信息超时");
                    if (iBaseInfo != null && !isDestory) {
                        // Timeouts report a fixed message, since the content is not passed on.
                        iBaseInfo.showUserInfo(false, "请求超时");
                    }
                }

                @Override
                public void setStringParams(Map<String, String> map) {

                }

                @Override
                public String setJsonParams() {
                    String sysTime = TimeUtils.getSignTime(System.currentTimeMillis());
                    // The auth sign bean adds the user id to the signed values. The same id is set
                    // in the body below so that body and signature agree.
                    BaseAuthSignBean bean = new BaseAuthSignBean(RequestUrl.ALLUSERINFO_ENUM, sysTime, Config.BUSINESS_NUMBER, Config.userInfo.getUserId());
                    BaseAuthPostBean postBean = new BaseAuthPostBean();
                    postBean.setSignature(bean.getSign());
                    postBean.setService(RequestUrl.ALLUSERINFO_ENUM);
                    postBean.setMerchantNo(Config.BUSINESS_NUMBER);
                    postBean.setTimestamp(sysTime);
                    postBean.setUserId(Config.userInfo.getUserId());
                    return new Gson().toJson(postBean);
                }

                @Override
                public Map<String, String> setHead() {
                    return HeaderUtil.makeNoSignHeader();
                }
            }, BaseApplication.getInstance().getQueue());
        }
    }


    /**
     * Fetches complaint types into Config.complaintTypeEntities. It follows the same rules as
     * getPaymentList: the list is replaced only on code "0", and every other path reports false.
     */
    public void getComplaintType(String tag) {
        VolleyUtil.getCommonPost(mContext, tag, Config.getUrl() + RequestUrl.ACTION_COMPLAINTTYPE_LIST, new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                try {
                    GetComplaintTypeResult result = new Gson().fromJson(content, GetComplaintTypeResult.class);
                    if ("0".equals(result.getResultCode())) {
                        Config.complaintTypeEntities = result.getData();
                        if (iBaseInfo != null && !isDestory) {
                            iBaseInfo.showComlaintType(true);
                        }
                    } else {
                        if (iBaseInfo != null && !isDestory) {
                            iBaseInfo.showComlaintType(false);
                        }
                    }
                } catch (Exception e) {
                    if (iBaseInfo != null && !isDestory) {
                        iBaseInfo.showComlaintType(false);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content) {
                Log.e("ll_rr", "获取投诉类型失败:" + content);
                if (iBaseInfo != null && !isDestory) {
                    iBaseInfo.showComlaintType(false);
                }
            }

            @Override
            public void onTimeOut(String content) {
                Log.e("ll_rr", "获取支付方式列表超时");
                if (iBaseInfo != null && !isDestory) {
                    iBaseInfo.showComlaintType(false);
                }
            }

            @Override
            public void setStringParams(Map<String, String> map) {

            }

            @Override
            public String setJsonParams() {
                String sysTime = TimeUtils.getSignTime(System.currentTimeMillis());
                BaseSignBean bean = new BaseSignBean(RequestUrl.COMPLAINTTYPE_LIST_ENUM, sysTime, Config.BUSINESS_NUMBER);
                BasePostBean postBean = new BasePostBean();
                postBean.setSignature(bean.getSign());
                postBean.setService(RequestUrl.COMPLAINTTYPE_LIST_ENUM);
                postBean.setMerchantNo(Config.BUSINESS_NUMBER);
                postBean.setTimestamp(sysTime);
                return new Gson().toJson(postBean);
            }

            @Override
            public Map<String, String> setHead() {
                return HeaderUtil.makeNoSignHeader();
            }
        }, BaseApplication.getInstance().getQueue());
    }


    /**
     * Fetches app settings into Config.setting. Unlike the other calls it takes no tag and always
     * sends the fixed tag "ignore".
     */
    public void getSetting() {
        VolleyUtil.getCommonPost(mContext, "ignore", Config.getUrl() + RequestUrl.ACTION_SETTING, new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                try {
                    GetSettingResult result = new Gson().fromJson(content, GetSettingResult.class);
                    if ("0".equals(result.getResultCode())) {
                        // Config.setting is overwritten only on success, so a failed refresh
                        // leaves the previous settings in place.
                        Config.setting = result.getData();
                        if (iBaseInfo != null && !isDestory) {
                            iBaseInfo.showSetting(true);
                        }
                    } else {
                        if (iBaseInfo != null && !isDestory) {
                            iBaseInfo.showSetting(false);
                        }
                    }
                } catch (Exception e) {
                    if (iBaseInfo != null && !isDestory) {
                        iBaseInfo.showSetting(false);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content) {
                Log.e("ll_rr", "获取配置信息失败:" + content);
                if (iBaseInfo != null && !isDestory) {
                    iBaseInfo.showSetting(false);
                }
            }

            @Override
            public void onTimeOut(String content) {
                Log.e("ll_rr", "获取配置信息超时");
                if (iBaseInfo != null && !isDestory) {
                    iBaseInfo.showSetting(false);
                }
            }

            @Override
            public void setStringParams(Map<String, String> map) {

            }

            @Override
            public String setJsonParams() {
                String sysTime = TimeUtils.getSignTime(System.currentTimeMillis());
                BaseSignBean bean = new BaseSignBean(RequestUrl.SETTING_ENUM, sysTime, Config.BUSINESS_NUMBER);
                BasePostBean postBean = new BasePostBean();
                postBean.setSignature(bean.getSign());
                postBean.setService(RequestUrl.SETTING_ENUM);
                postBean.setMerchantNo(Config.BUSINESS_NUMBER);
                postBean.setTimestamp(sysTime);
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
        // Clearing the view before the base teardown means a response still in flight finds
        // iBaseInfo null and reports nothing.
        iBaseInfo = null;
        super.onDestroy();
    }
}
