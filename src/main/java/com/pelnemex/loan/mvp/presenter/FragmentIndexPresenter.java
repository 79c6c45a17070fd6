package com.pelnemex.loan.mvp.presenter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.pelnemex.loan.R;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.BasePagePostBean;
import com.pelnemex.loan.mvp.entity.GetProductListResultEntity;
import com.pelnemex.loan.mvp.entity.LoanProductEntity;
import com.pelnemex.loan.mvp.entity.signbean.BasePageSignBean;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.util.VolleyUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * 首页Presenter：以产品列表作为分类，结果以事件get_category_success发出，
 * 分类名在Bundle的"content"中
 */
public class FragmentIndexPresenter extends BaseLoanPresenter {

    public FragmentIndexPresenter(Context context) {
        super(context);
    }

    /**
     * Fetches up to 1000 products in one page and sends their names as categories. Failure and
     * timeout are only logged, and no event is sent for them.
     */
    public void getAllCategories() {
        VolleyUtil.getCommonPost(mContext, "getAllCategories", Config.getUrl() + RequestUrl.ACTION_PRODUCT_LIST, new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                try {
                    GetProductListResultEntity entity = new Gson().fromJson(content, GetProductListResultEntity.class);
                    // A null data list or a destroyed presenter sends nothing. An empty list still
                    // sends the event with an empty "content".
                    if ("0".equals(entity.getResultCode()) && entity.getData() != null && !isDestory) {
                        ArrayList<String> list = new ArrayList<>();
                        for (LoanProductEntity item : entity.getData()) {
                            list.add(item.getProductName());
                        }
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("content", list);
                        // The event name is a string resource, so receivers must compare against
                        // the same resource.
                        sendEvent(getEvent(mContext.getResources().getString(R.string.get_category_success), bundle));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content) {
                Log.e("ll_rr", "获取分类失败:" + content);
            }

            @Override
            public void onTimeOut(String content) {
                Log.e("ll_rr", "获取分类超时");
            }

            @Override
            public void setStringParams(Map<String, String> params) {

            }

            @Override
            public String setJsonParams() {
                String t = TimeUtils.getSignTime(System.currentTimeMillis());
                // Page 1 and size 1000 must equal the strings set below, or the signature fails.
                // No userId is signed here and none is set on the body.
                BasePageSignBean bean = new BasePageSignBean(RequestUrl.PRODUCT_LIST_ENUM, t, Config.BUSINESS_NUMBER, 1, 1000);
                BasePagePostBean postBean = new BasePagePostBean();
                postBean.setService(RequestUrl.PRODUCT_LIST_ENUM);
                postBean.setTimestamp(t);
                postBean.setMerchantNo(Config.BUSINESS_NUMBER);
                postBean.setPage("1");
                postBean.setPageSize("1000");
                postBean.setSignature(bean.getSign());
                return new Gson().toJson(postBean);
            }

            @Override
            public Map<String, String> setHead() {
                return HeaderUtil.makeNoSignHeader();
            }
        }, BaseApplication.getInstance().getQueue());
    }
}
