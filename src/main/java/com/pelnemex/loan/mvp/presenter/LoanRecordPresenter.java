package com.pelnemex.loan.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.pelnemex.loan.application.BaseApplication;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.BasePagePostBean;
import com.pelnemex.loan.mvp.entity.LoanRecordResultEntity;
import com.pelnemex.loan.mvp.entity.signbean.LoanRecordSignBean;
import com.pelnemex.loan.mvp.view.IFragmentLoanRecord;
import com.pelnemex.loan.util.HeaderUtil;
import com.pelnemex.loan.util.TimeUtils;
import com.pelnemex.loan.util.VolleyUtil;

import java.util.Map;

/**
 * 借款记录Presenter
 */
public class LoanRecordPresenter extends BaseLoanPresenter {

    private IFragmentLoanRecord view;

    public LoanRecordPresenter(IFragmentLoanRecord view) {
        super(view.getmContext());
        this.view = view;
    }

    /**
     * 获取借款记录的第page页，每页pageSize条
     */
    public void getLoanRecordList(final int page, final int pageSize) {
        VolleyUtil.getCommonPost(mContext, "getLoanRecordList", Config.getUrl() + RequestUrl.ACTION_LOAN_RECORD, new VolleyUtil.VolleyResponse() {
            @Override
            public void onSuccess(String content) {
                try {
                    LoanRecordResultEntity entity = new Gson().fromJson(content, LoanRecordResultEntity.class);
                    if ("0".equals(entity.getResultCode())) {
                        if (view != null && !isDestory) {
                            view.showResult(true, "", entity.getData());
                        }
                    } else {
                        if (view != null && !isDestory) {
                            view.showResult(false, entity.getResultMessage(), null);
                        }
                    }
                } catch (Exception e) {
                    if (view != null && !isDestory) {
                        view.showResult(false, "获取借款记录失败", null);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content) {
                Log.e("ll_rr", "获取借款记录失败:" + content);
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
            public void setStringParams(Map<String, String> params) {

            }

            @Override
            public String setJsonParams() {
                String t = TimeUtils.getSignTime(System.currentTimeMillis());
                LoanRecordSignBean bean = new LoanRecordSignBean(RequestUrl.LOAN_RECORD_ENUM, t, Config.BUSINESS_NUMBER,
                        Config.userInfo.getUserId(), String.valueOf(page), String.valueOf(pageSize));
                BasePagePostBean postBean = new BasePagePostBean();
                postBean.setService(RequestUrl.LOAN_RECORD_ENUM);
                postBean.setTimestamp(t);
                postBean.setMerchantNo(Config.BUSINESS_NUMBER);
                postBean.setUserId(Config.userInfo.getUserId());
                postBean.setPage(String.valueOf(page));
                postBean.setPageSize(String.valueOf(pageSize));
                postBean.setSignature(bean.getSign());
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
        view = null;
        super.onDestroy();
    }
}
