package com.pelnemex.loan.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.near.utils.SPUtil;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.BaseAuthPostBean;
import com.pelnemex.loan.mvp.entity.BaseResultBean;
import com.pelnemex.loan.mvp.entity.IdPostBean;
import com.pelnemex.loan.mvp.entity.SettingResultEntity;
import com.pelnemex.loan.mvp.entity.signbean.BaseAuthSignBean;
import com.pelnemex.loan.mvp.view.IFragmentBasicAuth;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.util.VolleyUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * 身份认证Presenter：获取个人设置信息（各选项列表），提交身份信息
 */
public class BasicAuthPresenter extends BaseLoanPresenter {

    private IFragmentBasicAuth view;

    /**
     * The context comes from the view. onDestroy drops the view reference.
     */
    public BasicAuthPresenter(IFragmentBasicAuth view) {
        super(view.getmContext());
        this.view = view;
    }

    /**
     * 获取个人设置信息，保存到Config.SettingInfo（省市区保存到Config.AreaInfo），结果由showBasicResult返回
     */
    public void getSettingInfo() {
        VolleyUtil.getCommonPost(mContext, "getSettingInfo", Config.getUrl() + RequestUrl.ACTION_SETTING_INFO_ENUM, new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                try {
                    // Gson returns null for empty content. The getResultCode call then throws and
                    // lands in the catch, which reports failure.
                    SettingResultEntity entity = new Gson().fromJson(content, SettingResultEntity.class);
                    // Globals are written only on code "0", so an error reply leaves the earlier
                    // SettingInfo and AreaInfo in place.
                    if ("0".equals(entity.getResultCode())) {
                        // SettingInfo is assigned before data.area is parsed. A reply without data
                        // throws after this point, so SettingInfo is kept while the view is told
                        // it failed. A missing area key gives optString null, Gson returns null,
                        // and AreaInfo becomes null with no error.
                        Config.SettingInfo = entity;
                        // 省市区列表（data.area）供 AreaDialog1 选择地址
                        Config.AreaInfo = new Gson().fromJson(new JSONObject(content).getJSONObject("data").optString("area", null),
                                new TypeToken<ArrayList<Map<String, ArrayList<Map<String, ArrayList<String>>>>>>() {}.getType());
                        // Each callback checks both view and isDestory, since the reply can arrive
                        // after the screen has gone.
                        if (view != null && !isDestory) {
                            view.showBasicResult(true, "");
                        }
                    } else {
                        if (view != null && !isDestory) {
                            view.showBasicResult(false, entity.getResultMessage());
                        }
                    }
                } catch (Exception e) {
                    if (view != null && !isDestory) {
                        view.showBasicResult(false, "获取设置信息失败");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content) {
                Log.e("ll_rr", "获取设置信息失败:" + content);
                if (view != null && !isDestory) {
                    view.showBasicResult(false, content);
                }
            }

            @Override
            public void onTimeOut(String content) {
                if (view != null && !isDestory) {
                    view.showBasicResult(false, "请求超时");
                }
            }

            @Override
            public void setStringParams(Map<String, String> params) {

            }

            @Override
            public String setJsonParams() {
                // A single timestamp t feeds both the signature and the body. Two separate clock
                // reads could differ and the signature would not match.
                String t = TimeUtils.getSignTime(System.currentTimeMillis());
                // Signs service, t, merchantNo and userId. The post bean below must carry exactly
                // these values.
                BaseAuthSignBean bean = new BaseAuthSignBean(RequestUrl.SETTING_INFO_ENUM, t, Config.BUSINESS_NUMBER, Config.userInfo.getUserId());
                BaseAuthPostBean postBean = new BaseAuthPostBean();
                postBean.setSignature(bean.getSign());
                postBean.setService(RequestUrl.SETTING_INFO_ENUM);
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

    /**
     * 提交身份信息，成功后保存姓名和身份证号，供银行卡认证使用
     */
    public void postIdInfo(final IdPostBean entity) {
        VolleyUtil.getCommonPost(mContext, "postIdInfo", Config.getUrl() + RequestUrl.ACTION_ID_INFO_ENUM, new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                try {
                    BaseResultBean bean = new Gson().fromJson(content, BaseResultBean.class);
                    if ("0".equals(bean.getResultCode())) {
                        // Saved only on code "0". The values come from the posted bean, not from
                        // the reply.
                        SPUtil.putString(mContext, "REALNAME", entity.getRealName());
                        SPUtil.putString(mContext, "ID", entity.getIdCard());
                        if (view != null && !isDestory) {
                            view.showPostResult(true, "");
                        }
                    } else {
                        if (view != null && !isDestory) {
                            view.showPostResult(false, bean.getResultMessage());
                        }
                    }
                } catch (Exception e) {
                    if (view != null && !isDestory) {
                        view.showPostResult(false, "提交失败");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content) {
                Log.e("ll_rr", "提交身份信息失败:" + content);
                if (view != null && !isDestory) {
                    view.showPostResult(false, content);
                }
            }

            @Override
            public void onTimeOut(String content) {
                if (view != null && !isDestory) {
                    view.showPostResult(false, "请求超时");
                }
            }

            @Override
            public void setStringParams(Map<String, String> params) {

            }

            @Override
            public String setJsonParams() {
                // Sent as given, so the caller must already have set service, timestamp,
                // merchantNo, userId and the signature.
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
        // Cleared before super so later callbacks skip the view. They also check isDestory.
        view = null;
        super.onDestroy();
    }
}
