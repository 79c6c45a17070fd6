/*
 * Submits a signed loan order shortly after the view is created, using the product id passed in
 * the arguments, and then shows the loan agreement page in a WebView. Handler message 1 starts the
 * submission through FragmentComfirmOrderPresenter. The outcome arrives in showLoanResult, which
 * stores the order id, or an empty string, in the orderId field and under "orderId" in SPUtil, and
 * then loads the agreement URL from Config.setting. If that setting is absent,
 * GetBaseInfoPresenter fetches it and showSetting finishes the load using the orderId field that
 * showLoanResult already set. The fragment reads the global Config fields userInfo, setting and
 * allUserAuthInfoEntity throughout.
 */
package com.pelnemex.loan.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.near.utils.SPUtil;
import com.pelnemex.loan.R;
import com.pelnemex.loan.base.BaseFragment;
import com.pelnemex.loan.base.DataSynEvent;
import com.pelnemex.loan.config.Config;
import com.pelnemex.loan.config.RequestUrl;
import com.pelnemex.loan.mvp.entity.LoanPostBean;
import com.pelnemex.loan.mvp.entity.signbean.LoanSignBean;
import com.pelnemex.loan.mvp.entity.signbean.ShowOrderComfirmSignBean;
import com.pelnemex.loan.mvp.presenter.FragmentComfirmOrderPresenter;
import com.pelnemex.loan.mvp.presenter.GetBaseInfoPresenter;
import com.pelnemex.loan.mvp.view.IBaseInfo;
import com.pelnemex.loan.mvp.view.IFragmentLoanComfirm;
import com.pelnemex.loan.ui.activity.LoanLoginActivity;
import com.pelnemex.loan.util.CommonUtils;
import com.pelnemex.loan.util.DialogManager;
import com.pelnemex.loan.util.TimeUtils;

/**
 * 借款确认页：提交借款订单并展示借款协议
 */
public class FragmentLoanComfirm extends BaseFragment implements IFragmentLoanComfirm,IBaseInfo {


    /**
     * Holds the order id returned by a successful doLoan and is emptied after a failure;
     * showSetting reads it to choose between the signed agreement URL and the plain one, so
     * showLoanResult must set it before calling getSetting.
     */
    private String orderId = "";

    /**
     * Holds the product id read from the "orderId" argument in initView; it is sent as the product
     * id of the order and is included in its signature.
     */
    private String loanId = "";

    /**
     * Used only when the agreement URL is missing from Config.setting; its result arrives in
     * showSetting.
     */
    private GetBaseInfoPresenter baseInfoPresenter;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_loan_comfirm)
    RelativeLayout ll_loan_comfirm;
    private FragmentComfirmOrderPresenter presenter;

    /**
     * Only message 1 is handled. initView posts it after 100 ms, so the order is submitted once
     * each time the view is created, unless onDestroyView removes it first.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (Config.userInfo != null) {
                        // Bank data in the auth info is required; without it the user sees a toast
                        // and the activity closes, and no order is sent.
                        if (Config.allUserAuthInfoEntity != null && Config.allUserAuthInfoEntity.getData() != null && Config.allUserAuthInfoEntity.getData().getBank() != null) {

                            // The same timestamp t goes into both the signed bean and the posted
                            // entity, so the signature matches the fields that are sent.
                            String t = TimeUtils.getSignTime(System.currentTimeMillis());
                            LoanSignBean bean = new LoanSignBean(RequestUrl.ADD_ORDER_ENUM, t,
                                    Config.BUSINESS_NUMBER, Config.userInfo.getUserId(), loanId);
                            LoanPostBean entity = new LoanPostBean();
                            entity.setUserId(Config.userInfo.getUserId());
                            entity.setTimestamp(t);

                            entity.setProductId(loanId);


                            entity.setMerchantNo(Config.BUSINESS_NUMBER);
                            entity.setService(RequestUrl.ADD_ORDER_ENUM);
                            // LoanSignBean builds the signature from the service, timestamp,
                            // merchant number, user id and product id.
                            entity.setSignature(bean.getSign());

                            // The outcome comes back through showLoanResult.
                            presenter.doLoan(entity, "doLoan");

                        } else {
                            CommonUtils.ToastS(_mActivity, "基础认证未完成，请先完成认证!");
                            _mActivity.finish();
                        }
                    } else {
                        // When no user is logged in, the login screen opens with type "login" and
                        // this activity closes.
                        Intent intent = new Intent(_mActivity, LoanLoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra("type", "login");
                        _mActivity.startActivity(intent);
                        _mActivity.finish();
                    }
                    break;
            }
        }
    };


    /**
     * The bundle must carry the product id under the "orderId" key; otherwise initView shows a
     * toast and closes the activity.
     */
    public static FragmentLoanComfirm newInstance(Bundle bundle) {
        FragmentLoanComfirm fragment = new FragmentLoanComfirm();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_loan_comfirm;
    }

    @Override
    public void initData() {
    }

    @Override
    public void doMainCallBack(DataSynEvent event) {

    }

    @Override
    public void showResult(boolean b, String msg) {

    }

    @Override
    public void showLoanResult(boolean b, String msg) {
        if (b) {
            // On success, msg carries the id of the new order.
            orderId = msg;
            SPUtil.putString(_mActivity, "orderId", orderId);


            // When the agreement URL is missing, a loading dialog appears and the settings are
            // fetched, and showSetting continues the load.
            if (Config.setting == null || TextUtils.isEmpty(Config.setting.getUSER_LOAN_AGREEMENT_URL())) {


                DialogManager.getInstance().showLoadingDialog(_mActivity, "");
                baseInfoPresenter.getSetting();

            } else {
                // The signature covers "loanagreement.info.get", t, the merchant number, the user
                // id and the order id, and the same t and user id are repeated in the query.
                String t = TimeUtils.getSignTime(System.currentTimeMillis());
                ShowOrderComfirmSignBean bean = new ShowOrderComfirmSignBean("loanagreement.info.get", t,
                        Config.BUSINESS_NUMBER, Config.userInfo.getUserId(), orderId);


                web_view.loadUrl(
                        Config.setting.getUSER_LOAN_AGREEMENT_URL() + "?orderId=" + orderId + "&merchantNo=" + Config.BUSINESS_NUMBER + "&timestamp=" + t + "&signature=" + bean.getSign() + "&userId=" + Config.userInfo.getUserId() + "&color=3D91CD");
            }

        } else {
            // On failure the order id is cleared in both the field and storage, so a later
            // showSetting loads the plain agreement without order parameters.
            orderId = "";
            SPUtil.putString(_mActivity, "orderId", "");
            CommonUtils.ToastS(_mActivity, msg);
            if (Config.setting == null || TextUtils.isEmpty(Config.setting.getUSER_LOAN_AGREEMENT_URL())) {
                DialogManager.getInstance().showLoadingDialog(_mActivity, "");
                baseInfoPresenter.getSetting();
            } else {
                // Without an order, the page receives only the merchant number and no signature.
                web_view.loadUrl(Config.setting.getUSER_LOAN_AGREEMENT_URL() + "?merchantNo=" + Config.BUSINESS_NUMBER + "&color=3D91CD");
            }

        }
    }

    @Override
    public void initView() {

        ButterKnife.bind(this, root);
        presenter = new FragmentComfirmOrderPresenter(this);
        addLifeCircle(presenter);
        baseInfoPresenter = new GetBaseInfoPresenter(_mActivity, this);
        addLifeCircle(baseInfoPresenter);
        // An empty id shows a toast and finishes the activity; nothing below runs, so no order is
        // submitted.
        loanId = getArguments().getString("orderId");
        if (TextUtils.isEmpty(loanId)) {
            CommonUtils.ToastS(_mActivity, "借款产品错误");
            _mActivity.finish();
            return;
        }
        if (Config.userInfo == null) {
            CommonUtils.ToastS(_mActivity, "登录状态失效");
            Intent intent = new Intent(_mActivity, LoanLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("type", "login");
            _mActivity.startActivity(intent);
            _mActivity.finish();
        }
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _mActivity.finish();
            }
        });

        // JavaScript is enabled for the agreement page; while Config.isNetWorkAvailable is false,
        // cached copies are used where present.
        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        if (Config.isNetWorkAvailable) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setUseWideViewPort(true);
        // This title stays until onPageFinished replaces it, or until showSetting reports an
        // error.
        txt_title.setText("加载中...");

        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every link opens inside this WebView instead of leaving the app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);


            }

            @Override
            public void onPageFinished(WebView view, String url) {
                txt_title.setText("借款确认");
                super.onPageFinished(view, url);


            }
        });
        web_view.getSettings().setDefaultTextEncodingName("utf-8");
        // The order is submitted via message 1 after 100 ms, not called directly; onDestroyView
        // cancels it if the view is destroyed first.
        handler.sendEmptyMessageDelayed(1, 100);
    }

    @Override
    public void onDestroyView() {
        // Dropping the pending message keeps a destroyed view from submitting an order.
        handler.removeMessages(1);
        if (web_view != null) {

            web_view.clearHistory();
            web_view.clearCache(true);
            // The WebView is removed from its parent before destroy is called on it.
            scrollView.removeView(web_view);
            web_view.destroy();


        }

        super.onDestroyView();
    }

    @Override
    public void showGetPayListResult(boolean b) {

    }

    @Override
    public void showUserInfo(boolean b, String error) {

    }

    @Override
    public void showComlaintType(boolean b) {

    }

    @Override
    public void showSetting(boolean b) {
        // Closes the dialog that showLoanResult opened before calling getSetting.
        DialogManager.getInstance().clearLoadDialog();
        if (b) {


            // A non-empty orderId, set earlier by showLoanResult, means the order succeeded and
            // gets the signed URL; an empty one gets the plain URL.
            if (!TextUtils.isEmpty(orderId)) {
                SPUtil.putString(_mActivity, "orderId", orderId);
                String t = TimeUtils.getSignTime(System.currentTimeMillis());
                ShowOrderComfirmSignBean bean = new ShowOrderComfirmSignBean("loanagreement.info.get", t,
                        Config.BUSINESS_NUMBER, Config.userInfo.getUserId(), orderId);
                web_view.loadUrl(
                        Config.setting.getUSER_LOAN_AGREEMENT_URL() + "?orderId=" + orderId + "&merchantNo=" + Config.BUSINESS_NUMBER + "&timestamp=" + t + "&signature=" + bean.getSign() + "&userId=" + Config.userInfo.getUserId() + "&color=3D91CD");
            } else {
                SPUtil.putString(_mActivity, "orderId", "");
                web_view.loadUrl(Config.setting.getUSER_LOAN_AGREEMENT_URL() + "?merchantNo=" + Config.BUSINESS_NUMBER + "&color=3D91CD");
            }
        } else {
            // If fetching the settings fails, no agreement is loaded and the title shows the load
            // error.
            orderId = "";
            SPUtil.putString(_mActivity, "orderId", orderId);
            txt_title.setText("加载出错");
        }
    }

    @Override
    public void onSupportInvisible() {
        // The WebView is paused while the fragment is hidden and resumed in onSupportVisible; the
        // null check covers the time after unbind has cleared the field.
        if (web_view != null) {
            web_view.onPause();
        }
        super.onSupportInvisible();
    }

    @Override
    public void onSupportVisible() {
        if (web_view != null) {
            web_view.onResume();
        }
        super.onSupportVisible();
    }
}
